/*
 * Serves as a list row for GoodsListItem whose content comes only from its layout. setData ignores
 * the item and only attaches a new GotoListClickListener, given this holder, to mBtnGotoList on
 * each bind.
 */
package com.lordera.qichechaoren.goods.view.tire;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.goods.data.GoodsListItem;

public class EmptyViewHolder extends BaseViewHolder<GoodsListItem> {

    @Bind(R.id.tv_empty)
    TextView mTvEmpty;
    @Bind(R.id.btn_goto_list)
    TextView mBtnGotoList;
    @Bind(R.id.layout_empty)
    RelativeLayout mLayoutEmpty;

    @Override
    public void setData(GoodsListItem data) {
        mBtnGotoList.setOnClickListener(new GotoListClickListener(this));
    }

    /**
     * Protected, so only this package or a subclass can build it; fields are bound from itemView
     * right after super stores it.
     */
    protected EmptyViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
