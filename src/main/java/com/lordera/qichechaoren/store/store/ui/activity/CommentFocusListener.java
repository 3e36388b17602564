package com.lordera.qichechaoren.store.store.ui.activity;

import android.view.View;

/** Focusing the complaint text scrolls it up above the keyboard (after the keyboard is shown). */
class CommentFocusListener implements View.OnFocusChangeListener {
    private final ComplaintActivity activity;

    CommentFocusListener(ComplaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.onClick(v);
        }
    }
}
