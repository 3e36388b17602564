/*
 * Holds one service product with its id, category code, name, second category id and app price,
 * and passes it between components as a Parcelable. getServiceId turns the string secondCategoryId
 * into a number. The Parcel write and read keep the five fields in one shared order.
 */
package com.lordera.qichechaoren.framework.oldsupport.order.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class WheelService implements Parcelable{
    private String productId;
    private String categoryCode;
    private String productName;
    private String secondCategoryId;
    /**
     * Gson fills this field from the JSON key appPriceCent, not from a key named appPrice.
     */
    @SerializedName("appPriceCent")
    private long appPrice;

    public WheelService() {
        super();
    }

    public long getAppPrice() {
        return this.appPrice;
    }

    public String getCategoryCode() {
        return this.categoryCode;
    }

    public String getProductId() {
        return this.productId;
    }

    public String getProductName() {
        return this.productName;
    }

    public String getSecondCategoryId() {
        return secondCategoryId;
    }

    /**
     * Returns secondCategoryId as a long, or 0 when it can't be parsed. Example: "12" gives 12,
     * while null, "abc" or a value beyond the long range makes Long.valueOf throw, and the catch
     * leaves 0. A real "0" also gives 0, so callers can't tell a failure from that value.
     */
    public long getServiceId(){
        long id = 0;
        try{
            id = Long.valueOf(secondCategoryId);
        }catch (Exception e){
            // not a number: fall back to 0
        }
        return id;
    }

    public void setAppPrice(long appPrice) {
        this.appPrice = appPrice;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setSecondCategoryId(String secondCategoryId) {
        this.secondCategoryId = secondCategoryId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The constructor below must read these in the same order: four strings, then the long.
        dest.writeString(this.productId);
        dest.writeString(this.categoryCode);
        dest.writeString(this.productName);
        dest.writeString(this.secondCategoryId);
        dest.writeLong(this.appPrice);
    }

    protected WheelService(Parcel in) {
        this.productId = in.readString();
        this.categoryCode = in.readString();
        this.productName = in.readString();
        this.secondCategoryId = in.readString();
        this.appPrice = in.readLong();
    }

    public static final Creator<WheelService> CREATOR = new Creator<WheelService>() {
        @Override
        public WheelService createFromParcel(Parcel source) {
            return new WheelService(source);
        }

        @Override
        public WheelService[] newArray(int size) {
            return new WheelService[size];
        }
    };

    @Override
    public String toString() {
        // Prints all five fields for logging, with the price shown as the raw long.
        return "{" +
                "\"productId\"=\"" + productId + "\"" +
                "\"secondCategoryId\"=\"" + secondCategoryId + "\"" +
                ", \"categoryCode\"=\"" + categoryCode + "\"" +
                ", \"productName\"=\"" + productName + "\"" +
                ", \"appPrice\"=" + appPrice +
                "}";
    }
}
