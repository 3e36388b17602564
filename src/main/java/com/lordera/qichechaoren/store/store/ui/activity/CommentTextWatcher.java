package com.lordera.qichechaoren.store.store.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

/** The complaint text: shows how many characters are left and allows sending once something is written. */
class CommentTextWatcher implements TextWatcher {
    static final int MAX_LENGTH = 200;
    private final ComplaintActivity activity;

    CommentTextWatcher(ComplaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > MAX_LENGTH) {
            s.delete(MAX_LENGTH, s.length());
        }
        activity.remainCountView.setText(String.valueOf(MAX_LENGTH - s.length()));
        activity.confirmButton.setEnabled(s.toString().trim().length() > 0);
    }
}
