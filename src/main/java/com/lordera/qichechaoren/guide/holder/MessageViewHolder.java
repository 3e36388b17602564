/*
 * Renders one AppMsg row from a single layout that holds two alternative blocks. One is a card
 * block with time, title, brief and an optional end image; the other is a compact system-notice
 * block. setData picks a block by the message's display type, hides the other one and fills it in.
 * It then installs a click listener that routes the message through PushJumper and reports the
 * click. Because rows are recycled, each branch sets the visibility of both blocks, and for the
 * card block of the image views too, on every bind.
 */
package com.lordera.qichechaoren.guide.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.framework.base.push.PushJumper;
import com.lordera.qichechaoren.framework.base.push.PushMessageApi;
import com.lordera.qichechaoren.framework.entity.AppMsg;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.guide.R;

public class MessageViewHolder extends BaseViewHolder<AppMsg> {

    RelativeLayout messageLayout;
    RelativeLayout systemMessageLayout;

    private ImageView messageBg, iconEnd;
    private TextView logisticsTime, logisticsTitle, logisticsContent;
    private TextView notificationTitle;
    private ViewGroup parent;
    /**
     * Created once per holder and shared by the click listeners of both blocks.
     */
    private PushMessageApi statistics = new PushMessageApi("MessageListHolder");

    public MessageViewHolder(ViewGroup parent) {
        super(parent, R.layout.guide_adapter_logistics_help_item);
        this.parent = parent;
        logisticsTime = (TextView) $(R.id.tv_logistics_time);
        logisticsTitle = (TextView) $(R.id.tv_logistics_title);
        logisticsContent = (TextView) $(R.id.tv_logistics_content);
        TextView messageDetailBtn = (TextView) $(R.id.tv_message_detail_btn);
        notificationTitle = (TextView) $(R.id.tv_notification_title);
        messageLayout = (RelativeLayout) $(R.id.rl_message_layout);
        systemMessageLayout = (RelativeLayout) $(R.id.rl_system_message_layout);

        messageBg = (ImageView) $(R.id.iv_message_bg);
        iconEnd = (ImageView) $(R.id.iv_icon_end);
    }

    @Override
    public void setData(final AppMsg message) {
        // A null message leaves the row exactly as it was last bound; display types other than 1,
        // 2 and 3 also leave it untouched.
        if (message == null) return;
        // Types 2 and 3 share the card block. Type 2 also shows the background and end icon, while
        // type 3 hides them.
        if (message.getDisplayType() == 2 || message.getDisplayType() == 3) {
            systemMessageLayout.setVisibility(View.GONE);
            messageLayout.setVisibility(View.VISIBLE);
            logisticsTime.setText(PriceFormatter.formatTodayOrYesterday(message.getCreateTime()));
            logisticsTitle.setText(message.getTitle());
            logisticsContent.setText(message.getBrief());
            if (message.getDisplayType() == 2) {
                messageBg.setVisibility(View.VISIBLE);
                iconEnd.setVisibility(View.VISIBLE);
                // Without a picture, the bundled logo is shown centred at its own scale. With a
                // picture, the loaded image is stretched to fill the icon bounds.
                if (TextUtils.isEmpty(message.getPic())) {
                    iconEnd.setImageDrawable(parent.getContext().getResources().getDrawable(R.drawable.logo));
                    iconEnd.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                } else {
                    iconEnd.setScaleType(ImageView.ScaleType.FIT_XY);
                    ImageLoadUtil.loadImage(parent.getContext(), message.getPic(), iconEnd);
                }
            } else {
                messageBg.setVisibility(View.GONE);
                iconEnd.setVisibility(View.GONE);
            }
            // The listener is replaced on every bind, so a click always acts on the message now
            // shown rather than one from an earlier use of this recycled view.
            messageLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PushJumper.handleAction(getContext(), message);
                    //统计
                    if (null != statistics) {
                        statistics.reportClicked(2, message.getMsgId());
                    }
                }
            });
        } else if (message.getDisplayType() == 1) {
            systemMessageLayout.setVisibility(View.VISIBLE);
            messageLayout.setVisibility(View.GONE);
            logisticsTime.setText(PriceFormatter.formatTodayOrYesterday(message.getCreateTime()));
            notificationTitle.setText(message.getBrief());
            systemMessageLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PushJumper.handleAction(getContext(), message);
                    //统计
                    if (null != statistics) {
                        statistics.reportClicked(2, message.getMsgId());
                    }
                }
            });
        }

    }
}
