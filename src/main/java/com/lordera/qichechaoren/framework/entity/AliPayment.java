/*
 * Extends Payment with the string result returned by Alipay, and keeps this subclass parcelable on
 * top of the parcelling that Payment does for its own fields.
 */
package com.lordera.qichechaoren.framework.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 支付宝返回的支付结果
 */
public class AliPayment extends Payment {

    private String alipayResult;

    public String getAlipayResult() {
        return alipayResult;
    }

    public void setAlipayResult(String alipayResult) {
        this.alipayResult = alipayResult;
    }

    @Override
    public String toString() {
        // Builds a brace-wrapped text with the key and the value in quotes; a null result prints
        // as null between the quotes.
        return "{" +
                "\"alipayResult\"=\"" + alipayResult + '\"' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The fields of Payment go first, so the Parcel constructor must call super(in) before it
        // reads alipayResult.
        super.writeToParcel(dest, flags);
        dest.writeString(this.alipayResult);
    }

    public AliPayment() {
    }

    protected AliPayment(Parcel in) {
        super(in);
        this.alipayResult = in.readString();
    }

    public static final Parcelable.Creator<AliPayment> CREATOR = new Parcelable.Creator<AliPayment>() {
        @Override
        public AliPayment createFromParcel(Parcel source) {
            return new AliPayment(source);
        }

        @Override
        public AliPayment[] newArray(int size) {
            return new AliPayment[size];
        }
    };
}
