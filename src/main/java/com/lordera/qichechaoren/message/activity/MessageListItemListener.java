package com.lordera.qichechaoren.message.activity;

import android.text.TextUtils;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.message.model.bean.AppMsg;

/**
 * A tap on a message opens the page it links to, if any.
 */
class MessageListItemListener implements RecyclerArrayAdapter.OnItemClickListener {
    private final MessageListActivity activity;

    MessageListItemListener(MessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        AppMsg msg = activity.adapter.getItem(position);
        if (!TextUtils.isEmpty(msg.actionLink)) {
            RouteHelper.openWebPageByKeyword(activity, msg.actionLink);
        }
    }
}
