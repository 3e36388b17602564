/*
 * Callbacks for StoreDetailHttpData: one receives a single StoreBean, the other a service list,
 * and neither fires on failure or empty data.
 */
package com.lordera.qichechaoren.store.data;

import com.lordera.qichechaoren.store.data.model.StoreBean;
import com.lordera.qichechaoren.store.store.bean.StoreServiceList;

import java.util.List;

public interface IStoreDetailDataListener {
    void onStoreDetailListener(StoreBean storeBean);
    void onServerStoreListener(List<StoreServiceList> list);
}
