package com.lordera.qichechaoren.framework.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** A package (a goods of team type 0) in an order being placed: its id. */
public class OrderSurePackageSubmitBean implements Parcelable {
    private long packageId;

    public OrderSurePackageSubmitBean() {
    }

    public long getPackageId() {
        return packageId;
    }

    public void setPackageId(long packageId) {
        this.packageId = packageId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.packageId);
    }

    protected OrderSurePackageSubmitBean(Parcel in) {
        this.packageId = in.readLong();
    }

    public static final Creator<OrderSurePackageSubmitBean> CREATOR = new Creator<OrderSurePackageSubmitBean>() {
        @Override
        public OrderSurePackageSubmitBean createFromParcel(Parcel source) {
            return new OrderSurePackageSubmitBean(source);
        }

        @Override
        public OrderSurePackageSubmitBean[] newArray(int size) {
            return new OrderSurePackageSubmitBean[size];
        }
    };
}
