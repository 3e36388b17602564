package com.lordera.qichechaoren.store.store.ui.view;

import android.content.Context;

import com.lordera.qichechaoren.store.store.bean.StoreDetailPopBean;

/** The service page as its data asks for it: a wait while the service loads, then its detail. */
public interface StoreServiceListener {
    Context getContext();

    void openLoginPage();

    void dismissProgress();

    void bindDetail(StoreDetailPopBean popBean);
}
