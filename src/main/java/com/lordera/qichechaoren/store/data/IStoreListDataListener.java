/*
 * Callbacks for StoreListHttpData: a list on success, or a no-argument error on an API or network
 * failure.
 */
package com.lordera.qichechaoren.store.data;

import com.lordera.qichechaoren.store.data.model.StoreBean;

import java.util.List;

public interface IStoreListDataListener {
    void onStoreListListener(List<StoreBean> list);
    void onStoreListErrorListener();
}
