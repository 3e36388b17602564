package com.lordera.qichechaoren.goods.datail.view;

import android.view.View;

/** The shopping-flow page's back: as the system's back (the goods page closes the flow first). */
class ShoppingFlowClickListener implements View.OnClickListener {
    private final GoodsShoppingFlowFragment fragment;

    ShoppingFlowClickListener(GoodsShoppingFlowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getActivity() != null) {
            fragment.getActivity().onBackPressed();
        }
    }
}
