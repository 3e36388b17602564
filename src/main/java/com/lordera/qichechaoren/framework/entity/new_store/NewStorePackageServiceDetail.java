/*
 * Holds one service line inside a store package: ids, a category, a count and a SKU name, all
 * stored as strings. It is Parcelable so that NewStorePackageService can carry a list of these
 * inside its own parcel. writeToParcel and the Parcel constructor must keep the same field order,
 * and CREATOR builds instances through that constructor.
 */
package com.lordera.qichechaoren.framework.entity.new_store;

import android.os.Parcel;
import android.os.Parcelable;

public class NewStorePackageServiceDetail implements Parcelable {
    private String categoryCode;
    private String categoryId;
    private String id;
    /**
     * The count is a String here, but StorePackageService stores its num as an int, so values
     * copied between the two must be converted.
     */
    private String num;
    private String packageId;
    private String serviceId;
    private String serviceSkuId;
    private String serviceSkuName;

    public String getCategoryCode() {
        return this.categoryCode;
    }

    public String getCategoryId() {
        return this.categoryId;
    }

    public String getId() {
        return this.id;
    }

    public String getNum() {
        return this.num;
    }

    public String getPackageId() {
        return this.packageId;
    }

    public String getServiceId() {
        return this.serviceId;
    }

    public String getServiceSkuId() {
        return this.serviceSkuId;
    }

    public String getServiceSkuName() {
        return this.serviceSkuName;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceSkuId(String serviceSkuId) {
        this.serviceSkuId = serviceSkuId;
    }

    public void setServiceSkuName(String serviceSkuName) {
        this.serviceSkuName = serviceSkuName;
    }

    public int describeContents() {
        return 0;
    }

    public NewStorePackageServiceDetail() {
    }

    /**
     * Writes eight strings in the order id, num, serviceId, categoryId, serviceSkuId,
     * categoryCode, packageId, serviceSkuName, which is not the declaration order. The Parcel
     * constructor reads them back in this order, so any mismatch moves each later value into the
     * wrong field.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.num);
        dest.writeString(this.serviceId);
        dest.writeString(this.categoryId);
        dest.writeString(this.serviceSkuId);
        dest.writeString(this.categoryCode);
        dest.writeString(this.packageId);
        dest.writeString(this.serviceSkuName);
    }

    protected NewStorePackageServiceDetail(Parcel in) {
        this.id = in.readString();
        this.num = in.readString();
        this.serviceId = in.readString();
        this.categoryId = in.readString();
        this.serviceSkuId = in.readString();
        this.categoryCode = in.readString();
        this.packageId = in.readString();
        this.serviceSkuName = in.readString();
    }

    /**
     * NewStorePackageService's readList finds this field by reflection through the class loader it
     * passes, so it must stay public static final and keep the name CREATOR.
     */
    public static final Creator<NewStorePackageServiceDetail> CREATOR = new Creator<NewStorePackageServiceDetail>() {
        public NewStorePackageServiceDetail createFromParcel(Parcel source) {
            return new NewStorePackageServiceDetail(source);
        }

        public NewStorePackageServiceDetail[] newArray(int size) {
            return new NewStorePackageServiceDetail[size];
        }
    };
}
