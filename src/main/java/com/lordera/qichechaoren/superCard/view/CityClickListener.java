package com.lordera.qichechaoren.superCard.view;

import android.view.View;

/**
 * The city button: stores by the city's areas (queryType 1), picked from the list under it.
 */
class CityClickListener implements View.OnClickListener {
    private final SuperCardShopActivity activity;

    CityClickListener(SuperCardShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.queryType = 1;
        activity.areaPicker.show(v);
    }
}
