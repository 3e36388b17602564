/*
 * Carries one goods entry's market and app prices, type, name, sale count, image, id and stock
 * flag, and lets Android pass it between components as a Parcel. writeToParcel writes the ten
 * fields in a fixed order. The Parcel constructor, reached through CREATOR, reads them back in
 * that same order, so the two lists must change together.
 */
package com.lordera.qichechaoren.order.bean;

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

	public boolean isOutOfStock() {
		return outOfStock;
	}

	public void setOutOfStock(boolean outOfStock) {
		this.outOfStock = outOfStock;
	}

	public double getMarketPrice() {
		return marketPrice;
	}

	public void setMarketPrice(double marketPrice) {
		this.marketPrice = marketPrice;
	}

	public long getMarketPriceMny() {
		return marketPriceMny;
	}

	public void setMarketPriceMny(long marketPriceMny) {
		this.marketPriceMny = marketPriceMny;
	}

	public double getAppPrice() {
		return appPrice;
	}

	public void setAppPrice(double appPrice) {
		this.appPrice = appPrice;
	}

	public long getAppPriceeMny() {
		return appPriceeMny;
	}

	public void setAppPriceeMny(long appPriceeMny) {
		this.appPriceeMny = appPriceeMny;
	}

	public int getGoodsType() {
		return goodsType;
	}

	public void setGoodsType(int goodsType) {
		this.goodsType = goodsType;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public int getGoodsSaleNum() {
		return goodsSaleNum;
	}

	public void setGoodsSaleNum(int goodsSaleNum) {
		this.goodsSaleNum = goodsSaleNum;
	}

	public String getGoodsImage() {
		return goodsImage;
	}

	public void setGoodsImage(String goodsImage) {
		this.goodsImage = goodsImage;
	}

	public long getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(long goodsId) {
		this.goodsId = goodsId;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeDouble(this.marketPrice);
		dest.writeLong(this.marketPriceMny);
		dest.writeDouble(this.appPrice);
		dest.writeLong(this.appPriceeMny);
		dest.writeInt(this.goodsType);
		dest.writeString(this.goodsName);
		dest.writeInt(this.goodsSaleNum);
		dest.writeString(this.goodsImage);
		dest.writeLong(this.goodsId);
		// The flag is sent as one byte, 1 for true and 0 for false; the reader treats any non-zero
		// byte as true.
		dest.writeByte(outOfStock ? (byte) 1 : (byte) 0);
	}

	/**
	 * Leaves every number at zero, both strings null and outOfStock false, for callers that fill
	 * the object through setters.
	 */
	public Goods2() {
	}

	/**
	 * Rebuilds an instance from a Parcel filled by writeToParcel; each read must stay at the same
	 * position as its write.
	 */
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
		this.outOfStock = in.readByte() != 0;
	}

	/**
	 * Android uses this to rebuild single objects and to allocate typed arrays when it reads
	 * Goods2 from a Parcel.
	 */
	public static final Parcelable.Creator<Goods2> CREATOR = new Parcelable.Creator<Goods2>() {
		@Override
		public Goods2 createFromParcel(Parcel source) {
			return new Goods2(source);
		}

		@Override
		public Goods2[] newArray(int size) {
			return new Goods2[size];
		}
	};
}
