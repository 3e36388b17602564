package com.lordera.qichechaoren.message.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.message.model.bean.AppMsg;

/**
 * A group's messages: time, title and brief; a group of display type 2 shows each message's picture too.
 */
public class MessageListAdapter extends RecyclerArrayAdapter<AppMsg> {
    private boolean displayTypeTwo;

    public MessageListAdapter(Context context) {
        super(context);
    }

    public void setDisplayTypeTwo(boolean displayTypeTwo) {
        this.displayTypeTwo = displayTypeTwo;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<AppMsg>(parent, R.layout.item_message_list) {
            @Override
            public void setData(AppMsg data) {
                ((TextView) $(R.id.tv_msg_time)).setText(data.createTime);
                ((TextView) $(R.id.tv_msg_title)).setText(data.title);
                ((TextView) $(R.id.tv_msg_brief)).setText(data.brief);
                ImageView pic = $(R.id.iv_msg_pic);
                pic.setVisibility(displayTypeTwo ? View.VISIBLE : View.GONE);
                if (displayTypeTwo) {
                    ImageLoadUtil.loadImage(getContext(), data.pic, pic);
                }
            }
        };
    }
}
