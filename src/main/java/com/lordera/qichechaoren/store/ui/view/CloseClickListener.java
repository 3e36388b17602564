package com.lordera.qichechaoren.store.ui.view;

import android.view.View;

/** The service choice dialog's close button. */
class CloseClickListener implements View.OnClickListener {
    private final ChooseBuyDialog dialog;

    CloseClickListener(ChooseBuyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dialog.dismiss();
    }
}
