/*
 * Presenter contract whose getIntentData takes an Intent, while the getters return a service, a
 * service item, a store detail and the int from isFromService.
 */
package com.lordera.qichechaoren.store.store.presenter;

import android.content.Intent;

import com.lordera.qichechaoren.framework.entity.ServiceBean;
import com.lordera.qichechaoren.framework.entity.ServiceItemBean;
import com.lordera.qichechaoren.framework.entity.StoreDetailBean;

public interface StoreServicePresenter {
    void getIntentData(Intent intent);

    ServiceBean getServiceBean();

    StoreDetailBean getStoreDetailBean();

    int isFromService();

    ServiceItemBean getServiceItemBean();
}
