package com.lordera.qichechaoren.superCard.view;

import android.view.View;

/**
 * The distance button: stores near an area of the city (queryType 2), picked from the list under it.
 */
class DistanceClickListener implements View.OnClickListener {
    private final SuperCardShopActivity activity;

    DistanceClickListener(SuperCardShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.queryType = 2;
        activity.areaPicker.show(v);
    }
}
