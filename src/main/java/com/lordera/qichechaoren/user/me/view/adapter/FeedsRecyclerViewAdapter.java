/*
 * Supplies FeedsList items to an EasyRecyclerView list, with one FeedsRecyclerHolder per row.
 * Counting, binding, view types and item lookup all go straight to RecyclerArrayAdapter unchanged,
 * so the base class owns the data list and its order.
 */
package com.lordera.qichechaoren.user.me.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.user.me.entity.FeedsList;
import com.lordera.qichechaoren.user.me.view.holder.FeedsRecyclerHolder;

import java.util.List;

/**
 * 故事汽车人FeedsRecyclerViewAdapter
 */

public class FeedsRecyclerViewAdapter extends RecyclerArrayAdapter<FeedsList> {
    public FeedsRecyclerViewAdapter(Context context) {
        super(context);
    }

    /**
     * The array and List constructors seed the adapter's data with initial items, while the
     * Context-only form starts empty and relies on later adds.
     */
    public FeedsRecyclerViewAdapter(Context context, FeedsList[] objects) {
        super(context, objects);
    }

    public FeedsRecyclerViewAdapter(Context context, List<FeedsList> objects) {
        super(context, objects);
    }

    /**
     * Every view type gets the same holder. The 0 passed as layout resource has no effect, because
     * FeedsRecyclerHolder builds its own FeedsView instead of inflating a layout.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        //FeedsView自行创建视图，无需布局资源
        return new FeedsRecyclerHolder(parent, 0);
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        super.OnBindViewHolder(holder, position);
    }

    @Override
    public int getViewType(int position) {
        return super.getViewType(position);
    }

    @Override
    public FeedsList getItem(int position) {
        return super.getItem(position);
    }
}
