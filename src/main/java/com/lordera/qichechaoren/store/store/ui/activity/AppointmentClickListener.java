package com.lordera.qichechaoren.store.store.ui.activity;

import android.view.View;

/** The service page's buy button: its options first when it has any, else the order. */
class AppointmentClickListener implements View.OnClickListener {
    private final StoreServiceActivity activity;

    AppointmentClickListener(StoreServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showActivityPopup();
    }
}
