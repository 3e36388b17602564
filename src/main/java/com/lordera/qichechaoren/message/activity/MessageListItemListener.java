package com.lordera.qichechaoren.message.activity;

import android.text.TextUtils;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.framework.base.push.PushJumper;
import com.lordera.qichechaoren.message.model.bean.AppMsg;

/**
 * A tap on a message opens the page it links to, if any, by the message's action.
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
            // followed by its action as the program's message list follows it (1 a scheme, 2 a web page)
            com.lordera.qichechaoren.framework.entity.AppMsg link = new com.lordera.qichechaoren.framework.entity.AppMsg();
            link.setAction(msg.action);
            link.setActionLink(msg.actionLink);
            PushJumper.handleAction(activity, link);
        }
    }
}
