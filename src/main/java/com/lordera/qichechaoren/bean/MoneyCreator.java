/*
 * Rebuilds Money from a Parcel through its protected constructor and allocates Money arrays.
 */
package com.lordera.qichechaoren.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class MoneyCreator implements Parcelable.Creator<Money> {
    @Override
    public Money createFromParcel(Parcel source) {
        return new Money(source);
    }

    @Override
    public Money[] newArray(int size) {
        return new Money[size];
    }
}
