package com.lordera.qichechaoren.user.cardbag.view.fragment;

import android.content.Intent;
import android.view.View;

import com.lordera.qichechaoren.user.cardbag.view.activity.CardBagUsedActivity;

/**
 * The coupon tab's link opens the coupons no longer usable (used or expired).
 */
class CouponClickListener implements View.OnClickListener {
    private final DiscountCouponFragment fragment;

    CouponClickListener(DiscountCouponFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.getActivity(), CardBagUsedActivity.class));
    }
}
