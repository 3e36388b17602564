/*
 * Describes the items of an order that have not shipped yet, together with a status name, the
 * latest logistics track and the order id. Gson maps the JSON key packageSkuList onto
 * undeliveredSkuList. It is Parcelable with the same write order as DeliveredPackage: order id,
 * track, item list, then status name.
 */
package com.lordera.qichechaoren.framework.oldsupport.logistics.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 描述：订单层级以下未发货的包裹信息
 */
public class UndeliveredPackage implements Parcelable {

    /** 未发货的商品列表 */
    @SerializedName(value = "packageSkuList")
    private List<OrderPackageItem> undeliveredSkuList;
    /** 状态名称 */
    private String             statusName;
    /** 最新一条物流 */
    private LogisticsTrack     latestTrack;
    /** 订单编号 */
    private long               orderId;

    public UndeliveredPackage() {
    }

    public LogisticsTrack getLatestTrack() {
        return latestTrack;
    }

    public long getOrderId() {
        return orderId;
    }

    public String getStatusName() {
        return statusName;
    }

    /**
     * Returns the stored list as it is, so unlike the wrapper's list getter it may return null.
     */
    public List<OrderPackageItem> getUndeliveredSkuList() {
        return undeliveredSkuList;
    }

    public void setLatestTrack(LogisticsTrack latestTrack) {
        this.latestTrack = latestTrack;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public void setUndeliveredSkuList(List<OrderPackageItem> undeliveredSkuList) {
        this.undeliveredSkuList = undeliveredSkuList;
    }

    @Override
    public String toString() {
        // JSON-like text for logging; the item list prints through each element's toString, while
        // latestTrack and orderId are quoted.
        return "{" +
                "\"undeliveredSkuList\":" + undeliveredSkuList +
                ", \"statusName\":\"" + statusName + "\"" +
                ", \"latestTrack\":\"" + latestTrack + "\"" +
                ", \"orderId\":\"" + orderId + "\"" +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order differs from the field order, and the Parcel constructor reads orderId,
        // track, list and statusName in this same sequence.
        dest.writeLong(this.orderId);
        dest.writeParcelable(this.latestTrack, flags);
        dest.writeTypedList(this.undeliveredSkuList);
        dest.writeString(this.statusName);
    }

    protected UndeliveredPackage(Parcel in) {
        this.orderId = in.readLong();
        // A track written as null comes back as null, and the LogisticsTrack class loader lets
        // readParcelable locate its CREATOR.
        this.latestTrack = in.readParcelable(LogisticsTrack.class.getClassLoader());
        this.undeliveredSkuList = in.createTypedArrayList(OrderPackageItem.CREATOR);
        this.statusName = in.readString();
    }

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
