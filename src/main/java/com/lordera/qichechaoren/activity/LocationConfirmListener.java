package com.lordera.qichechaoren.activity;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.lordera.qichechaoren.framework.widget.dialog.LocationDialog;

/** "Turn on" on the location dialog: the system's location settings open; coming back (1000) locates. */
class LocationConfirmListener implements View.OnClickListener {
    private final HomeActivityNew activity;
    private final LocationDialog dialog;

    LocationConfirmListener(HomeActivityNew activity, LocationDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 1000);
    }
}
