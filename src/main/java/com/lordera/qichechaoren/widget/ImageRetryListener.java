package com.lordera.qichechaoren.widget;

import android.view.View;

/**
 * A tap on the empty view's picture counts as a tap on the empty view (retry).
 */
class ImageRetryListener implements View.OnClickListener {
    private final EmptyLayout layout;

    ImageRetryListener(EmptyLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        layout.performClick();
    }
}
