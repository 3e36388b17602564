package com.lordera.qichechaoren.user.cardbag.view.activity;

import android.view.View;

/**
 * The card page's 适用门店 row shows the stores the card applies at.
 */
class SuitableShopClickListener implements View.OnClickListener {
    private final SuperCardPackageActivity activity;

    SuitableShopClickListener(SuperCardPackageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cardModel.beginLookupSupportStore();
    }
}
