package com.lordera.qichechaoren.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Package-private so it can reach WechatPayment's protected Parcel constructor.
 */
final class WechatPaymentCreator implements Parcelable.Creator<WechatPayment> {
    @Override
    public WechatPayment createFromParcel(Parcel source) {
        return new WechatPayment(source);
    }

    @Override
    public WechatPayment[] newArray(int size) {
        return new WechatPayment[size];
    }
}
