/*
 * Recycler adapter for tire list entries that picks between a product row and an empty-state row
 * and fades rows in as they are first bound. An entry whose item id is 0 is shown with
 * TireListEmptyViewHolder, which is configured from the empty-state fields at the moment it is
 * created. Every other entry uses TireListItemViewHolder, with the sale mode fixed at
 * construction.
 */
package com.lordera.qichechaoren.goodsmodule.list.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.goodsmodule.list.entity.TireListItem;

public class TireListAdapter extends RecyclerArrayAdapter<TireListItem> {
    /**
     * Highest position animated so far; -1 means none, so position 0 animates on its first bind.
     */
    private int lastAnimatedPosition = -1;
    private boolean carTypeSaleMode;
    private boolean showResetButton;
    private int emptyIconRes;
    private String emptyText;
    private String resetText;

    public TireListAdapter(Context context, boolean carTypeSaleMode) {
        super(context);
        this.carTypeSaleMode = carTypeSaleMode;
    }


    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        super.OnBindViewHolder(holder, position);
        animateItemIn(holder.itemView, position);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        // getViewType only returns 0 or 1; any other type would return a null holder.
        switch (viewType) {
            case 0:
                viewHolder = new TireListItemViewHolder(parent, carTypeSaleMode);
                break;
            case 1:
                viewHolder = new TireListEmptyViewHolder(parent, showResetButton, emptyIconRes, emptyText,
                        resetText);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Animation is cleared on product rows only.
        if (holder.getItemViewType() == 0) {
            holder.itemView.clearAnimation();
        }
    }

    /**
     * Call this when the list content is replaced, so that rows animate again from position 0.
     */
    public void resetAnimation() {
        this.lastAnimatedPosition = -1;
    }

    @Override
    public int getViewType(int position) {
        return getItem(position).getItemId() == 0 ? 1 : 0;
    }

    /**
     * Read only when an empty-state holder is created, so set this and setEmptyState before that
     * row is bound.
     */
    public void setShowResetButton(boolean showResetButton) {
        this.showResetButton = showResetButton;
    }

    private void animateItemIn(View itemView, int position) {
        // Rows animate only beyond the furthest position already animated. Example: after binding
        // 0 to 5, rebinding 3 while scrolling back plays nothing, and binding 6 plays the
        // animation and moves the mark to 6.
        if (position > lastAnimatedPosition) {
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(itemView, "scaleY", 0.6f, 1f);
            ObjectAnimator alpha = ObjectAnimator.ofFloat(itemView, "alpha", 0.0f, 1.0f);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(scaleY).with(alpha);
            animatorSet.setDuration(500);
            animatorSet.start();
            lastAnimatedPosition = position;
        }
    }


    public void setEmptyState(int iconRes, String emptyText, String resetText) {
        this.emptyIconRes = iconRes;
        this.emptyText = emptyText;
        this.resetText = resetText;
    }
}
