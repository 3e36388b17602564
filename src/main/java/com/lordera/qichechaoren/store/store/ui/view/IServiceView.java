/*
 * Callbacks for a view that shows and hides a progress dialog around a request and then receives a
 * store-detail popup bean.
 */
package com.lordera.qichechaoren.store.store.ui.view;

import android.content.Context;

import com.lordera.qichechaoren.store.data.model.response.StoreDetailPopBean;

public interface IServiceView {
    void showProgressDialog();

    void dismissProgressDialog();

    Context getContext();

    void getStoreDetailPopSuccess(StoreDetailPopBean storeDetailPopBean);
}
