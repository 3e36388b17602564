package com.lordera.qichechaoren.message.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.message.model.bean.AppMsgGroup;

/**
 * The message centre's rows: a group's name, its newest message and its unread count. The callback
 * fills each row; the adapter itself is the plain one.
 */
public class MessageCenterAdapter extends RecyclerArrayAdapter<AppMsgGroup> implements GroupRowBinder {

    private GroupRowBinder callback;

    public MessageCenterAdapter(Context context) {
        super(context);
    }

    public void setCallback(GroupRowBinder callback) {
        this.callback = callback;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<AppMsgGroup>(parent, R.layout.item_message_group) {
            @Override
            public void setData(AppMsgGroup data) {
                if (callback != null) {
                    callback.bindGroup(itemView, data);
                }
            }
        };
    }

    @Override
    public void bindGroup(View row, AppMsgGroup group) {
        ((TextView) row.findViewById(R.id.tv_group_name)).setText(group.name);
        ((TextView) row.findViewById(R.id.tv_group_last)).setText(group.lastMsg == null ? "" : group.lastMsg.getTitle());
        TextView unread = (TextView) row.findViewById(R.id.tv_group_unread);
        boolean any = group.unread != null && group.unread > 0;
        unread.setVisibility(any ? View.VISIBLE : View.GONE);
        unread.setText(any ? String.valueOf(group.unread) : "");
    }
}
