package com.lordera.qichechaoren.store.ui.view;

import android.content.DialogInterface;

/** The service choice dialog closed: its opener is told whether a service was bought. */
class DismissListener implements DialogInterface.OnDismissListener {
    private final ChooseBuyDialog dialog;

    DismissListener(ChooseBuyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface d) {
        if (dialog.dismissListener == null) {
            return;
        }
        if (dialog.bought) {
            dialog.dismissListener.ServerChoose();
        } else {
            dialog.dismissListener.NoServerChooese();
        }
        dialog.bought = false;
    }
}
