/*
 * Holds a store's operating state: a time string, an int status, a display text and an
 * opening-time string. It parcels these so a StoreBean_V2 can carry it inside its own Parcel.
 * Fields go out in writeToParcel and come back in the Parcel constructor in the same four-slot
 * order.
 */
package com.lordera.qichechaoren.store.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * description 运营对象
 */
public class StoreOperateStatus implements Parcelable {

    private String operatingTime;
    /**
     * Stored and parceled as a raw int; nothing in this class limits which values it may hold.
     */
    private int operatingStatus;
    private String operatingText;
    private String openBusinessTime;

    public String getOperatingTime() {
        return operatingTime;
    }

    public void setOperatingTime(String operatingTime) {
        this.operatingTime = operatingTime;
    }

    public int getOperatingStatus() {
        return operatingStatus;
    }

    public void setOperatingStatus(int operatingStatus) {
        this.operatingStatus = operatingStatus;
    }

    public String getOperatingText() {
        return operatingText;
    }

    public void setOperatingText(String operatingText) {
        this.operatingText = operatingText;
    }

    public String getOpenBusinessTime() {
        return openBusinessTime;
    }

    public void setOpenBusinessTime(String openBusinessTime) {
        this.openBusinessTime = openBusinessTime;
    }

    public StoreOperateStatus() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the int between the strings in the order time, status, text, opening time, and the
     * Parcel constructor must read them in that same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.operatingTime);
        dest.writeInt(this.operatingStatus);
        dest.writeString(this.operatingText);
        dest.writeString(this.openBusinessTime);
    }

    protected StoreOperateStatus(Parcel in) {
        this.operatingTime = in.readString();
        this.operatingStatus = in.readInt();
        this.operatingText = in.readString();
        this.openBusinessTime = in.readString();
    }

    /**
     * Looked up by the name CREATOR when StoreBean_V2 calls readParcelable for its
     * operatingObject.
     */
    public static final Parcelable.Creator<StoreOperateStatus> CREATOR = new Parcelable.Creator<StoreOperateStatus>() {
        @Override
        public StoreOperateStatus createFromParcel(Parcel source) {
            return new StoreOperateStatus(source);
        }

        @Override
        public StoreOperateStatus[] newArray(int size) {
            return new StoreOperateStatus[size];
        }
    };
}
