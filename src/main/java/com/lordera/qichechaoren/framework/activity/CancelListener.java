package com.lordera.qichechaoren.framework.activity;

import android.view.View;

/** Cancel button of the action dialog (the dialog closes itself). */
final class CancelListener implements View.OnClickListener {

    private final WashCarCouponsActivity activity;

    CancelListener(WashCarCouponsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
