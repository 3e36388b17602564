package com.lordera.qichechaoren.user.cardbag.view.activity;

import android.view.View;

/**
 * The card page's 使用须知 row shows the card's terms.
 */
class UseNoticeClickListener implements View.OnClickListener {
    private final SuperCardPackageActivity activity;

    UseNoticeClickListener(SuperCardPackageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cardModel.beginLookupDesc();
    }
}
