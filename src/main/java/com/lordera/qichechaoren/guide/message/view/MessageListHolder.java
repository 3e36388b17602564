/*
 * Binds one AppMsg to a recycler row whose single layout holds two alternative sub-layouts.
 * setData picks the sub-layout by display type. Types 2 and 3 show the card layout with time,
 * title and brief, and type 2 also shows a background and an end icon. Type 1 shows the compact
 * notification layout. Both click handlers send the message to PushJumper and then report the
 * click through a PushMessageApi that each holder creates for itself. Views are looked up once in
 * the constructor, so setData only sets text, visibility, images and listeners.
 */
package com.lordera.qichechaoren.guide.message.view;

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

public class MessageListHolder extends BaseViewHolder<AppMsg>{

    private PushMessageApi messageModel;
    RelativeLayout rl_message_layout;
    RelativeLayout rl_system_message_layout;
    private TextView tv_logistics_time;
    private TextView tv_logistics_title;
    private TextView tv_logistics_content;
    private TextView tv_message_detail_btn;
    private TextView tv_notification_title;
    private ImageView iv_message_bg;
    private ImageView iv_icon_end;
    public static final String TAG = "MessageListHolder";

    public MessageListHolder(ViewGroup viewGroup) {
        super(viewGroup, R.layout.guide_adapter_logistics_help_item);

        // Each holder creates its own PushMessageApi, tagged with TAG, and uses it only to report
        // clicks.
        messageModel = new PushMessageApi(TAG);
        this.viewGroup = viewGroup;
        tv_logistics_time = (TextView) $(R.id.tv_logistics_time);
        tv_logistics_title = (TextView) $(R.id.tv_logistics_title);
        tv_logistics_content = (TextView) $(R.id.tv_logistics_content);
        tv_message_detail_btn = (TextView) $(R.id.tv_message_detail_btn);
        tv_notification_title = (TextView) $(R.id.tv_notification_title);
        rl_message_layout = (RelativeLayout) $(R.id.rl_message_layout);
        rl_system_message_layout = (RelativeLayout) $(R.id.rl_system_message_layout);
        iv_message_bg = (ImageView) $(R.id.iv_message_bg);
        iv_icon_end = (ImageView) $(R.id.iv_icon_end);
    }

    /**
     * This is the parent passed to the constructor. setData reads its Context to load the default
     * logo drawable and remote images.
     */
    private ViewGroup viewGroup;

    @Override
    public void setData(final AppMsg data) {
        // A null item leaves the row as it was, including any click listener from an earlier bind.
        if (data == null) {
            return;
        }

        // Types 2 and 3 share the card layout and differ only in the images. Display types other
        // than 1, 2 and 3 change no views.
        if (data.getDisplayType() == 2 || data.getDisplayType() == 3) {
            rl_system_message_layout.setVisibility(View.GONE);
            rl_message_layout.setVisibility(View.VISIBLE);
            tv_logistics_time.setText(PriceFormatter.formatTodayOrYesterday(data.getCreateTime()));
            tv_logistics_title.setText(data.getTitle());
            tv_logistics_content.setText(data.getBrief());
            if (data.getDisplayType() == 2) {
                iv_message_bg.setVisibility(View.VISIBLE);
                iv_icon_end.setVisibility(View.VISIBLE);
                // Without a picture, the bundled logo is centered inside the icon without being
                // stretched. With a picture, the remote image is stretched to fill the icon
                // bounds.
                if(TextUtils.isEmpty(data.getPic())){
                    iv_icon_end.setImageDrawable(viewGroup.getContext().getResources().getDrawable(R.drawable.logo));
                    iv_icon_end.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                }else{
                    iv_icon_end.setScaleType(ImageView.ScaleType.FIT_XY);
                    ImageLoadUtil.loadImage(viewGroup.getContext(), data.getPic(), iv_icon_end);
                }

            } else {
                // Type 3 must hide both images explicitly, because a recycled holder may last have
                // shown a type-2 item with them visible.
                iv_message_bg.setVisibility(View.GONE);
                iv_icon_end.setVisibility(View.GONE);
            }
            // The listener is replaced on every bind so that it captures the current item, which
            // is why data is declared final.
            rl_message_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Navigation runs first and the click report second. messageModel is always
                    // set by the constructor, so the report is always sent.
                    PushJumper.handleAction(getContext(), data);
                    if (messageModel != null) {
                        // Both click handlers report with the same constant 2 and the message's
                        // id.
                        messageModel.reportClicked(2, data.getMsgId());
                    }

                }
            });
        } else if (data.getDisplayType() == 1) {
            // Type 1 fills only the time and the notification title, and the title text comes from
            // the brief rather than the title.
            rl_system_message_layout.setVisibility(View.VISIBLE);
            rl_message_layout.setVisibility(View.GONE);
            tv_logistics_time.setText(PriceFormatter.formatTodayOrYesterday(data.getCreateTime()));
            tv_notification_title.setText(data.getBrief());
            rl_system_message_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PushJumper.handleAction(getContext(), data);
                    if (messageModel != null) {
                        messageModel.reportClicked(2, data.getMsgId());
                    }
                }
            });
        }
    }
}
