/*
 * Callbacks for a list of collected stores: showing the list, the outcome of cancelling one
 * collection, and hiding progress.
 */
package com.lordera.qichechaoren.store.store.ui.view;

import com.lordera.qichechaoren.framework.entity.StoreBean_V2;

import java.util.List;

public interface StoreCollectionView {

    void showStoreCollection(List<StoreBean_V2> storeBeans);

    void cancelCollectionSuccess(boolean isRefresh, int position);

    void cancelCollectionFail();

    void cancelProgressDialog();

}
