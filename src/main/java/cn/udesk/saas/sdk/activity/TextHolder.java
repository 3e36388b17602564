/*
 * Shows a text message bubble. Emoji are substituted at bind time, sized to the TextView's current
 * text size. toLeft and toRight set the side's background, text and link colour, and padding, with
 * 50 px on the side facing the avatar and 20 px elsewhere. They then anchor the text next to the
 * avatar and the retry panel next to the text.
 */
package cn.udesk.saas.sdk.activity;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.udesk.saas.sdk.activity.adapter.UDEmojiAdapter;

class TextHolder extends NormalHolder {

    TextHolder(UDIMChatAdatper adapter) {
        super(adapter);
    }

    private TextView mTv;

    @Override
    int getLayoutResId() {
        return adapter.LAYOUT_ID_TEXT;
    }

    @Override
    public void initUI(View view) {
        super.initUI(view);
        this.mTv = (TextView) view.findViewById(adapter.itemText);
    }

    @Override
    View getSubjectContent() {
        return mTv;
    }

    @Override
    void toLeft() {
        super.toLeft();
        mTv.setBackgroundResource(adapter.idBgLeft);
        mTv.setPadding(50,20,20,20);
        // The size is in sp, while bind reads getTextSize back in pixels for emoji sizing.
        mTv.setTextSize(16);
        mTv.setTextColor(adapter.textColorLeft);
        mTv.setLinkTextColor(adapter.textColorLeft);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mTv.getLayoutParams();
        lp.addRule(RelativeLayout.LEFT_OF, 0);
        lp.addRule(RelativeLayout.RIGHT_OF, adapter.idAvatar);

        lp = (RelativeLayout.LayoutParams) retryPanel.getLayoutParams();
        lp.addRule(RelativeLayout.LEFT_OF, 0);
        // The retry panel sits beside the text bubble, away from the avatar.
        lp.addRule(RelativeLayout.RIGHT_OF, adapter.itemText);
    }


    @Override
    public void bind(Context context) {
        // getTextSize is in pixels, truncated to int as the emoji size; the text itself comes from
        // message.text_url.
        mTv.setText(UDEmojiAdapter.replaceEmoji(context, message.text_url, (int) mTv.getTextSize()));
    }

    @Override
    void toRight() {
        super.toRight();
        mTv.setBackgroundResource(adapter.idBgRight);
        mTv.setTextColor(adapter.textColorRight);
        mTv.setLinkTextColor(adapter.textColorRight);
        mTv.setPadding(20, 20, 50, 20);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mTv.getLayoutParams();
        lp.addRule(RelativeLayout.RIGHT_OF, 0);
        lp.addRule(RelativeLayout.LEFT_OF, adapter.idAvatar);
        lp = (RelativeLayout.LayoutParams) retryPanel.getLayoutParams();
        lp.addRule(RelativeLayout.RIGHT_OF, 0);
        lp.addRule(RelativeLayout.LEFT_OF, adapter.itemText);
    }

}
