/*
 * Carries three double amounts (orig, real and tranFee) with plain accessors. It implements
 * Parcelable, so it can be passed in Android intents and bundles. writeToParcel and the Parcel
 * constructor must keep the same three-value order.
 */
package com.lordera.qichechaoren.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DiscountPrice implements Parcelable {
    private double orig;
    private double real;
    private double tranFee;

    public double getOrig() {
        return orig;
    }

    public void setOrig(double orig) {
        this.orig = orig;
    }

    public double getReal() {
        return real;
    }

    public void setReal(double real) {
        this.real = real;
    }

    public double getTranFee() {

        return tranFee;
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
        // Written as three consecutive doubles in the order orig, real, tranFee. The Parcel
        // constructor relies on this sequence.
        dest.writeDouble(this.orig);
        dest.writeDouble(this.real);
        dest.writeDouble(this.tranFee);
    }

    public DiscountPrice() {
    }

    protected DiscountPrice(Parcel in) {
        this.orig = in.readDouble();
        this.real = in.readDouble();
        this.tranFee = in.readDouble();
    }

    public static final Parcelable.Creator<DiscountPrice> CREATOR = new Parcelable.Creator<DiscountPrice>() {
        public DiscountPrice createFromParcel(Parcel source) {
            return new DiscountPrice(source);
        }

        public DiscountPrice[] newArray(int size) {
            return new DiscountPrice[size];
        }
    };
}
