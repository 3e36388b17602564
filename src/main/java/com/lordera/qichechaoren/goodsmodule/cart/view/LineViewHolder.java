/*
 * Divider row that only inflates the goods_cart_line layout and binds no data; its tag 2 sets it
 * apart from the goods rows.
 */
package com.lordera.qichechaoren.goodsmodule.cart.view;

import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.goodsmodule.R;

public class LineViewHolder extends BaseViewHolder<Object> {
    public static final int VIEW_TAG = 2;
    public LineViewHolder(ViewGroup parent ) {
        super(parent, R.layout.goods_cart_line);
    }
}
