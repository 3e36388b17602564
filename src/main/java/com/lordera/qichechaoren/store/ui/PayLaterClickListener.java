package com.lordera.qichechaoren.store.ui;

import android.view.View;

/**
 * Pay later: the reminder closes and nothing goes on.
 */
class PayLaterClickListener implements View.OnClickListener {
    private final PayHintDialog dialog;

    PayLaterClickListener(PayHintDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dialog.dismiss();
    }
}
