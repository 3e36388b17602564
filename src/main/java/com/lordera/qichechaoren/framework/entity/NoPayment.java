/*
 * Payment subtype that adds no fields. Parcel writing and reading both go through Payment. Its own
 * CREATOR makes a parceled NoPayment come back as NoPayment rather than Payment.
 */
package com.lordera.qichechaoren.framework.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class NoPayment extends Payment {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only Payment's fields are written, and the Parcel constructor reads them back through
        // super(in).
        super.writeToParcel(dest, flags);
    }

    public NoPayment() {
    }

    protected NoPayment(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<NoPayment> CREATOR = new Parcelable.Creator<NoPayment>() {
        @Override
        public NoPayment createFromParcel(Parcel source) {
            return new NoPayment(source);
        }

        @Override
        public NoPayment[] newArray(int size) {
            return new NoPayment[size];
        }
    };
}
