package com.lordera.qichechaoren.message.activity;

import android.content.Intent;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.message.model.bean.AppMsgGroup;

/**
 * A tap on a group opens its messages.
 */
class MessageCenterItemListener implements RecyclerArrayAdapter.OnItemClickListener {
    private final MessageCenterActivity activity;

    MessageCenterItemListener(MessageCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        AppMsgGroup group = activity.adapter.getItem(position);
        Intent intent = new Intent(activity, MessageListActivity.class);
        intent.putExtra("groupId", group.id);
        intent.putExtra("name", group.name);
        activity.startActivity(intent);
    }
}
