/*
 * Callbacks for a store list page: stores, an empty result, network failure, area choices and a
 * loading state.
 */
package com.lordera.qichechaoren.store.store.ui.view;

import com.lordera.qichechaoren.framework.entity.AreaBean;
import com.lordera.qichechaoren.framework.entity.StoreBean_V2;

import java.util.List;

public interface StoreListView {
    void showStores(List<StoreBean_V2> lstStoreBean);

    void showEmptyStores();

    void showNetworkError();

    void showAreas(List<AreaBean> lstAreaBean);

    void showLoading();
}
