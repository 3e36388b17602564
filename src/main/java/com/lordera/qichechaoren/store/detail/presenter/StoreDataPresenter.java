package com.lordera.qichechaoren.store.detail.presenter;

import android.content.Context;

import java.util.Map;

/**
 * Each load takes its request parameters as a map the caller builds, plus the context to report
 * with.
 */
public interface StoreDataPresenter {

     void loadStoreInfo(Context context, Map<String, Object> params);
     void loadCoupons(Context context, Map<String, Object> params);
     void loadServices(Context context, Map<String, Object> params);
     void loadRecommend(Context context, Map<String, Object> params);

}
