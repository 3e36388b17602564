/*
 * Response that holds a list of UserCouponBean directly as its coupons field, rather than nesting
 * them under an info object.
 */
package com.lordera.qichechaoren.response;

import com.lordera.qichechaoren.base.coupon.modle.UserCouponBean;

import java.util.List;

public class CouponListResponseInfo extends BaseResponse{

    private List<UserCouponBean> coupons;

    public List<UserCouponBean> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<UserCouponBean> coupons) {
        this.coupons = coupons;
    }

}
