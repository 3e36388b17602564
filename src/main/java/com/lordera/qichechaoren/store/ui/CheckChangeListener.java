package com.lordera.qichechaoren.store.ui;

import android.widget.CompoundButton;

/**
 * Keeps the reminder's "don't remind again" box in the dialog's checked flag.
 */
class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    private final PayHintDialog dialog;

    CheckChangeListener(PayHintDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        dialog.checked = isChecked;
    }
}
