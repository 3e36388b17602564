/*
 * Holds one store product as a Parcelable: id, name, category code, second-level category id, two
 * prices and two promotion names. It travels inside StoreBean_V2, which writes it with
 * writeParcelable and reads it back using this class's class loader. writeToParcel and the Parcel
 * constructor both follow the declaration order of the fields, and they must change together.
 */
package com.lordera.qichechaoren.framework.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class StoreProductBean implements Parcelable {

    private long productId;
    private String productName;
    private String categoryCode;
    private long secondCategoryId;
    /**
     * Both prices are whole numbers held as long, and nothing in this class orders or relates
     * salePrice and offPrice.
     */
    private long salePrice;
    private long offPrice;
    private String merchantPromotionName;
    private String platformPromotionName;

    public String getCategoryCode() {
        return categoryCode;
    }

    public String getMerchantPromotionName() {
        return merchantPromotionName;
    }

    public long getOffPrice() {
        return offPrice;
    }

    public String getPlatformPromotionName() {
        return platformPromotionName;
    }

    public long getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public long getSalePrice() {
        return salePrice;
    }

    public long getSecondCategoryId() {
        return secondCategoryId;
    }

    public void setCategoryCode( String categoryCode ) {
        this.categoryCode = categoryCode;
    }

    public void setMerchantPromotionName( String merchantPromotionName ) {
        this.merchantPromotionName = merchantPromotionName;
    }

    public void setOffPrice( long offPrice ) {
        this.offPrice = offPrice;
    }

    public void setPlatformPromotionName( String platformPromotionName ) {
        this.platformPromotionName = platformPromotionName;
    }

    public void setProductId( long productId ) {
        this.productId = productId;
    }

    public void setProductName( String productName ) {
        this.productName = productName;
    }

    public void setSalePrice( long salePrice ) {
        this.salePrice = salePrice;
    }

    public void setSecondCategoryId( long secondCategoryId ) {
        this.secondCategoryId = secondCategoryId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Longs and strings go out in the declaration order of the fields. A null string is written as
     * null and comes back as null through readString.
     */
    @Override
    public void writeToParcel( Parcel dest, int flags ) {
        dest.writeLong( this.productId );
        dest.writeString( this.productName );
        dest.writeString( this.categoryCode );
        dest.writeLong( this.secondCategoryId );
        dest.writeLong( this.salePrice );
        dest.writeLong( this.offPrice );
        dest.writeString( this.merchantPromotionName );
        dest.writeString( this.platformPromotionName );
    }

    public StoreProductBean() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote; reading a string where a long was written
     * would misalign every later field.
     */
    protected StoreProductBean( Parcel in ) {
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
     * Parcel uses this when a StoreProductBean is read back, including the nested read inside
     * StoreBean_V2.
     */
    public static final Creator<StoreProductBean> CREATOR = new Creator<StoreProductBean>() {
        @Override
        public StoreProductBean createFromParcel( Parcel source ) {
            return new StoreProductBean( source );
        }

        @Override
        public StoreProductBean[] newArray( int size ) {
            return new StoreProductBean[size];
        }
    };
}
