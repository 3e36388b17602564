/*
 * Describes one shipped package of an order, with the order id, the latest logistics track, the
 * item list and a status name. As a Parcelable it nests a LogisticsTrack through writeParcelable
 * and writes the OrderPackageItem list through writeTypedList. UndeliveredPackage uses the same
 * fields and the same write order.
 */
package com.lordera.qichechaoren.framework.oldsupport.logistics.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 发货包裹
 */
public class DeliveredPackage implements Parcelable {

    /** 最新一条物流 */
    private LogisticsTrack     latestTrack;
    /** 订单编号 */
    private long               orderId;
    /** 包裹下的了商品列表 */
    private List<OrderPackageItem> packageSkuList;
    /** 状态名称 */
    private String             statusName;

    public DeliveredPackage() {
    }

    public LogisticsTrack getLatestTrack() {
        return latestTrack;
    }

    public long getOrderId() {
        return orderId;
    }

    public List<OrderPackageItem> getPackageSkuList() {
        return packageSkuList;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setLatestTrack(LogisticsTrack latestTrack) {
        this.latestTrack = latestTrack;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setPackageSkuList(List<OrderPackageItem> packageSkuList) {
        this.packageSkuList = packageSkuList;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    @Override
    public String toString() {
        // JSON-like text for logging. latestTrack and orderId are wrapped in quotes, so the nested
        // track's own text appears as one quoted string.
        return "{" +
                "\"packageSkuList\":" + packageSkuList +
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
        // The write order is orderId, latestTrack, item list, statusName, which differs from the
        // field order. The Parcel constructor must read in exactly this order, or every later
        // value is misread.
        dest.writeLong(this.orderId);
        dest.writeParcelable(this.latestTrack, flags);
        dest.writeTypedList(this.packageSkuList);
        dest.writeString(this.statusName);
    }

    protected DeliveredPackage(Parcel in) {
        this.orderId = in.readLong();
        // readParcelable needs the LogisticsTrack class loader to find its CREATOR, and a track
        // written as null comes back as null.
        this.latestTrack = in.readParcelable(LogisticsTrack.class.getClassLoader());
        this.packageSkuList = in.createTypedArrayList(OrderPackageItem.CREATOR);
        this.statusName = in.readString();
    }

    public static final Creator<DeliveredPackage> CREATOR = new Creator<DeliveredPackage>() {
        @Override
        public DeliveredPackage createFromParcel(Parcel source) {
            return new DeliveredPackage(source);
        }

        @Override
        public DeliveredPackage[] newArray(int size) {
            return new DeliveredPackage[size];
        }
    };
}
