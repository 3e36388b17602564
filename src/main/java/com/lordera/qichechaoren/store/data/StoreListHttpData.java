/*
 * Sends the store-list request through appService and reports to the IStoreListDataListener passed
 * to the constructor. Unlike the detail fetch, API errors and network failures both call
 * onStoreListErrorListener, while a null response calls nothing. The info list is passed on
 * without a null or emptiness check, so the listener must cope with an empty or null list.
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
import com.lordera.qichechaoren.store.data.model.response.StoreListResponse;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.framework.util.LoadingHelper;
import com.lordera.qichechaoren.utils.LogUtils;

/**
 * 门店列表http请求数据
 */
public class StoreListHttpData implements IStoreListData {
    public static final String TAG = "StoreListHttpData";
    IStoreListDataListener storeListDataListener;

    public StoreListHttpData( IStoreListDataListener storeListDataListener) {
        this.storeListDataListener = storeListDataListener;
    }

    @Override
    public void getStoreListData(final Context context, GetStoreData getStoreData) {
        GsonRequest<StoreListResponse> request = new GsonRequest<StoreListResponse>(1, getStoreData.url, getStoreData.params, new TypeToken<StoreListResponse>() {
        }.getType(), new Listener<StoreListResponse>() {

            @Override
            public void onResponse(StoreListResponse response) {
               if(response != null){
                   // A true result marks a server-side error code, which is reported through the
                   // same callback as a network failure.
                   if(ApiErrorHandler.handleApiError(context,response.getCode(),response.getMsg())){
                      storeListDataListener.onStoreListErrorListener();
                   }else{
                       storeListDataListener.onStoreListListener(response.getInfo());
                   }
               }
            }
        }, new ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtils.error(TAG,"getStoreData failed:" + error);
                // The error callback runs before the loading indicator is dismissed; the success
                // path in this class dismisses nothing.
                storeListDataListener.onStoreListErrorListener();
                LoadingHelper.getInstance().dismiss();
            }
        });
        request.setTag(TAG);
        QicheChaorenApplication.appService.add(request);
    }
}
