/*
 * Goods list adapter that shows a row whose id is 0 through the empty-state holder and every other
 * row through the goods holder.
 */
package com.lordera.qichechaoren.goodsmodule.list.view;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.framework.entity.GoodsListItem;

public class GoodsListAdapter extends RecyclerArrayAdapter<GoodsListItem> {
	public GoodsListAdapter(Context context) {
		super(context);
	}

	@Override
	public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
		switch (viewType) {
			case 1:
				return new EmptyStateViewHolder(parent);
			case 0:
				return new GoodsListViewHolder(parent);
		}
		return null;
	}

	@Override
	public int getViewType(int position) {
		// OnCreateViewHolder maps type 1 to EmptyStateViewHolder and type 0 to
		// GoodsListViewHolder; no other type is produced here.
		if (getItem(position).getId() == 0) { // 需要赋这样一个默认的itemId，以便显示空布局
			return 1;
		}
		return 0;
	}


}
