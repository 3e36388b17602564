/*
 * Shopping-flow page built on the goodsmodule GoodsWebFragment; after the base initView it shows
 * headLayout and wires backView to ShoppingFlowClickListener.
 */
package com.lordera.qichechaoren.goods.datail.view;

import android.view.View;

import com.lordera.qichechaoren.goodsmodule.detail.view.GoodsWebFragment;

public class GoodsShoppingFlowFragment extends GoodsWebFragment {

    @Override
    protected void initView() {
        super.initView();
        headLayout.setVisibility(View.VISIBLE);
        backView.setOnClickListener(new ShoppingFlowClickListener(this));
    }

}
