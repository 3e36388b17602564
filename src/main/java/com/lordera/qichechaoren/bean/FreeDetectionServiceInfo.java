/*
 * Describes one free-detection product, filled by Gson and passed between Android components as a
 * Parcelable. It holds category codes, product and store ids, name and description, three long
 * amounts, and the list of free detection items. getServiceId derives a numeric id from
 * secondCategory, which is stored as text. writeToParcel and the Parcel constructor must process
 * the eleven fields in the same order.
 */
package com.lordera.qichechaoren.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FreeDetectionServiceInfo implements Parcelable {

    private String firstCategory;
    private String productId;// productId:商品id
    private String storeId;// storeId:仓库id
    /**
     * The three amounts are read from JSON keys ending in "Cent" (clearAmtCent, saleAmtCent,
     * marketAmtCent) but are stored under shorter field names. Gson fills them from those keys
     * only.
     */
    @SerializedName("clearAmtCent")
    private long clearAmt;
    private String productDesc;
    private String secondCategory;
    private String categoryCode;
    private String productName;
    @SerializedName("saleAmtCent")
    private long saleAmt;
    @SerializedName("marketAmtCent")
    private long marketAmt;
    /** 免费检测项 */
    private List<String> freeDetectionList;

    public List<String> getFreeDetectionList() {
        return freeDetectionList;
    }

    public void setFreeDetectionList(List<String> freeDetectionList) {
        this.freeDetectionList = freeDetectionList;
    }

    public String getFirstCategory() {
        return firstCategory;
    }

    public void setFirstCategory(String firstCategory) {
        this.firstCategory = firstCategory;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public long getClearAmt() {
        return clearAmt;
    }

    public void setClearAmt(long clearAmt) {
        this.clearAmt = clearAmt;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getSecondCategory() {
        return secondCategory;
    }

    public void setSecondCategory(String secondCategory) {
        this.secondCategory = secondCategory;
    }

    /**
     * Turns secondCategory into a long and falls back to 0 whenever it can't. A null value gives
     * 0. "12" gives 12. "abc", an empty string, or a number too large for a long makes
     * Long.valueOf throw, the exception is swallowed, and the result is 0. Callers can't tell a
     * real 0 from a failed parse.
     */
    public long getServiceId() {
        long serviceId = 0L;
        if (secondCategory != null) {
            try {
                serviceId = Long.valueOf(secondCategory);
            } catch (Exception ignored) {
            }
        }
        return serviceId;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public long getSaleAmt() {
        return saleAmt;
    }

    public void setSaleAmt(long saleAmt) {
        this.saleAmt = saleAmt;
    }

    public long getMarketAmt() {
        return marketAmt;
    }

    public void setMarketAmt(long marketAmt) {
        this.marketAmt = marketAmt;
    }

    public FreeDetectionServiceInfo() {
    }

    @Override
    public String toString() {
        // Builds a JSON-like string for logging. Strings are quoted, and the amounts print as raw
        // long values.
        return "{" +
                "firstCategory\"=\"" + firstCategory + '\"' +
                ",\"productId\"=\"" + productId + '\"' +
                ",\"storeId\"=\"" + storeId + '\"' +
                ",\"clearAmt\"=" + clearAmt +
                ",\"productDesc\"=\"" + productDesc + '\"' +
                ",\"secondCategory\"=\"" + secondCategory + '\"' +
                ",\"categoryCode\"=\"" + categoryCode + '\"' +
                ",\"productName\"=\"" + productName + '\"' +
                ",\"saleAmt\"=" + saleAmt +
                ",\"marketAmt\"=" + marketAmt +
                ",\"freeDetectionList\"=\"" + freeDetectionList + '\"' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is three strings, clearAmt, four strings, saleAmt, marketAmt, then the string
        // list. The constructor below must read in exactly this order.
        dest.writeString(this.firstCategory);
        dest.writeString(this.productId);
        dest.writeString(this.storeId);
        dest.writeLong(this.clearAmt);
        dest.writeString(this.productDesc);
        dest.writeString(this.secondCategory);
        dest.writeString(this.categoryCode);
        dest.writeString(this.productName);
        dest.writeLong(this.saleAmt);
        dest.writeLong(this.marketAmt);
        dest.writeStringList(this.freeDetectionList);
    }

    protected FreeDetectionServiceInfo(Parcel in) {
        this.firstCategory = in.readString();
        this.productId = in.readString();
        this.storeId = in.readString();
        this.clearAmt = in.readLong();
        this.productDesc = in.readString();
        this.secondCategory = in.readString();
        this.categoryCode = in.readString();
        this.productName = in.readString();
        this.saleAmt = in.readLong();
        this.marketAmt = in.readLong();
        // The detection list is rebuilt as a new ArrayList, to match writeStringList above.
        this.freeDetectionList = in.createStringArrayList();
    }

    public static final Creator<FreeDetectionServiceInfo> CREATOR = new Creator<FreeDetectionServiceInfo>() {
        public FreeDetectionServiceInfo createFromParcel(Parcel source) {
            return new FreeDetectionServiceInfo(source);
        }

        public FreeDetectionServiceInfo[] newArray(int size) {
            return new FreeDetectionServiceInfo[size];
        }
    };
}
