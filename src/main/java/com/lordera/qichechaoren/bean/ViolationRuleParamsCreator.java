/*
 * Builds ViolationRuleParams from a Parcel through its protected constructor, for Android and for
 * ViolationRule's readParcelable, and makes arrays of it.
 */
package com.lordera.qichechaoren.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class ViolationRuleParamsCreator implements Parcelable.Creator<ViolationRuleParams> {
    @Override
    public ViolationRuleParams createFromParcel(Parcel source) {
        return new ViolationRuleParams(source);
    }

    @Override
    public ViolationRuleParams[] newArray(int size) {
        return new ViolationRuleParams[size];
    }
}
