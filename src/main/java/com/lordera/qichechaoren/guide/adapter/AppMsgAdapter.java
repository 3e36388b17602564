/*
 * Feeds AppMsg items into a recycler list and builds every row with MessageViewHolder. When
 * switched on, it slides each row in from the bottom the first time its position is bound.
 * Animation stays off until setAnimationEnabled(true) is called. The highest position animated so
 * far is remembered, so scrolling back up does not replay it.
 */
package com.lordera.qichechaoren.guide.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.entity.AppMsg;
import com.lordera.qichechaoren.guide.holder.MessageViewHolder;

public class AppMsgAdapter extends RecyclerArrayAdapter<AppMsg> {
    /**
     * Highest position animated so far; -1 means none yet, so position 0 qualifies on its first
     * bind.
     */
    private int lastAnimatedPosition = -1;
    private boolean animationEnabled = false;

    public AppMsgAdapter(Context context) {
        super(context);
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int positon) {
        super.OnBindViewHolder(holder, positon);
        if (animationEnabled) startItemAnimation(holder.itemView, positon);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageViewHolder(parent);
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Stops any running animation when the row leaves the window, so a recycled view does not
        // carry a half-finished slide into its next position.
        if (animationEnabled) holder.itemView.clearAnimation();
    }

    private void startItemAnimation(View view, int position) {
        // Only positions beyond the last animated one get the slide. For example, after binding 0
        // to 5, scrolling back to 3 binds without animating, while 6 animates and becomes the new
        // mark.
        if (position > lastAnimatedPosition) {
            Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.item_bottom_in);
            view.startAnimation(animation);
            lastAnimatedPosition = position;
        }
    }

    public void setAnimationEnabled(boolean animationEnabled) {
        this.animationEnabled = animationEnabled;
    }
}
