package com.lordera.qichechaoren.message.activity;

import android.view.View;

import com.lordera.qichechaoren.widget.EmptyLayout;

/**
 * A tap on the message centre's empty view takes it away and loads the groups again.
 */
class EmptyLayoutClickListener implements View.OnClickListener {
    private final MessageCenterActivity activity;
    private final EmptyLayout emptyLayout;

    EmptyLayoutClickListener(MessageCenterActivity activity, EmptyLayout emptyLayout) {
        this.activity = activity;
        this.emptyLayout = emptyLayout;
    }

    @Override
    public void onClick(View v) {
        activity.ll_message_layout.removeView(emptyLayout);
        activity.mPtrClassicFrameLayout.autoRefresh();
    }
}
