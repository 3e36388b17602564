/*
 * Carries the result of a coupon check: a description text and the boolean isSuit, read with
 * isSuit() and written with setSuit().
 */
package com.lordera.qichechaoren.framework.entity;

public class CouponCheckResponseInfo {

    private String desc;
    private boolean isSuit;

    public String getDesc() {
        return desc;
    }

    public boolean isSuit() {
        return isSuit;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setSuit(boolean suit) {
        isSuit = suit;
    }
}
