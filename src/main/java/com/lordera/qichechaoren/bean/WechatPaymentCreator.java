/*
 * Implements Parcelable.Creator for the WechatPayment imported from the framework entity package,
 * which takes precedence over the same-named class in this package; newArray returns an array of
 * nulls of the requested size.
 */
package com.lordera.qichechaoren.bean;

import com.lordera.qichechaoren.framework.entity.WechatPayment;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Package-private; WechatPayment's own creator rebuilds it from the Parcel.
 */
final class WechatPaymentCreator implements Parcelable.Creator<WechatPayment> {
    @Override
    public WechatPayment createFromParcel(Parcel source) {
        return WechatPayment.CREATOR.createFromParcel(source);
    }

    @Override
    public WechatPayment[] newArray(int size) {
        return new WechatPayment[size];
    }
}
