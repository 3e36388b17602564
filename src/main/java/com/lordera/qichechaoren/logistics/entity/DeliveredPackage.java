/*
 * Parcelable model of one shipped package: its status text, the items it holds, its latest
 * tracking record and the order id. Instances travel into DeliveredPackageDetailFragment through
 * an arguments Bundle. writeToParcel and the Parcel constructor must therefore keep the same field
 * order: order id, track, item list, status.
 */
package com.lordera.qichechaoren.logistics.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DeliveredPackage implements Parcelable {
    /**
     * 配送包裹（已发货包裹）数据结构
     */

    /**
     * 当前包裹的状态（已签收，已发货...）
     */
    private String statusName;
    /**
     * 该物流包裹中的商品
     */
    private List<OrderPackageItem> packageSkuList;
    /**
     * 最新的物流信息
     */
    private LogisticsTrack latestTrack;

    /**
     * Order this package belongs to; it is passed, with the track's company and number, when the
     * fragment opens the logistics screen.
     */
    private long orderId;

    public List<OrderPackageItem> getPackageSkuList() {
        return packageSkuList;
    }

    public void setPackageSkuList(List<OrderPackageItem> packageSkuList) {
        this.packageSkuList = packageSkuList;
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
        // Builds a JSON-like string for logging; latestTrack and orderId are wrapped in quotes, so
        // their values print as strings.
        return "{" +
            "\"packageSkuList\":" + packageSkuList +
            ", \"statusName\":\"" + statusName + '\"' +
            ", \"latestTrack\":\"" + latestTrack + '\"' +
            ", \"orderId\":\"" + orderId + '\"' +
            '}';
    }

    public DeliveredPackage() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in the same order as the Parcel constructor below; a mismatch would read the
        // long into the wrong field and misalign every field after it.
        dest.writeLong(this.orderId);
        dest.writeParcelable(this.latestTrack, flags);
        // writeTypedList records a null list as a marker, so createTypedArrayList returns null
        // again rather than an empty list.
        dest.writeTypedList(this.packageSkuList);
        dest.writeString(this.statusName);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them.
     */
    protected DeliveredPackage(Parcel in) {
        this.orderId = in.readLong();
        this.latestTrack = in.readParcelable(LogisticsTrack.class.getClassLoader());
        this.packageSkuList = in.createTypedArrayList(OrderPackageItem.CREATOR);
        this.statusName = in.readString();
    }

    /**
     * Used by Parcel and Bundle.getParcelable to rebuild instances, and by OrderPackageWrapper to
     * read its shipped list.
     */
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
