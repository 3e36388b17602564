package com.lordera.qichechaoren.ordersure.view;

import com.lordera.qichechaoren.framework.base.coupon.modle.UserCouponBean;

/**
 * Hears the coupon picked in an older pay page's coupon list, with its position in the list.
 */
public interface OnCouponResultListener {
    void onCouponSelected(UserCouponBean coupon, int position);
}
