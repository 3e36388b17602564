package com.lordera.qichechaoren.activity;

import android.content.DialogInterface;

/**
 * The update prompt closed: nothing follows. "sp_huidu_update_2", which the home sends with the
 * check, is the program's own key (its web pages send it alike); no time is kept under it.
 */
class UpdateCheckCallback implements DialogInterface.OnDismissListener {
    private final HomeActivityNew activity;

    UpdateCheckCallback(HomeActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
