/*
 * Parcelable model of the part of an order not yet shipped. It has the same fields and the same
 * parcel order as DeliveredPackage: order id, latest track, item list, status text. Gson fills the
 * item list from the JSON key "packageSkuList". The instance arrives inside OrderPackageWrapper
 * and is handed to UndeliveredPackageDetailFragment.
 */
package com.lordera.qichechaoren.logistics.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UndeliveredPackage implements Parcelable {

    /**
     * 当前包裹的状态（未发货）
     */
    private String statusName;
    /**
     * 该物流包裹中的商品
     */
    @SerializedName("packageSkuList")
    private List<OrderPackageItem> undeliveredSkuList;
    /**
     * 最新的物流信息
     */
    private LogisticsTrack latestTrack;

    /**
     * Order id from the server response; it is parceled first.
     */
    private long orderId;

    public List<OrderPackageItem> getUndeliveredSkuList() {
        return undeliveredSkuList;
    }

    public void setUndeliveredSkuList(List<OrderPackageItem> undeliveredSkuList) {
        this.undeliveredSkuList = undeliveredSkuList;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public LogisticsTrack getLatestTrack() {
        return latestTrack;
    }

    public void setLatestTrack(LogisticsTrack latestTrack) {
        this.latestTrack = latestTrack;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    @Override
    public String toString() {
        // Same JSON-like layout as DeliveredPackage.toString, with the list under the key
        // undeliveredSkuList.
        return "{" +
            "\"undeliveredSkuList\":" + undeliveredSkuList +
            ", \"statusName\":\"" + statusName + '\"' +
            ", \"latestTrack\":\"" + latestTrack + '\"' +
            ", \"orderId\":\"" + orderId + '\"' +
            '}';
    }

    public UndeliveredPackage() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is order id, track, items, status; the Parcel constructor must read in the
        // same sequence, or every later field is misread.
        dest.writeLong(this.orderId);
        dest.writeParcelable(this.latestTrack, flags);
        // A null list is written as a marker and read back as null, not as an empty list.
        dest.writeTypedList(this.undeliveredSkuList);
        dest.writeString(this.statusName);
    }

    /**
     * Mirrors writeToParcel step for step.
     */
    protected UndeliveredPackage(Parcel in) {
        this.orderId = in.readLong();
        this.latestTrack = in.readParcelable(LogisticsTrack.class.getClassLoader());
        this.undeliveredSkuList = in.createTypedArrayList(OrderPackageItem.CREATOR);
        this.statusName = in.readString();
    }

    /**
     * Used by OrderPackageWrapper's Parcel constructor through readParcelable, and by Bundle
     * lookups.
     */
    public static final Creator<UndeliveredPackage> CREATOR = new Creator<UndeliveredPackage>() {
        @Override
        public UndeliveredPackage createFromParcel(Parcel source) {
            return new UndeliveredPackage(source);
        }

        @Override
        public UndeliveredPackage[] newArray(int size) {
            return new UndeliveredPackage[size];
        }
    };
}
