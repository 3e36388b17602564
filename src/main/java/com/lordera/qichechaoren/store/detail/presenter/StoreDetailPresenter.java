package com.lordera.qichechaoren.store.detail.presenter;

import android.content.Context;

import java.util.Map;

/** The Java store detail page's (StoreDetailActivity_New) requests, each answered on its StoreDetailView. */
public interface StoreDetailPresenter {
    void requestStoreDetail(Context context, Map<String, Object> params);

    void requestMarketList(String storeId);

    void requestImInfo(Context context, Map<String, Object> params);

    void reportChat(Context context, Map<String, Object> params);

    void requestStoreStatus(Context context, Map<String, Object> params);

    void requestStoreInfo(Context context, Map<String, Object> params);
}
