/*
 * Contract for two store-detail fetches, each taking a context and a GetStoreData that carries the
 * URL and params.
 */
package com.lordera.qichechaoren.store.data;

import android.content.Context;

import com.lordera.qichechaoren.store.data.model.GetStoreData;

/**
 * 门店详情
 */
public interface IStoreDetailData {
    void getStoreData(Context context,GetStoreData getStoreData);
    void getServerData(Context context,GetStoreData getStoreData);
}
