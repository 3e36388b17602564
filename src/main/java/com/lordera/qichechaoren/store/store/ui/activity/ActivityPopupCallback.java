package com.lordera.qichechaoren.store.store.ui.activity;

import com.lordera.qichechaoren.framework.entity.ServiceItemBean;
import com.lordera.qichechaoren.store.store.ui.view.StoreDetailServiceSelectDialog;

/** The option chosen in the service's option dialog is ordered. */
class ActivityPopupCallback implements StoreDetailServiceSelectDialog.OnItemListener {
    private final StoreServiceActivity activity;

    ActivityPopupCallback(StoreServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void oKClick(ServiceItemBean item) {
        activity.placeOrder(item);
    }
}
