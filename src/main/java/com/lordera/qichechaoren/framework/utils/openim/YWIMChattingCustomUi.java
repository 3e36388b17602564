/*
 * Customizes the OpenIM chatting page: bubble backgrounds, text colour, default avatar, a custom
 * title bar with a back arrow, when to show sender names, and an optional commodity card shown in
 * the chat fragment. The static setCommodityItem decides whether the card appears, because
 * isUseChattingCustomViewAdvice and getChattingFragmentCustomViewAdvice both read that shared
 * field. getCustomTitleView stores the conversation that the card's send button later uses, so the
 * title view has to be built before a send can go through. onStart reads an intent flag that
 * isMyComputerConv exposes.
 */
package com.lordera.qichechaoren.framework.utils.openim;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.mobileim.YWChannel;
import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMChattingPageUI;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageChannel;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;
import com.alibaba.mobileim.kit.chat.presenter.ChattingDetailPresenter;
import com.alibaba.mobileim.utility.IMNotificationUtils;
import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.entity.YWIMCommodityItem;
import com.lordera.qichechaoren.framework.utils.ImageLoadUtil;

public class YWIMChattingCustomUi extends IMChattingPageUI {
    /**
     * Written only in getCustomTitleView. While it is still null, a click on the card's send link
     * does nothing.
     */
    private YWConversation  mConversation;
    /**
     * Taken from the "extraMyComputer" intent extra in onStart. It defaults to false when the
     * extra is absent.
     */
    private boolean mIsMyComputerConv;
    /**
     * 商品链接
     */
    private static YWIMCommodityItem mCommodityItem;

    public YWIMChattingCustomUi(Pointcut pointcut) {
        super(pointcut);
    }

    @Override
    public int getMsgBackgroundResId(YWConversation ywConversation, YWMessage message, boolean isSendByMe) {
        // sub types 0 and 8 use the custom chat bubbles
        switch (message.getSubType()) {
            case 0:
            case 8:
                return isSendByMe ? R.drawable.img_chat_right : R.drawable.img_chat_lefts;
            default:
                return super.getMsgBackgroundResId(ywConversation, message, isSendByMe);
        }
    }


    @Override
    public int getChattingBackgroundResId() {
        return R.color.im_chat_bg;
    }

    @Override
    public View getCustomTitleView(final Fragment chattingFragment, Context context, LayoutInflater inflater, YWConversation conversation) {
        mConversation = conversation;
        // Inflated against a throwaway RelativeLayout with attachToRoot false. The root's layout
        // params are resolved, but the view is not added to any parent.
        View view = inflater.inflate(R.layout.view_im_title, new RelativeLayout(context), false);
        TextView title = (TextView) view.findViewById(R.id.toolbar_title);
        // For a P2P body the title shows the contact's user id; other chats keep the layout's
        // title.
        if (conversation.getConversationBody() instanceof YWP2PConversationBody) {
            title.setText(((YWP2PConversationBody) conversation.getConversationBody())
                    .getContact().getUserId());
        }
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The back arrow finishes the whole hosting activity rather than only leaving the
                // fragment.
                chattingFragment.getActivity().finish();
            }
        });
        return view;
    }

    /**
     * 更改默认头像
     */
    @Override
    public int getDefaultHeadImageResId() {
        return R.drawable.im_default_icon;
    }

    /**
     * 更改气泡文字颜色
     */
    @Override
    public int getCustomTextColor(YWConversation conversation, boolean isSendByMe, int subType) {
        return R.color.text_333333;
    }

    /**
     * 是否展现名字在气泡的上方
     */
    @Override
    public boolean needShowName(YWConversation conversation, boolean isSendByMe) {
        // Own messages never show a name. Incoming ones show it only in SHOP and Tribe
        // conversations, so an incoming P2P message returns false.
        if(isSendByMe){
            return false;
        }
        YWConversationType type = conversation.getConversationType();
        if (type == YWConversationType.SHOP || type == YWConversationType.Tribe) {
            return true;
        } else {
            return false;
        }

    }

    @Override
    public void onStart(Fragment chattingFragment, Intent intent, ChattingDetailPresenter presenter) {
        super.onStart(chattingFragment, intent, presenter);
        mIsMyComputerConv = intent.getBooleanExtra("extraMyComputer", false);
    }

    @Override
    public boolean needHideTitleView(Fragment chattingFragment, YWConversation conversation) {
        //自定义聊天标题，不显示默认标题
        return false;
    }

    public boolean isMyComputerConv() {
        return mIsMyComputerConv;
    }

    @Override
    public void onItemClick(IYWContact con, YWMessage message, Bitmap thumb, String curThumbUrl) {
        IMNotificationUtils.getInstance().showToast(curThumbUrl, YWChannel.getApplication());
    }

    @Override
    public boolean isUseChattingCustomViewAdvice(Fragment chattingFragment, final Intent intent) {
        // This only checks that an item was set. The view method can still return null when the IM
        // kit is unavailable.
        return mCommodityItem != null ? true : false;
    }

    @Override
    public View getChattingFragmentCustomViewAdvice(Fragment chattingFragment, final Intent intent) {
        // No card is built when no item is set or OpenImHelper has no IM kit yet.
        if (mCommodityItem == null || OpenImHelper.getInstance().getIMKit() == null) {
            return null;
        }
        final View commodityView = View.inflate(chattingFragment.getActivity(), R.layout.view_im_goods_link, null);

        // Full width, height wrapping the content, with a 1-pixel top margin.
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 1, 0, 0);
        commodityView.setLayoutParams(layoutParams);

        ImageView picIv = (ImageView) commodityView.findViewById(R.id.im_commondity_thumbnail);
        TextView titleTv = (TextView) commodityView.findViewById(R.id.im_commondity_title);
        TextView subTitleTv = (TextView) commodityView.findViewById(R.id.im_commondity_subtitle);
        TextView sendTv = (TextView) commodityView.findViewById(R.id.im_commondity_link);
        titleTv.setText(mCommodityItem.getTitle());
        // Title, thumbnail and subtitle are copied from the static item once, when the view is
        // built.
        ImageLoadUtil.loadImage(chattingFragment.getActivity(), mCommodityItem.getThumbHttpUrl(), picIv);
        subTitleTv.setText(mCommodityItem.getSubTitle());

        sendTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Uses the conversation captured by getCustomTitleView. If it is null, the click
                // is ignored and the card stays visible.
                if (mConversation != null) {
                    // The URL is read from the static field at click time, so it reflects the
                    // latest setCommodityItem call rather than the item shown on the card.
                    YWMessage message = YWMessageChannel.createTextMessage(mCommodityItem.getCommodityUrl());
                    mConversation.getMessageSender().sendMessage(message, 120, null);
                    // After a send, the height drops to 0 to collapse the card while it stays in
                    // the view hierarchy.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
                    commodityView.setLayoutParams(lp);
                }
            }
        });
        return commodityView;
    }

    /**
     * 是否需要隐藏聊天框最下面快捷回复面板
     */
    @Override
    public boolean needHideChattingReplyBar(YWConversation conversation) {
        return false;
    }

    /**
     * 更改圆角矩形头像的圆角弧度
     */
    @Override
    public int getRoundRectRadius() {
        return 100;
    }

    /**
     * 设置圆角头像
     */
    @Override
    public boolean isNeedRoundRectHead() {
        return true;
    }

    /**
     * Call this before a chat page is built for the card to appear. Passing null turns the card
     * off for pages built afterwards.
     */
    public static void setCommodityItem(YWIMCommodityItem commodityItem) {
        mCommodityItem = commodityItem;
    }
}
