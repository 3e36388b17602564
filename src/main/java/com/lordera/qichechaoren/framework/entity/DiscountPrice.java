/*
 * Holds three money values as doubles (orig, real and tranFee) and passes them between Android
 * components as a Parcelable in that order.
 */
package com.lordera.qichechaoren.framework.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 卡券价钱, 原价，实价
 */
public class DiscountPrice implements Parcelable {
    /**
     * 卡券优惠的原价
     */
    private double orig;
    /**
     * 卡券优惠真正减免的价钱
     */
    private double real;
    private double tranFee;

    public DiscountPrice() {
    }

    public double getOrig() {
        return orig;
    }

    public double getReal() {
        return real;
    }

    public double getTranFee() {
        return tranFee;
    }

    public void setOrig(double orig) {
        this.orig = orig;
    }

    public void setReal(double real) {
        this.real = real;
    }

    public void setTranFee(double tranFee) {
        this.tranFee = tranFee;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.orig);
        dest.writeDouble(this.real);
        dest.writeDouble(this.tranFee);
    }

    /**
     * All three values share one type, so reordering the reads or the writes on only one side
     * would not fail but would mix up the values.
     */
    protected DiscountPrice(Parcel in) {
        this.orig = in.readDouble();
        this.real = in.readDouble();
        this.tranFee = in.readDouble();
    }

    public static final Creator<DiscountPrice> CREATOR = new Creator<DiscountPrice>() {
        @Override
        public DiscountPrice createFromParcel(Parcel source) {
            return new DiscountPrice(source);
        }

        @Override
        public DiscountPrice[] newArray(int size) {
            return new DiscountPrice[size];
        }
    };
}
