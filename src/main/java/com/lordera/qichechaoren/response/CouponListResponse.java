/*
 * Marked deprecated, so code that uses it draws compiler warnings; it still carries a list of
 * UserCouponBean entries in info alongside BaseResponse.
 */
package com.lordera.qichechaoren.response;

import com.lordera.qichechaoren.base.coupon.modle.UserCouponBean;

import java.util.List;

@Deprecated
public class CouponListResponse extends BaseResponse {
    private List<UserCouponBean> info;

    public List<UserCouponBean> getInfo() {
        return info;
    }

    public void setInfo(List<UserCouponBean> info) {
        this.info = info;
    }
}
