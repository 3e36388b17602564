package com.lordera.qichechaoren.framework.entity;

/**
 * Counts shown on the "me" tab: usable coupons and cards in the card package.
 */
public class OrderNumBean {
    private int couponNumber;
    private int cardNumber;

    public int getCouponNumber() {
        return couponNumber;
    }

    public int getCardNumber() {
        return cardNumber;
    }
}
