package com.lordera.qichechaoren.store.shop.model;

import com.lordera.qichechaoren.framework.entity.new_store.NewStoreListData;

/**
 * The nearby stores around the user, for one service category ("" for all).
 */
public interface StoreListModel {

    /** Loads the first page; onLoaded runs when it has come (or failed, leaving an empty page). */
    void loadStoreList(String categoryCode, Runnable onLoaded);

    /** The page last loaded. */
    NewStoreListData getStoreData();
}
