package com.lordera.qichechaoren.widget;

import android.view.View;

/**
 * The empty view's button: hands the tap to the listener its screen set.
 */
class ButtonClickListener implements View.OnClickListener {
    private final EmptyLayout layout;

    ButtonClickListener(EmptyLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        if (layout.buttonClickListener != null) {
            layout.buttonClickListener.onClick(v);
        }
    }
}
