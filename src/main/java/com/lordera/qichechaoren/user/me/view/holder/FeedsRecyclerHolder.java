/*
 * Row holder that wraps a FeedsView built in code instead of an inflated layout, so the layout
 * resource argument is ignored. Each FeedsList is handed to that view together with the holder's
 * adapter position.
 */
package com.lordera.qichechaoren.user.me.view.holder;

import android.support.annotation.LayoutRes;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.user.me.entity.FeedsList;
import com.lordera.qichechaoren.user.me.view.FeedsView;

/**
 * 故事汽车人FeedsRecyclerHolder
 */

public class FeedsRecyclerHolder extends BaseViewHolder<FeedsList> {
    private FeedsView feedsView;

    public FeedsRecyclerHolder(ViewGroup parent, @LayoutRes int res) {
        // The FeedsView becomes itemView, which is why the cast on the next line always succeeds.
        super(new FeedsView(parent.getContext()));
        feedsView = (FeedsView)itemView;
    }

    @Override
    public void setData(FeedsList feedsList) {
        // Null data skips binding and leaves the view's previous content in place. The base
        // setData is not called.
        if (feedsView != null && feedsList != null) {
            feedsView.setData(feedsList, getAdapterPosition());
        }
    }
}
