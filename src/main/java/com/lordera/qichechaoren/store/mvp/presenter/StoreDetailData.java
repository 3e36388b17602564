package com.lordera.qichechaoren.store.mvp.presenter;

import android.content.Intent;

import com.lordera.qichechaoren.framework.entity.ServiceBean;
import com.lordera.qichechaoren.framework.entity.ServiceItemBean;
import com.lordera.qichechaoren.framework.entity.StoreDetailBean;

/** What the service page is opened with (its store, the service and its first item) and loads. */
public interface StoreDetailData {
    /** Reads the page's extras and loads the service's detail. */
    void parseIntent(Intent intent);

    StoreDetailBean getStoreInfo();

    ServiceBean getCategoryInfo();

    ServiceItemBean getServiceItem();

    /** 1: opened to choose a store, 2: opened from a card; neither sells the service. */
    int getFromType();
}
