/*
 * Describes one product offered by a store: two ids, a name, a category code, two long price
 * amounts and two promotion names. It is Parcelable so it can travel nested in a StoreBean_V2.
 * writeToParcel and the Parcel constructor share one eight-field order, with longs and strings
 * interleaved.
 */
package com.lordera.qichechaoren.store.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class StoreProductBean implements Parcelable {

    private long productId;
    private String productName;
    private String categoryCode;
    private long secondCategoryId;
    /**
     * salePrice and offPrice are whole-number longs, and no scaling or unit conversion is done
     * anywhere in this class.
     */
    private long salePrice;
    private long offPrice;
    private String merchantPromotionName;
    private String platformPromotionName;

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public long getSecondCategoryId() {
        return secondCategoryId;
    }

    public void setSecondCategoryId(long secondCategoryId) {
        this.secondCategoryId = secondCategoryId;
    }

    public long getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(long salePrice) {
        this.salePrice = salePrice;
    }

    public long getOffPrice() {
        return offPrice;
    }

    public void setOffPrice(long offPrice) {
        this.offPrice = offPrice;
    }

    public String getMerchantPromotionName() {
        return merchantPromotionName;
    }

    public void setMerchantPromotionName(String merchantPromotionName) {
        this.merchantPromotionName = merchantPromotionName;
    }

    public String getPlatformPromotionName() {
        return platformPromotionName;
    }

    public void setPlatformPromotionName(String platformPromotionName) {
        this.platformPromotionName = platformPromotionName;
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order is productId, productName, categoryCode, secondCategoryId, salePrice, offPrice,
     * then the merchant and platform promotion names. Swapping two longs here would not fail at
     * read time but would silently exchange their values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.productId);
        dest.writeString(this.productName);
        dest.writeString(this.categoryCode);
        dest.writeLong(this.secondCategoryId);
        dest.writeLong(this.salePrice);
        dest.writeLong(this.offPrice);
        dest.writeString(this.merchantPromotionName);
        dest.writeString(this.platformPromotionName);
    }

    /**
     * Leaves the ids and prices at 0 and the strings null until the setters run.
     */
    public StoreProductBean() {
    }

    /**
     * Mirrors writeToParcel slot by slot; a null string written there comes back as null here.
     */
    protected StoreProductBean(Parcel in) {
        this.productId = in.readLong();
        this.productName = in.readString();
        this.categoryCode = in.readString();
        this.secondCategoryId = in.readLong();
        this.salePrice = in.readLong();
        this.offPrice = in.readLong();
        this.merchantPromotionName = in.readString();
        this.platformPromotionName = in.readString();
    }

    /**
     * StoreBean_V2 reaches this CREATOR when it reads its nested product.
     */
    public static final Parcelable.Creator<StoreProductBean> CREATOR = new Parcelable.Creator<StoreProductBean>() {
        @Override
        public StoreProductBean createFromParcel(Parcel source) {
            return new StoreProductBean(source);
        }

        @Override
        public StoreProductBean[] newArray(int size) {
            return new StoreProductBean[size];
        }
    };
}
