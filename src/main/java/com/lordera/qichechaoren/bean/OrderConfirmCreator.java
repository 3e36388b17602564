/*
 * Rebuilds OrderConfirm from a Parcel through its protected constructor and allocates OrderConfirm
 * arrays.
 */
package com.lordera.qichechaoren.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class OrderConfirmCreator implements Parcelable.Creator<OrderConfirm> {
    @Override
    public OrderConfirm createFromParcel(Parcel source) {
        return new OrderConfirm(source);
    }

    @Override
    public OrderConfirm[] newArray(int size) {
        return new OrderConfirm[size];
    }
}
