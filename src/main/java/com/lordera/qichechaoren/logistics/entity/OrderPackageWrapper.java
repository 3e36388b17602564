/*
 * Parcelable holder for all packages of one order. Gson fills a list of shipped packages from the
 * JSON key "packageList" and one unshipped package from "unDeliveredPackage". MultiPackageActivity
 * turns each shipped package into a detail page and adds one more page when the unshipped package
 * is present.
 */
package com.lordera.qichechaoren.logistics.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class OrderPackageWrapper implements Parcelable {
    /**
     * 包含了所有包裹的数据结构
     */

    /**
     * 所有已配送的包裹
     */
    @SerializedName("packageList")
    private List<DeliveredPackage> deliveredPackageList;
    /**
     * 未发货包裹
     */
    @SerializedName("unDeliveredPackage")
    private UndeliveredPackage undeliveredPackage;

    /**
     * Replaces a null list with an empty one and stores it, so callers can test isEmpty without a
     * null check. Items later added to the returned list are kept.
     */
    public List<DeliveredPackage> getDeliveredPackageList() {
        if (deliveredPackageList == null) {
            deliveredPackageList = new ArrayList<>();
        }
        return deliveredPackageList;
    }

    public void setDeliveredPackageList(List<DeliveredPackage> deliveredPackageList) {
        this.deliveredPackageList = deliveredPackageList;
    }

    public UndeliveredPackage getUndeliveredPackage() {
        return undeliveredPackage;
    }

    /**
     * Despite its name, this sets the whole unshipped package, not a list.
     */
    public void setUndeliveredSkuList(UndeliveredPackage undeliveredPackage) {
        this.undeliveredPackage = undeliveredPackage;
    }

    @Override
    public String toString() {
        return "{" +
            "\"deliveredPackageList\":" + deliveredPackageList +
            ", \"undeliveredPackage\":" + undeliveredPackage +
            '}';
    }

    public OrderPackageWrapper() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the field directly, so a null list survives the round trip as null; the getter
        // then turns it into an empty list.
        dest.writeTypedList(this.deliveredPackageList);
        dest.writeParcelable(this.undeliveredPackage, flags);
    }

    protected OrderPackageWrapper(Parcel in) {
        // Read order matches writeToParcel: the list first, then the unshipped package.
        this.deliveredPackageList = in.createTypedArrayList(DeliveredPackage.CREATOR);
        this.undeliveredPackage = in.readParcelable(UndeliveredPackage.class.getClassLoader());
    }

    public static final Creator<OrderPackageWrapper> CREATOR = new Creator<OrderPackageWrapper>() {
        @Override
        public OrderPackageWrapper createFromParcel(Parcel source) {
            return new OrderPackageWrapper(source);
        }

        @Override
        public OrderPackageWrapper[] newArray(int size) {
            return new OrderPackageWrapper[size];
        }
    };
}
