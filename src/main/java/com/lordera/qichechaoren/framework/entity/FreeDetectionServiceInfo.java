/*
 * Holds the details of one detection service product: ids, categories, description text, an image,
 * three amounts and a list of free detection items. Gson maps the JSON keys clearAmtCent,
 * saleAmtCent and marketAmtCent onto shorter field names, and the amounts are held as long.
 * getServiceId turns secondCategory into a number, toString builds JSON-like text for display, and
 * the Parcelable pair writes and reads all twelve fields in one fixed order.
 */
package com.lordera.qichechaoren.framework.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @title 检测服务详情信息
 */

public class FreeDetectionServiceInfo implements Parcelable {

    private String firstCategory;

    private String productId;

    private String storeId;
    /**
     * Gson reads and writes this field under the key clearAmtCent only; a JSON key named clearAmt
     * would leave it at 0.
     */
    @SerializedName("clearAmtCent")
    private long clearAmt;

    private String imgUrl;

    private String productDesc;

    private String secondCategory;

    private String categoryCode;

    private String productName;
    /**
     * Mapped from saleAmtCent in the same way, so the JSON key, not the field name, must match the
     * server.
     */
    @SerializedName("saleAmtCent")
    private long saleAmt;
    /**
     * Mapped from marketAmtCent; the field keeps its default of 0 when the key is absent.
     */
    @SerializedName("marketAmtCent")
    private long marketAmt;

    private List<String> freeDetectionList;

    public String getCategoryCode() {
        return categoryCode;
    }

    public long getClearAmt() {
        return clearAmt;
    }

    public String getFirstCategory() {
        return firstCategory;
    }

    public List<String> getFreeDetectionList() {
        return freeDetectionList;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public long getMarketAmt() {
        return marketAmt;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public long getSaleAmt() {
        return saleAmt;
    }

    public String getSecondCategory() {
        return secondCategory;
    }

    public long getServiceId() {
        // Returns 0 when secondCategory is null or is not a whole number that fits in a long. For
        // example, 12 gives 12, while abc gives 0.
        if (secondCategory == null) {
            return 0;
        }
        long serviceId = 0;
        try {
            serviceId = Long.valueOf(secondCategory);
        } catch (Exception e) {
            serviceId = 0;
        }
        return serviceId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public void setClearAmt(long clearAmt) {
        this.clearAmt = clearAmt;
    }

    public void setFirstCategory(String firstCategory) {
        this.firstCategory = firstCategory;
    }

    public void setFreeDetectionList(List<String> freeDetectionList) {
        this.freeDetectionList = freeDetectionList;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setMarketAmt(long marketAmt) {
        this.marketAmt = marketAmt;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setSaleAmt(long saleAmt) {
        this.saleAmt = saleAmt;
    }

    public void setSecondCategory(String secondCategory) {
        this.secondCategory = secondCategory;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    @Override
    public String toString() {
        // Builds JSON-like text from every field except imgUrl; null strings and a null list print
        // as null.
        return "{" +
                "firstCategory\"=\"" + firstCategory + "\"," +
                "\"productId\"=\"" + productId + "\"," +
                "\"storeId\"=\"" + storeId + "\"," +
                "\"clearAmt\"=" + clearAmt + "," +
                "\"productDesc\"=\"" + productDesc + "\"," +
                "\"secondCategory\"=\"" + secondCategory + "\"," +
                "\"categoryCode\"=\"" + categoryCode + "\"," +
                "\"productName\"=\"" + productName + "\"," +
                "\"saleAmt\"=" + saleAmt + "," +
                "\"marketAmt\"=" + marketAmt + "," +
                "\"freeDetectionList\"=\"" + freeDetectionList + "\"" +
                '}';
    }

    /**
     * Public no-argument constructor used by Gson and by code that fills the object through
     * setters; declaring the Parcel constructor removes the implicit default.
     */
    public FreeDetectionServiceInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor below exactly, because Parcel values carry
        // no names.
        dest.writeString(this.firstCategory);
        dest.writeString(this.productId);
        dest.writeString(this.storeId);
        dest.writeLong(this.clearAmt);
        dest.writeString(this.imgUrl);
        dest.writeString(this.productDesc);
        dest.writeString(this.secondCategory);
        dest.writeString(this.categoryCode);
        dest.writeString(this.productName);
        dest.writeLong(this.saleAmt);
        dest.writeLong(this.marketAmt);
        // A null list is stored as a marker and comes back null, not empty.
        dest.writeStringList(this.freeDetectionList);
    }

    /**
     * Protected, so a subclass can reuse this read sequence; it must stay in step with
     * writeToParcel.
     */
    protected FreeDetectionServiceInfo(Parcel in) {
        this.firstCategory = in.readString();
        this.productId = in.readString();
        this.storeId = in.readString();
        this.clearAmt = in.readLong();
        this.imgUrl = in.readString();
        this.productDesc = in.readString();
        this.secondCategory = in.readString();
        this.categoryCode = in.readString();
        this.productName = in.readString();
        this.saleAmt = in.readLong();
        this.marketAmt = in.readLong();
        this.freeDetectionList = in.createStringArrayList();
    }

    /**
     * Required by the Parcelable contract; newArray only allocates an array of nulls.
     */
    public static final Creator<FreeDetectionServiceInfo> CREATOR = new Creator<FreeDetectionServiceInfo>() {
        @Override
        public FreeDetectionServiceInfo createFromParcel(Parcel source) {
            return new FreeDetectionServiceInfo(source);
        }

        @Override
        public FreeDetectionServiceInfo[] newArray(int size) {
            return new FreeDetectionServiceInfo[size];
        }
    };
}
