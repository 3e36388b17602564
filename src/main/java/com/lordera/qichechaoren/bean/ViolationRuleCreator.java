/*
 * Lets Android rebuild ViolationRule objects from a Parcel through their protected constructor,
 * and makes typed arrays of a requested size.
 */
package com.lordera.qichechaoren.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class ViolationRuleCreator implements Parcelable.Creator<ViolationRule> {
    @Override
    public ViolationRule createFromParcel(Parcel source) {
        return new ViolationRule(source);
    }

    @Override
    public ViolationRule[] newArray(int size) {
        return new ViolationRule[size];
    }
}
