/*
 * Describes one goods entry with market and app prices, type, name, sale count, image, id and a
 * stock flag, and makes it Parcelable so CardOrderInfo can carry a typed list of them. Each price
 * is held twice, as a double and as a long. The setters store each one on its own, so nothing here
 * keeps the pair in step. writeToParcel and the Parcel constructor must handle the ten fields in
 * one shared order.
 */
package com.lordera.qichechaoren.framework.oldsupport.order.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Goods2 implements Parcelable {
    private double marketPrice;
    private long marketPriceMny;
    private double appPrice;
    private long appPriceeMny;
    private int goodsType;
    private String goodsName;
    private int goodsSaleNum;
    private String goodsImage;
    private long goodsId;
    private boolean outOfStock;

    public Goods2() {
        super();
    }

    public double getAppPrice() {
        return this.appPrice;
    }

    public long getAppPriceeMny() {
        return this.appPriceeMny;
    }

    public long getGoodsId() {
        return this.goodsId;
    }

    public String getGoodsImage() {
        return this.goodsImage;
    }

    public String getGoodsName() {
        return this.goodsName;
    }

    public int getGoodsSaleNum() {
        return this.goodsSaleNum;
    }

    public int getGoodsType() {
        return this.goodsType;
    }

    public double getMarketPrice() {
        return this.marketPrice;
    }

    public long getMarketPriceMny() {
        return this.marketPriceMny;
    }

    public boolean isOutOfStock() {
        return this.outOfStock;
    }

    public void setAppPrice(double appPrice) {
        this.appPrice = appPrice;
    }

    public void setAppPriceeMny(long appPriceeMny) {
        this.appPriceeMny = appPriceeMny;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsImage(String goodsImage) {
        this.goodsImage = goodsImage;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsSaleNum(int goodsSaleNum) {
        this.goodsSaleNum = goodsSaleNum;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public void setMarketPrice(double marketPrice) {
        this.marketPrice = marketPrice;
    }

    public void setMarketPriceMny(long marketPriceMny) {
        this.marketPriceMny = marketPriceMny;
    }

    public void setOutOfStock(boolean outOfStock) {
        this.outOfStock = outOfStock;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in declaration order, and the constructor below reads them back in
        // that same order, so a new field must be added at the same spot in both.
        dest.writeDouble(this.marketPrice);
        dest.writeLong(this.marketPriceMny);
        dest.writeDouble(this.appPrice);
        dest.writeLong(this.appPriceeMny);
        dest.writeInt(this.goodsType);
        dest.writeString(this.goodsName);
        dest.writeInt(this.goodsSaleNum);
        dest.writeString(this.goodsImage);
        dest.writeLong(this.goodsId);
        // The flag is stored as a single byte, 1 for true and 0 for false.
        dest.writeByte(this.outOfStock ? (byte) 1 : (byte) 0);
    }

    protected Goods2(Parcel in) {
        this.marketPrice = in.readDouble();
        this.marketPriceMny = in.readLong();
        this.appPrice = in.readDouble();
        this.appPriceeMny = in.readLong();
        this.goodsType = in.readInt();
        this.goodsName = in.readString();
        this.goodsSaleNum = in.readInt();
        this.goodsImage = in.readString();
        this.goodsId = in.readLong();
        // Any nonzero byte reads back as true, so a written 1 becomes true and a written 0 becomes
        // false.
        this.outOfStock = in.readByte() != 0;
    }

    /**
     * CardOrderInfo passes this creator to createTypedArrayList to rebuild its goods list;
     * newArray only allocates an empty array of the requested size.
     */
    public static final Parcelable.Creator<Goods2> CREATOR = new Parcelable.Creator<Goods2>() {
        public Goods2 createFromParcel(Parcel source) {
            return new Goods2(source);
        }

        public Goods2[] newArray(int size) {
            return new Goods2[size];
        }
    };
}
