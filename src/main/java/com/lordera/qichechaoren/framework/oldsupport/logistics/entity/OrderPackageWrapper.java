/*
 * Groups an order's packages into a list of shipped DeliveredPackage entries and one
 * UndeliveredPackage. Gson maps them from the JSON keys packageList and unDeliveredPackage. The
 * getter for the shipped list never returns null, because it replaces a missing list with an empty
 * one. As a Parcelable it writes the list and then the nested undelivered package.
 */
package com.lordera.qichechaoren.framework.oldsupport.logistics.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Description ：订单包裹列表
 */

public class OrderPackageWrapper implements Parcelable {

    /** 发货包裹列表 */
    @SerializedName(value = "packageList")
    private List<DeliveredPackage> deliveredPackageList;
    /** 未发货的包裹信息 */
    @SerializedName(value = "unDeliveredPackage")
    private UndeliveredPackage     undeliveredPackage;

    public OrderPackageWrapper() {
    }

    public List<DeliveredPackage> getDeliveredPackageList() {
        // Creates and stores an empty list when Gson left the field null or
        // setDeliveredPackageList was given null, so items a caller adds stay in this object.
        if (deliveredPackageList == null) {
            deliveredPackageList = new ArrayList<>();
        }
        return deliveredPackageList;
    }

    public UndeliveredPackage getUndeliveredPackage() {
        return undeliveredPackage;
    }

    public void setDeliveredPackageList(List<DeliveredPackage> deliveredPackageList) {
        this.deliveredPackageList = deliveredPackageList;
    }

    /**
     * Replaces the whole UndeliveredPackage object that getUndeliveredPackage returns.
     */
    public void setUndeliveredSkuList(UndeliveredPackage undeliveredPackage) {
        this.undeliveredPackage = undeliveredPackage;
    }

    @Override
    public String toString() {
        // Prints the raw field, so a list that was never set shows as null here even though the
        // getter would return an empty list.
        return "{" +
                "\"deliveredPackageList\":" + deliveredPackageList +
                ", \"undeliveredPackage\":" + undeliveredPackage +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the raw field, so a null list round-trips as null and the getter turns it into an
        // empty list later.
        dest.writeTypedList(this.deliveredPackageList);
        dest.writeParcelable(this.undeliveredPackage, flags);
    }

    protected OrderPackageWrapper(Parcel in) {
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
