package com.lordera.qichechaoren.base.coupon.modle;

import android.os.Parcel;
import android.os.Parcelable;

final class UserCouponCreator implements Parcelable.Creator<UserCouponBean> {
    @Override
    public UserCouponBean createFromParcel(Parcel source) {
        return new UserCouponBean(source);
    }

    @Override
    public UserCouponBean[] newArray(int size) {
        return new UserCouponBean[size];
    }
}
