/*
 * Each method picks an ApiUrls endpoint, either forwards the caller's parameter map or builds one
 * around the store id, and hands the request to the inherited requestProxy. Each request carries a
 * Gson TypeToken for TwlResponse of the expected body, so the response can be parsed into the type
 * the callback receives. The tag given to the constructor is passed to ApiPresenter.
 */
package com.lordera.qichechaoren.store.remote;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.netease.nim.uikit.bean.IMInfo;
import com.evvatro.map.LocationHelper;
import com.lordera.qichechaoren.framework.base.mvp.ApiPresenter;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.StoreAppointmentBean;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.new_store.NewStoreDetailBean;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.framework.util.PreferenceStore;
import com.lordera.qichechaoren.store.store.bean.CustomerServiceInfo;
import com.lordera.qichechaoren.store.store.bean.StoreDetailCardBean;
import com.lordera.qichechaoren.store.store.bean.StoreDetailMarketGroupListBean;
import com.lordera.qichechaoren.store.store.bean.StoreDetailMarketListBean;
import com.lordera.qichechaoren.store.store.bean.StoreServiceCategory;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoreDetailApiImpl extends ApiPresenter implements StoreDetailApi {

    public StoreDetailApiImpl(String tag) {
        super(tag);
        new PreferenceStore("store_detail_Preference");
    }

    @Override
    public void queryCustomerService(Context context, Map<String, Object> params, TwlCallback<ArrayList<CustomerServiceInfo>> callback) {
        String url = ApiUrls.STORE_CUSTOMER_SERVICE_LIST;
        // The anonymous TypeToken subclass keeps the full generic type at runtime, which a plain
        // class literal would lose to erasure.
        Type type = new TypeToken<TwlResponse<List<CustomerServiceInfo>>>() {
        }.getType();
        // The map is sent as given; the caller must put every parameter the endpoint needs into
        // it.
        requestProxy.request(2, url, params, type, callback);
    }

    @Override
    public void queryStoreDetail(Context context, Map<String, Object> params, TwlCallback twlCallback) {
        String url = ApiUrls.STORE_DETAIL;
        Type type = new TypeToken<TwlResponse<NewStoreDetailBean>>() {
        }.getType();
        requestProxy.request(2, url, params, type, twlCallback);
    }

    @Override
    public void postAction(Context context, Map<String, Object> params, TwlCallback<Object> callback) {
        String url = ApiUrls.STORE_DETAIL_ACTION;
        Type type = new TypeToken<TwlResponse<Object>>() {}.getType();
        requestProxy.request(2, url, params, type, callback);
    }

    @Override
    public void queryImInfo(Context context, Map<String, Object> params, TwlCallback<IMInfo> callback) {
        String url = ApiUrls.STORE_IM_INFO;
        Type type = new TypeToken<TwlResponse<IMInfo>>() {}.getType();
        requestProxy.request(2, url, params, type, callback);
    }

    @Override
    public void queryMarketList(Map<String, Object> params, TwlCallback<List<StoreDetailMarketListBean>> callback) {
        String url = ApiUrls.STORE_MARKET_LIST;
        Type type = new TypeToken<TwlResponse<List<StoreDetailMarketListBean>>>(){}.getType();
        requestProxy.request(2,url,params,type,callback);
    }

    /**
     * Builds its own map holding only storeId, so callers pass just the id.
     */
    @Override
    public void queryMarketGroups(String storeId, TwlCallback<List<StoreDetailMarketGroupListBean>> callback) {
        String url = ApiUrls.STORE_MARKET_GROUP_LIST;
        Map<String,Object> map= new HashMap<>();
        map.put("storeId",storeId);
        Type type = new TypeToken<TwlResponse<List<StoreDetailMarketGroupListBean>>>(){}.getType();
        requestProxy.request(2,url,map,type,callback);
    }

    @Override
    public void queryServiceCategories(String storeId, TwlCallback<List<StoreServiceCategory.ListStoreServiceCategory>> callback)
    {
        String url = ApiUrls.STORE_SERVICE_CATEGORY;
        Map<String,Object> map= new HashMap<>();
        map.put("storeId",storeId);
        Type type = new TypeToken<TwlResponse<List<StoreServiceCategory.ListStoreServiceCategory>>>(){}.getType();
        requestProxy.request(2,url,map,type,callback);
    }

    @Override
    public void checkCollected(Context context, String storeId, TwlCallback<Boolean> callback) {
        String url = ApiUrls.STORE_COLLECT_CHECK;
        Map<String, Object> map = new HashMap<>();
        map.put("storeId", storeId);
        Type type = new TypeToken<TwlResponse<Boolean>>() {}.getType();
        requestProxy.request(2, url, map, type, callback);
    }

    /**
     * Not part of StoreDetailApi, so callers need a StoreDetailApiImpl reference to use it.
     */
    public void queryAppointments(String storeId, TwlCallback<List<StoreAppointmentBean>> callback){
        String url = ApiUrls.STORE_APPOINTMENT_LIST;
        Map<String,Object> map= new HashMap<>();
        map.put("storeId",storeId);
        Type type = new TypeToken<TwlResponse<List<StoreAppointmentBean>>>(){}.getType();
        requestProxy.request(2,url,map,type,callback);
    }

    @Override
    public void queryCustomerService(Context mContext, String storeId, TwlCallback<Boolean> callback) {
        String url = ApiUrls.STORE_CUSTOMER_SERVICE_STATUS;
        Map<String,Object> map= new HashMap<>();
        map.put("storeId",storeId);
        Type type = new TypeToken<TwlResponse<Boolean>>(){}.getType();
        requestProxy.request(2, url, map, type, callback);
    }

    /**
     * Same endpoint as queryStoreDetail, but the parameters are built here: the store id plus the
     * current location, or LocationHelper's default when none is known. It is not declared in
     * StoreDetailApi.
     */
    public void queryStoreDetailAt(Context context,String storeId,TwlCallback<NewStoreDetailBean> callback){
        String url = ApiUrls.STORE_DETAIL;
        Map<String,Object> map= new HashMap<>();
        map.put("storeId",storeId);
        // Latitude and longitude are put as numbers, unlike StoreListApiImpl.queryNewStoreList,
        // which converts them to strings.
        map.put("latitude", LocationHelper.getInstance(context).getLocationOrDefault().getLatitude());
        map.put("longitude", LocationHelper.getInstance(context).getLocationOrDefault().getLongitude());
        Type type = new TypeToken<TwlResponse<NewStoreDetailBean>>(){}.getType();
        requestProxy.request(2, url, map, type, callback);
    }

    @Override
    public void queryDetailCard(Map<String,Object> params, TwlCallback<StoreDetailCardBean> callback){
        String url = ApiUrls.STORE_DETAIL_CARD;
        Type type = new TypeToken<TwlResponse<StoreDetailCardBean>>(){}.getType();
        requestProxy.request(2,url,params,type,callback);
    }

}
