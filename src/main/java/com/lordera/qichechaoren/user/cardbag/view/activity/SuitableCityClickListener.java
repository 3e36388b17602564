package com.lordera.qichechaoren.user.cardbag.view.activity;

import android.view.View;

/**
 * The card page's 适用城市 row shows the cities the card applies in.
 */
class SuitableCityClickListener implements View.OnClickListener {
    private final SuperCardPackageActivity activity;

    SuitableCityClickListener(SuperCardPackageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cardModel.beginLookupSupportArea();
    }
}
