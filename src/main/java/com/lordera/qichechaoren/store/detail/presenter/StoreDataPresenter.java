/*
 * Declares the store detail screen's data requests: customer services, IM session binding, store
 * detail and IM info, each taking a context and a request parameter map.
 */
package com.lordera.qichechaoren.store.detail.presenter;

import android.content.Context;

import java.util.Map;

public interface StoreDataPresenter {

     void loadCustomerServices(Context context, Map<String, Object> params);
     void bindImSession(Context context, Map<String, Object> params);
     void loadStoreDetail(Context context, Map<String, Object> params);
     void loadImInfo(Context context, Map<String, Object> params);

}
