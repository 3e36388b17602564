/*
 * Holds a single long marketCouponType value, with a plain getter and setter.
 */
package com.lordera.qichechaoren.user.me.entity;

public class CommandRedBagBean {

    private long marketCouponType;

    public long getMarketCouponType() {
        return marketCouponType;
    }

    public void setMarketCouponType(long marketCouponType) {
        this.marketCouponType = marketCouponType;
    }
}
