package com.lordera.qichechaoren.framework.entity;

import android.os.Parcel;

/**
 * The answer of a Bank of Communications card payment (paid on the server; nothing to add).
 */
public class BocomPayment extends Payment {
    public BocomPayment() {
    }

    protected BocomPayment(Parcel in) {
        super(in);
    }

    public static final Creator<BocomPayment> CREATOR = new Creator<BocomPayment>() {
        @Override
        public BocomPayment createFromParcel(Parcel in) {
            return new BocomPayment(in);
        }

        @Override
        public BocomPayment[] newArray(int size) {
            return new BocomPayment[size];
        }
    };
}
