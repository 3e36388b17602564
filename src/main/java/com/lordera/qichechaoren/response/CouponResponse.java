/*
 * Coupon list response whose info payload is an InfoEntity bundling a title, a red bag link and
 * id, a call code, the coupon list and an illustration URL. HttpData stores this whole response on
 * its event for request type 2 without looking inside info.
 */
package com.lordera.qichechaoren.response;

import com.lordera.qichechaoren.base.coupon.modle.UserCouponBean;

import java.util.List;

/**
 * 优惠券列表返回
 */
public class CouponResponse extends BaseResponse {


    private InfoEntity info;

    public void setInfo(InfoEntity info) {
        this.info = info;
    }

    public InfoEntity getInfo() {
        return info;
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing CouponResponse; it only
     * holds values through getters and setters and does no checks.
     */
    public class InfoEntity {
        /**
         * 标题
         */
        private String title;

        private String redBagUrl;

        /**
         * 接口调用标识
         */
        private int code;

        /**
         * 代金券id
         */
        private int redbagId;


        /**
         * Nothing here initialises this list, so it stays null unless it is set.
         */
        private List<UserCouponBean> coupons;

        private String counponIllustrateUrl;


        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getRedBagUrl() {
            return redBagUrl;
        }

        public void setRedBagUrl(String redBagUrl) {
            this.redBagUrl = redBagUrl;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setRedbagId(int redbagId) {
            this.redbagId = redbagId;
        }

        public void setCoupons(List<UserCouponBean> coupons) {
            this.coupons = coupons;
        }

        public int getRedbagId() {
            return redbagId;
        }

        public List<UserCouponBean> getCoupons() {
            return coupons;
        }

        public String getCounponIllustrateUrl() {
            return counponIllustrateUrl;
        }

        public void setCounponIllustrateUrl(String counponIllustrateUrl) {
            this.counponIllustrateUrl = counponIllustrateUrl;
        }
    }
}
