/*
 * Row holder for the goods list's empty-state item: it inflates goods_list_empty and looks up its
 * text and container views. setData binds nothing beyond the base class, so the layout's own
 * content is what shows.
 */
package com.lordera.qichechaoren.goodsmodule.list.view;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.goodsmodule.R;

public class EmptyViewHolder extends BaseViewHolder<Object> {

    TextView mTvEmpty;
    LinearLayout mLayoutEmpty;


    public EmptyViewHolder(ViewGroup itemView) {
        super(itemView, R.layout.goods_list_empty);
        mTvEmpty = $(R.id.tv_empty);
        mLayoutEmpty = $(R.id.layout_empty);
    }

    @Override
    public void setData(Object o) {
        super.setData(o);
    }
}
