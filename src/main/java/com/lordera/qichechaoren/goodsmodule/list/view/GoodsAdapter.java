/*
 * RecyclerArrayAdapter for goods items: an item with id 0 is shown as an empty-state row, and any
 * other item as a normal goods row.
 */
package com.lordera.qichechaoren.goodsmodule.list.view;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.framework.entity.GoodsListItem;

import java.util.List;

public class GoodsAdapter extends RecyclerArrayAdapter<GoodsListItem> {

    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_EMPTY = 1;

    public GoodsAdapter(Context context) {
        super(context);
    }

    public GoodsAdapter(Context context, List<GoodsListItem> objects) {
        super(context, objects);
    }

    public GoodsAdapter(Context context, GoodsListItem[] objects) {
        super(context, objects);
    }

    @Override
    public int getViewType(int position) {
        // Id 0 marks the empty placeholder, so real goods need a nonzero id to be shown as goods
        // rows.
        if (getItem(position).getId() == 0) {
            return TYPE_EMPTY;
        }
        return TYPE_NORMAL;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_NORMAL:
                return new GoodsViewHolder(parent);
            case TYPE_EMPTY:
                return new EmptyViewHolder(parent);
        }
        // Only the two types returned by getViewType reach this switch; any other value returns
        // null.
        return null;
    }
}
