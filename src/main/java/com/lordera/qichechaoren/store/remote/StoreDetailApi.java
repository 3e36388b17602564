/*
 * Callback-based requests for a single store's detail screen: detail data, detail card, customer
 * service, IM info, market lists and groups, collection status and service categories. Each call
 * returns through a TwlCallback instead of a return value.
 */
package com.lordera.qichechaoren.store.remote;

import android.content.Context;

import com.netease.nim.uikit.bean.IMInfo;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.store.store.bean.CustomerServiceInfo;
import com.lordera.qichechaoren.store.store.bean.StoreDetailCardBean;
import com.lordera.qichechaoren.store.store.bean.StoreDetailMarketGroupListBean;
import com.lordera.qichechaoren.store.store.bean.StoreDetailMarketListBean;
import com.lordera.qichechaoren.store.store.bean.StoreServiceCategory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface StoreDetailApi {

    /**
     * Overload keyed by store id that yields one boolean, while the Map overload yields a list of
     * customer service entries.
     */
    void queryCustomerService(Context context, String storeId, TwlCallback<Boolean> callback);

    void queryCustomerService(Context context, Map<String, Object> params, TwlCallback<ArrayList<CustomerServiceInfo>> callback);

    /**
     * Uses a raw TwlCallback, so the result type is not checked at compile time.
     */
    void queryStoreDetail(Context context, Map<String, Object> params, TwlCallback twlCallback);

    void queryDetailCard(Map<String, Object> params, TwlCallback<StoreDetailCardBean> callback);

    /**
     * Generic action post whose result is delivered as a plain Object.
     */
    void postAction(Context context, Map<String, Object> params, TwlCallback<Object> callback);

    void queryImInfo(Context context, Map<String, Object> params, TwlCallback<IMInfo> callback);

    void queryMarketList(Map<String, Object> params, TwlCallback<List<StoreDetailMarketListBean>> callback);

    void queryMarketGroups(String storeId, TwlCallback<List<StoreDetailMarketGroupListBean>> callback);

    /**
     * Whether the signed-in user has collected the store.
     */
    void checkCollected(Context context, String storeId, TwlCallback<Boolean> callback);

    void queryServiceCategories(String storeId, TwlCallback<List<StoreServiceCategory.ListStoreServiceCategory>> callback);

}
