/*
 * Contract for fetching the store list; StoreListHttpData reports the outcome through
 * IStoreListDataListener.
 */
package com.lordera.qichechaoren.store.data;

import android.content.Context;

import com.lordera.qichechaoren.store.data.model.GetStoreData;

/**
 * 门店列表
 */
public interface IStoreListData {
    void getStoreListData(Context context,GetStoreData getStoreData);
}
