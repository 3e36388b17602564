/*
 * Shows a voice recording row: a content panel holding a play icon and a duration label. Playback
 * state lives in message.isPlaying rather than in the view. startAnimationDrawable and
 * endAnimationDrawable flip that flag, and the next toLeft or toRight restores the playing or idle
 * icon on whatever view is recycled for the row. toLeft and toRight also reorder the panel's two
 * children and re-anchor the panel and the retry panel for the side.
 */
package cn.udesk.saas.sdk.activity;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.udesk.media.record.RecordLoader;

class RecordHolder extends NormalHolder {

    RecordHolder(UDIMChatAdatper adapter) {
        super(adapter);
    }

    ImageView playIv;
    TextView durationTv;
    ViewGroup contentPanel;
    /**
     * Side last applied; checkPlayBgWhenBind and resetAnimationAndStart pick left or right
     * drawables from it.
     */
    boolean isLeft;

    @Override
    int getLayoutResId() {
        return adapter.LAYOUT_ID_RECORD;
    }

    public TextView getDuration() {
        return durationTv;
    }

    @Override
    public void initUI(View view) {
        super.initUI(view);
        playIv = (ImageView) view.findViewById(adapter.recordPlay);
        durationTv = (TextView) view.findViewById(adapter.recordDuration);
        contentPanel = (ViewGroup) view.findViewById(adapter.udesk_im_record_item_content);
    }

    @Override
    View getSubjectContent() {
        return contentPanel;
    }

    @Override
    void toLeft() {
        // Set before anything else so checkPlayBgWhenBind below picks the left drawables.
        isLeft = true;
        super.toLeft();
        contentPanel.setBackgroundResource(adapter.idBgLeft);
        // getView calls toLeft/toRight before bind, so this is where a recycled view gets the
        // current message's play icon state.
        checkPlayBgWhenBind();
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) contentPanel.getLayoutParams();
        lp.addRule(RelativeLayout.LEFT_OF, 0);
        lp.addRule(RelativeLayout.RIGHT_OF, adapter.idAvatar);
        // Removing both children first lets addView re-append them in the wanted order, whichever
        // side the recycled view had before.
        contentPanel.removeView(durationTv);
        contentPanel.removeView(playIv);
        contentPanel.addView(durationTv);
        contentPanel.addView(playIv);
        durationTv.setTextColor(adapter.textColorLeft);
        lp = (RelativeLayout.LayoutParams) retryPanel.getLayoutParams();
        lp.addRule(RelativeLayout.LEFT_OF, 0);
        // All other horizontal anchors are cleared so only RIGHT_OF the content panel remains.
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
        lp.addRule(RelativeLayout.RIGHT_OF, adapter.udesk_im_record_item_content);
    }


    private void checkPlayBgWhenBind() {
        if (message.isPlaying) {
            resetAnimationAndStart();
        } else {
            playIv.setImageDrawable(adapter.mContext.getResources().getDrawable(isLeft ? adapter.idPlayLeftDefault : adapter.idPlayRightDefault));
        }
    }

    private void resetAnimationAndStart() {
        // Loading the drawable anew each time restarts the animation from its first frame.
        playIv.setImageDrawable(adapter.mContext.getResources().getDrawable(isLeft ? adapter.idPlayLeft : adapter.idPlayRight));
        Drawable animatedImage = playIv.getDrawable();
        if (animatedImage != null && animatedImage instanceof AnimationDrawable) {
            ((AnimationDrawable) animatedImage).start();
        }
    }

    @Override
    void toRight() {
        isLeft = false;
        super.toRight();
        contentPanel.setBackgroundResource(adapter.idBgRight);
        checkPlayBgWhenBind();
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) contentPanel.getLayoutParams();
        lp.addRule(RelativeLayout.RIGHT_OF, 0);
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
        lp.addRule(RelativeLayout.LEFT_OF, adapter.idAvatar);
        contentPanel.removeView(durationTv);
        contentPanel.removeView(playIv);
        contentPanel.addView(playIv);
        contentPanel.addView(durationTv);
        durationTv.setTextColor(adapter.textColorRight);
        lp = (RelativeLayout.LayoutParams) retryPanel.getLayoutParams();
        lp.addRule(RelativeLayout.RIGHT_OF, 0);
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
        lp.addRule(RelativeLayout.LEFT_OF, adapter.udesk_im_record_item_content);
    }

    @Override
    public void bind(Context context) {
        // A zero duration means it is not known yet, so RecordLoader is asked to load it and the
        // label is not changed here; the adapter's changeVideoTime can later set both the label
        // and message.duration.
        if (message.duration == 0) {
            RecordLoader.load(message);
        } else {
            // A duration of 12 is shown as 12".
            durationTv.setText(message.duration + "\"");
        }
    }

    public void startAnimationDrawable() {
        // The flag is set first so the playing state stays with the message if this view is
        // recycled.
        message.isPlaying = true;
        Drawable animatedImage = playIv.getDrawable();
        // If the idle icon is showing, it is swapped for the side's animated drawable and started.
        if (animatedImage instanceof AnimationDrawable) {
            AnimationDrawable taskDrawable = (AnimationDrawable) animatedImage;
            taskDrawable.start();
        } else {
            resetAnimationAndStart();
        }
    }

    protected void endAnimationDrawable() {
        message.isPlaying = false;
        Drawable animatedImage = playIv.getDrawable();
        // selectDrawable(0) after stop returns the icon to its first frame instead of leaving it
        // mid-animation.
        if (animatedImage != null && animatedImage instanceof AnimationDrawable) {
            ((AnimationDrawable) animatedImage).stop();
            ((AnimationDrawable) animatedImage).selectDrawable(0);
        }
    }
}
