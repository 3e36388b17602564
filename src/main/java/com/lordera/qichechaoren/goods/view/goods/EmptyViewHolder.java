/*
 * An empty-list row inflated from empty_view. Unlike EmptyTireViewHolder, it takes no settings,
 * and setData only forwards to the base class, so the row shows the layout's own content
 * unchanged.
 */
package com.lordera.qichechaoren.goods.view.goods;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.R;

public class EmptyViewHolder extends BaseViewHolder<Object> {

    @Bind(R.id.tv_empty)
    TextView mTvEmpty;

    @Bind(R.id.layout_empty)
    LinearLayout mLayoutEmpty;

    public EmptyViewHolder(ViewGroup parent) {
        super(parent, R.layout.empty_view);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(Object object) {
        super.setData(object);
    }
}
