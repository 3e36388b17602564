package com.lordera.qichechaoren.message.activity;

import android.view.View;

import com.lordera.qichechaoren.widget.EmptyLayout;

/**
 * A tap on the message list's empty view takes it away.
 */
class MessageListEmptyClickListener implements View.OnClickListener {
    private final MessageListActivity activity;
    private final EmptyLayout emptyLayout;

    MessageListEmptyClickListener(MessageListActivity activity, EmptyLayout emptyLayout) {
        this.activity = activity;
        this.emptyLayout = emptyLayout;
    }

    @Override
    public void onClick(View v) {
        activity.ll_message_group_layout.removeView(emptyLayout);
    }
}
