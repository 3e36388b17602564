/*
 * Holds a coupon-list reply: the BaseResponse part plus an info object with the user's coupons and
 * a red-bag offer (title, link, id). Callers read getInfo() and then walk getCoupons(), where each
 * entry is a UserCouponBean.
 */
package com.lordera.qichechaoren.framework.base.coupon.modle;

import com.lordera.qichechaoren.framework.base.common.ProguardKeepMembers;
import com.lordera.qichechaoren.framework.entity.BaseResponse;

import java.util.List;

public class CouponListResponse extends BaseResponse {

    /**
     * Stays null until setInfo assigns it, and getInfo returns it unchecked, so callers must test
     * for null before reading coupons.
     */
    private CouponListInfo info;

    public CouponListInfo getInfo() {
        return info;
    }

    public void setInfo(CouponListInfo info) {
        this.info = info;
    }

    /**
     * A non-static inner class, so each instance is bound to an enclosing CouponListResponse
     * instance. Its int fields start at 0 and its references at null until set.
     */
    public class CouponListInfo implements ProguardKeepMembers {
        //优惠券code
        private int code;
        //领取红包标题
        private String title;
        //领取地址
        private String redBagUrl;

        private String counponIllustrateUrl;

        //红包id
        private int redbagId;
        // 优惠券列表
        private List<UserCouponBean> coupons;

        public int getCode() {
            return this.code;
        }

        public String getCounponIllustrateUrl() {
            return this.counponIllustrateUrl;
        }

        /**
         * Returns the stored list itself rather than a copy, so changes made through it show up
         * here. It is null when never set.
         */
        public List<UserCouponBean> getCoupons() {
            return this.coupons;
        }

        public String getRedBagUrl() {
            return this.redBagUrl;
        }

        public int getRedbagId() {
            return this.redbagId;
        }

        public String getTitle() {
            return this.title;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setCounponIllustrateUrl(String counponIllustrateUrl) {
            this.counponIllustrateUrl = counponIllustrateUrl;
        }

        public void setCoupons(List<UserCouponBean> coupons) {
            this.coupons = coupons;
        }

        public void setRedBagUrl(String redBagUrl) {
            this.redBagUrl = redBagUrl;
        }

        public void setRedbagId(int redbagId) {
            this.redbagId = redbagId;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
