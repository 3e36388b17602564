package com.lordera.qichechaoren.goods.datail.view;

import android.view.View;

public class GoodsShoppingFlowFragment extends GoodsWebFragment {

    @Override
    protected void initWebView() {
        super.initWebView();
        headView.setVisibility(View.VISIBLE);
        // Back clicks go to ShoppingFlowClickListener, which receives this fragment.
        backView.setOnClickListener(new ShoppingFlowClickListener(this));
    }

}
