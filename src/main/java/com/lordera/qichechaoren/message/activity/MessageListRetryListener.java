package com.lordera.qichechaoren.message.activity;

import android.view.View;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * A tap on the list's error footer tries the next page again.
 */
class MessageListRetryListener implements View.OnClickListener {
    private final MessageListActivity activity;
    private final RecyclerArrayAdapter adapter;

    MessageListRetryListener(MessageListActivity activity, RecyclerArrayAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.resumeMore();
    }
}
