/*
 * Creator behind AlipayPayment.CREATOR. It rebuilds an instance through the protected Parcel
 * constructor and allocates typed arrays for Parcel array reads.
 */
package com.lordera.qichechaoren.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class AlipayPaymentCreator implements Parcelable.Creator<AlipayPayment> {
    @Override
    public AlipayPayment createFromParcel(Parcel source) {
        return new AlipayPayment(source);
    }

    @Override
    public AlipayPayment[] newArray(int size) {
        return new AlipayPayment[size];
    }
}
