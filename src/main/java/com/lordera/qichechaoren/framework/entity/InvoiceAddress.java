/*
 * Address type for invoices that adds no fields. Parcel writing and reading are passed through to
 * AddressBean. Its own CREATOR makes unparcelling produce an InvoiceAddress rather than a plain
 * AddressBean.
 */
package com.lordera.qichechaoren.framework.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class InvoiceAddress extends AddressBean {


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public InvoiceAddress() {
    }

    protected InvoiceAddress(Parcel in) {
        super(in);
    }

    /**
     * Invoice reads its address with readParcelable, which looks up this CREATOR by class name.
     */
    public static final Parcelable.Creator<InvoiceAddress> CREATOR = new
        Parcelable.Creator<InvoiceAddress>() {
        @Override
        public InvoiceAddress createFromParcel(Parcel source) {
            return new InvoiceAddress(source);
        }

        @Override
        public InvoiceAddress[] newArray(int size) {
            return new InvoiceAddress[size];
        }
    };
}
