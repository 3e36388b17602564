package com.lordera.qichechaoren.store.ui;

import android.content.DialogInterface;

/**
 * Drops the closed reminder's views; the next show makes new ones.
 */
class DialogDismissListener implements DialogInterface.OnDismissListener {
    private final PayHintDialog dialog;

    DialogDismissListener(PayHintDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface d) {
        dialog.viewHolder = null;
    }
}
