package com.lordera.qichechaoren.user.cardbag.view.fragment;

import android.view.View;

import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.tags.ApiUrls;

/**
 * Opens the page telling how coupons are used.
 */
class CouponExplainClickListener implements View.OnClickListener {
    private final DiscountCouponFragment fragment;

    CouponExplainClickListener(DiscountCouponFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        RouteHelper.openWebPage(fragment.getActivity(), ApiUrls.CARD_EXPLAIN_PAGE);
    }
}
