/*
 * Carries an amount as two independent values, yuan as a double and cent as a long, and moves them
 * through a Parcel via MoneyCreator. Neither setter updates the other field, so the two values can
 * disagree.
 */
package com.lordera.qichechaoren.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * des 金额
 */
public class Money implements Parcelable {
    /**
     * 元
     */
    private double yuan;
    /**
     * 分
     */
    private long cent;
    public static final Creator<Money> CREATOR = new MoneyCreator();

    public double getYuan() {
        // Negative yuan reads as 0 here, e.g. -3.5 gives 0, while the field and the Parcel keep
        // -3.5; NaN fails the comparison and is returned unchanged.
        return yuan < 0 ? 0  : yuan;
    }

    public void setYuan(double yuan) {
        this.yuan = yuan;
    }

    public long getCent() {
        return cent;
    }

    public void setCent(long cent) {
        this.cent = cent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.yuan);
        dest.writeLong(this.cent);
    }

    public Money() {
    }

    /**
     * Reads the double before the long, matching writeToParcel.
     */
    protected Money(Parcel in) {
        this.yuan = in.readDouble();
        this.cent = in.readLong();
    }
}
