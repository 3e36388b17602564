/*
 * Supplies CartGoods rows to the cart RecyclerView and picks a holder from each item's own view
 * type. Every holder except the separator receives the presenter, so row actions go straight back
 * to it.
 */
package com.lordera.qichechaoren.goodsmodule.cart.view;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.goodsmodule.cart.entity.CartGoods;
import com.lordera.qichechaoren.goodsmodule.cart.presenter.ICartPresenter;

public class CartAdapter extends RecyclerArrayAdapter<CartGoods> {

    private final ICartPresenter mCartPresenter;

    public CartAdapter(Context context, ICartPresenter cartPresenter) {
        super(context);
        this.mCartPresenter = cartPresenter;
    }

    @Override
    public int getViewType(int position) {
        // The row type comes from the item itself, not the position.
        return getItem(position).getViewType();
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // 0: 商品, 3: 编辑中的商品, 1: 清空失效商品, 其他: 分隔行
        switch (viewType) {
            case 0:
                return new GoodsViewHolder(parent, mCartPresenter);
            case 3:
                return new GoodsEditViewHolder(parent, mCartPresenter);
            case 1:
                return new CleanViewHolder(parent, mCartPresenter);
        }
        return new LineViewHolder(parent);
    }
}
