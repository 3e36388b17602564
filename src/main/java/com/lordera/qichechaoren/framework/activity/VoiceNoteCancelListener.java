package com.lordera.qichechaoren.framework.activity;

import android.view.View;

/** Cancel of the voice note dialog (the dialog closes itself). */
final class VoiceNoteCancelListener implements View.OnClickListener {

    private final WashCarCouponsActivity activity;

    VoiceNoteCancelListener(WashCarCouponsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
