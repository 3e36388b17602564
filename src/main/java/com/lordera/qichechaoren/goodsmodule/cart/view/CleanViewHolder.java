/*
 * Binds the list row that clears the cart's invalid goods: it ignores its data and sets a click
 * listener that asks the presenter to clean them.
 */
package com.lordera.qichechaoren.goodsmodule.cart.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.goodsmodule.R;
import com.lordera.qichechaoren.goodsmodule.cart.presenter.ICartPresenter;

/**
 * Cart失效商品cleanHolder
 */
public class CleanViewHolder extends BaseViewHolder<Object> {

    public static final int VIEW_TAG = 1;
    private final ICartPresenter mCartPresenter;
    private TextView clean;

    public CleanViewHolder(ViewGroup parent, ICartPresenter cartPresenter) {
        super(parent, R.layout.goods_cart_clean);
        mCartPresenter = cartPresenter;
        clean = $(R.id.clean);
    }

    @Override
    public void setData(Object data) {
        // Set on every bind, so a recycled row keeps one listener.
        clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCartPresenter.cleanLoseGoods();
            }
        });
    }
}
