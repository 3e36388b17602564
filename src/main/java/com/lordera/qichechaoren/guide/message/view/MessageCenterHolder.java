package com.lordera.qichechaoren.guide.message.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.framework.entity.AppMsgGroup;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.guide.R;

public class MessageCenterHolder extends BaseViewHolder<AppMsgGroup> {

    private ImageView iv_message_image;

    private ImageView iv_message_icon;

    private TextView tv_message_title;

    private TextView tv_message_time;

    private TextView tv_message_content;

    private int unread = 0;

    public MessageCenterHolder(ViewGroup parent) {
        super(parent, R.layout.guide_adapter_message_item);
        iv_message_image = (ImageView) $(R.id.iv_message_image);
        iv_message_icon = (ImageView) $(R.id.iv_message_icon);
        tv_message_title = (TextView) $(R.id.tv_message_title);
        tv_message_time = (TextView) $(R.id.tv_message_time);
        tv_message_content = (TextView) $(R.id.tv_message_content);
    }

    @Override
    public void setData(AppMsgGroup data) {
        // A group without a last message cannot fill the time or brief rows, so it is skipped and
        // the recycled views keep their previous content.
        if (data == null || data.getLastMsg() == null)
            return;
        tv_message_title.setText(data.getName());
        tv_message_time.setText(PriceFormatter.formatTodayOrYesterday(data.getLastMsg().getCreateTime()));
        tv_message_content.setText(data.getLastMsg().getBrief());

        ImageLoadUtil.loadImage(getContext(), data.getIcon(), iv_message_image);
        // Both branches set the badge's visibility so a recycled row never keeps a badge from an
        // earlier group.
        if (data.getUnread() > 0) {
            unread += data.getUnread();
            iv_message_icon.setVisibility(View.VISIBLE);

        } else {
            iv_message_icon.setVisibility(View.GONE);
        }
    }
}
