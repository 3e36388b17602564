package com.lordera.qichechaoren.activity;

import android.view.View;

import com.lordera.qichechaoren.framework.widget.dialog.LocationDialog;

/** "Not now" on the location dialog: it closes. */
class LocationDenyListener implements View.OnClickListener {
    private final LocationDialog dialog;

    LocationDenyListener(HomeActivityNew activity, LocationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
