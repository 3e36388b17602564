/*
 * Lists the user's collected stores in a RecyclerArrayAdapter. Each row is built by
 * StoreCollectionHolder with the presenter passed in, so row actions go through that presenter.
 * While animation is on, a row fades in only when its position is beyond the furthest position
 * animated so far, and its animation is cleared when the row detaches.
 */
package com.lordera.qichechaoren.store.store.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.framework.entity.StoreBean_V2;
import com.lordera.qichechaoren.store.R;
import com.lordera.qichechaoren.store.store.holder.StoreCollectionHolder;
import com.lordera.qichechaoren.store.store.presenter.StoreCollectionPresenter;

public class StoreCollectionAdapter extends RecyclerArrayAdapter<StoreBean_V2> {
    private StoreCollectionPresenter storeCollectionPresenter;
    private boolean mNeedAnimation = true;
    /**
     * Highest position that has faded in; starting at -1 lets position 0 animate on its first
     * bind.
     */
    private int lastPosition = -1;

    public StoreCollectionAdapter(Context context, StoreCollectionPresenter presenter) {
        super(context);
        this.storeCollectionPresenter = presenter;
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        super.OnBindViewHolder(holder, position);
        if (mNeedAnimation) {
            setAnimation(holder.itemView, position);
        }
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (mNeedAnimation) {
            // Stops an unfinished fade when the row leaves the window, so the view is reused
            // without a running animation.
            holder.itemView.clearAnimation();
        }
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new StoreCollectionHolder(parent, R.layout.store_collection_item, storeCollectionPresenter);
    }

    private void setAnimation(View viewToAnimate, int position) {
        // Example: binding positions 0 to 5 while scrolling down fades each one in and leaves
        // lastPosition at 5; scrolling back to 3 shows no fade, because 3 is not greater than 5.
        if (position > lastPosition) {
            Animation anim = AnimationUtils.loadAnimation(viewToAnimate.getContext(), R.anim.fade_in);
            viewToAnimate.startAnimation(anim);
            lastPosition = position;
        }
    }

    /**
     * 是否需要动画
     * @param animation
     */
    public void needAnimation(boolean animation) {
        // When false, rows neither start nor clear animations on bind and detach.
        mNeedAnimation = animation;
    }
}
