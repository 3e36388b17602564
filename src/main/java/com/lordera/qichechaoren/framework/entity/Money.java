/*
 * Holds an amount both as a yuan double and as a cent long. The two are set independently, with no
 * conversion or check that they agree. Both travel through a Parcel, yuan first.
 */
package com.lordera.qichechaoren.framework.entity;

import android.os.Parcel;
import android.os.Parcelable;

//金额
public class Money implements Parcelable {

    private double yuan;//人名币单位
    private long cent;//分单位

    public Money() {
    }

    public long getCent() {
        return cent;
    }

    public double getYuan() {
        // A negative yuan reads as 0, so -3.5 gives 0. cent is returned unclamped.
        return yuan < 0 ? 0 : yuan;
    }

    public void setCent(long cent) {
        this.cent = cent;
    }

    public void setYuan(double yuan) {
        this.yuan = yuan;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.yuan);
        // This order must match the reads in the Parcel constructor.
        dest.writeLong(this.cent);
    }

    protected Money(Parcel in) {
        this.yuan = in.readDouble();
        this.cent = in.readLong();
    }

    public static final Parcelable.Creator<Money> CREATOR = new Parcelable.Creator<Money>() {
        @Override
        public Money createFromParcel(Parcel source) {
            return new Money(source);
        }

        @Override
        public Money[] newArray(int size) {
            return new Money[size];
        }
    };
}
