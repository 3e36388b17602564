/*
 * Holds six int counters, one for coupons and five for order states, each with a plain getter and
 * setter.
 */
package com.lordera.qichechaoren.bean;

/**
 * Nothing checks the values: setters accept any int, including negatives, and counters never set
 * read 0.
 */
public class OrderNumBean {
    private int couponNum;//优惠券数目
    private int statPrePay;//待付款
    private int statHaveRec;//已收货数目
    private int statPreSend;//待发货数目
    private int statPreRec;//待收货数目
    private int statPreVal;//待使用数目

    public int getCouponNum() {
        return couponNum;
    }

    public void setCouponNum(int couponNum) {
        this.couponNum = couponNum;
    }

    public int getStatPrePay() {
        return statPrePay;
    }

    public void setStatPrePay(int statPrePay) {
        this.statPrePay = statPrePay;
    }

    public int getStatHaveRec() {
        return statHaveRec;
    }

    public void setStatHaveRec(int statHaveRec) {
        this.statHaveRec = statHaveRec;
    }

    public int getStatPreSend() {
        return statPreSend;
    }

    public void setStatPreSend(int statPreSend) {
        this.statPreSend = statPreSend;
    }

    public int getStatPreRec() {
        return statPreRec;
    }

    public void setStatPreRec(int statPreRec) {
        this.statPreRec = statPreRec;
    }

    public int getStatPreVal() {
        return statPreVal;
    }

    public void setStatPreVal(int statPreVal) {
        this.statPreVal = statPreVal;
    }
}
