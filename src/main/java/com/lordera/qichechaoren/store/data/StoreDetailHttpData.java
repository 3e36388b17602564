/*
 * Sends the store-detail and store-service requests through the shared appService queue and hands
 * parsed results to the IStoreDetailDataListener given at construction. Each method builds a
 * GsonRequest from method code 1, the URL and params in GetStoreData, and a TypeToken for its
 * response class, and Volley then calls the success or error listener. Results reach the listener
 * only when the response is non-null, ApiErrorHandler reports no error and the info list is
 * non-empty. In every other case nothing is passed on.
 */
package com.lordera.qichechaoren.store.data;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.request.GsonRequest;
import com.lordera.qichechaoren.store.data.model.GetStoreData;
import com.lordera.qichechaoren.store.data.model.StoreBean;
import com.lordera.qichechaoren.store.data.model.response.StoreDetailResponse;
import com.lordera.qichechaoren.store.data.model.response.StoreServiceListResponse;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.framework.util.LoadingHelper;
import com.lordera.qichechaoren.utils.LogUtils;

/**
 * 门店详情http请求数据
 */
public class StoreDetailHttpData  implements IStoreDetailData {
    public static final String TAG = "StoreDetailHttpData";
    /**
     * Set once by the constructor and used without a null check, so it must be non-null by the
     * time a response arrives.
     */
    IStoreDetailDataListener storeDetailDataListener;

    public StoreDetailHttpData(IStoreDetailDataListener storeDetailDataListener) {
        this.storeDetailDataListener = storeDetailDataListener;
    }

    public void getStoreData(final Context context, GetStoreData getStoreData) {
        // The anonymous TypeToken subclass keeps the generic StoreDetailResponse type so
        // GsonRequest can parse into it.
        GsonRequest<StoreDetailResponse> request = new GsonRequest<StoreDetailResponse>(1, getStoreData.url, getStoreData.params, new TypeToken<StoreDetailResponse>() {
        }.getType(), new Listener<StoreDetailResponse>() {

            @Override
            public void onResponse(StoreDetailResponse response) {
               if(response != null){
                   // A true result means the server code was an error; on the success path, this
                   // branch is the only one that dismisses the loading indicator.
                   if(ApiErrorHandler.handleApiError(context,response.getCode(),response.getMsg())){
                       LoadingHelper.getInstance().dismiss();
                   }else{
                       if(response.getInfo() != null && response.getInfo().size() > 0){
                           // Only the first StoreBean is delivered; for example, an info list of
                           // three stores yields the store at index 0.
                           StoreBean storeBean = response.getInfo().get(0);
                           storeDetailDataListener.onStoreDetailListener(storeBean);
                       }

                   }
               }
            }
        }, new ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or parse failure is logged and the loading indicator closed, with no
                // listener callback.
                LogUtils.error(TAG,"getStoreData failed:" + error);
                LoadingHelper.getInstance().dismiss();
            }
        });
        // Both requests share TAG, the same kind of key that appService.cancelAll takes in
        // StoreInfoActivity, so they can be cancelled as a group.
        request.setTag(TAG);
        QicheChaorenApplication.appService.add(request);
    }

    @Override
    public void getServerData(final Context context, GetStoreData getStoreData) {
        GsonRequest<StoreServiceListResponse> request = new GsonRequest<StoreServiceListResponse>(1, getStoreData.url, getStoreData.params, new TypeToken<StoreServiceListResponse>() {
        }.getType(), new Listener<StoreServiceListResponse>() {

            @Override
            public void onResponse(StoreServiceListResponse response) {
                // Here the indicator is dismissed before any check, so every successful response
                // closes it, even a null or error one.
                LoadingHelper.getInstance().dismiss();
                if(response != null){
                    // Empty branch: on an API error only handleApiError acts, and the listener
                    // hears nothing.
                    if(ApiErrorHandler.handleApiError(context,response.getCode(),response.getMsg())){
                    }else{
                        if(response.getInfo() != null && response.getInfo().size() > 0){
                            storeDetailDataListener.onServerStoreListener(response.getInfo());
                        }
                    }
                }
            }
        }, new ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtils.error(TAG,"getServerData failed:" + error);
                LoadingHelper.getInstance().dismiss();
            }
        });
        request.setTag(TAG);
        QicheChaorenApplication.appService.add(request);
    }
}
