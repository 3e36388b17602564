package com.lordera.qichechaoren.user.me.entity;

/**
 * The coupon list's empty row; its type (0 or 1) picks one of two layouts.
 */
public class EmptyCoupon {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
