/*
 * Row holder that inflates the goods-list empty layout and looks up its text and container views;
 * setData only defers to the base binding.
 */
package com.lordera.qichechaoren.goodsmodule.list.view;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.goodsmodule.R;

public class EmptyStateViewHolder extends BaseViewHolder<Object> {
	public EmptyStateViewHolder(ViewGroup parent) {
		super(parent, R.layout.goods_list_empty);
		TextView tv_empty=$(R.id.tv_empty);
		LinearLayout ll_empty=$(R.id.layout_empty);
	}

	@Override
	public void setData(Object data) {
		super.setData(data);
	}
}
