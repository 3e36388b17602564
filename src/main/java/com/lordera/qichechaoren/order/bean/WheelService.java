/*
 * Holds a service product's id, category code, name, price and second-level category id, filled
 * from JSON by Gson and passed around as a Parcel. getServiceId turns the string category id into
 * a number. The Parcel write and read lists share one field order.
 */
package com.lordera.qichechaoren.order.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class WheelService implements Parcelable {
	private String productId;
	private String categoryCode;
	private String productName;
	/**
	 * Gson fills this field from the JSON key appPriceCent, so renaming the Java field does not
	 * change the mapping.
	 */
	@SerializedName("appPriceCent")
	private long appPrice;
	private String secondCategoryId;

	public String getProductId() {
		return productId;
	}

	public long getServiceId() {
		// Parses secondCategoryId as a long: "12" gives 12, while null, empty or non-numeric text
		// throws inside the try and leaves the default 0.
		long serviceId = 0;
		try {
			serviceId = Long.valueOf(secondCategoryId);
		} catch (Exception ignore) {
		}
		return serviceId;
	}

	public String getSecondCategoryId() {
		return secondCategoryId;
	}

	public void setSecondCategoryId(String secondCategoryId) {
		this.secondCategoryId = secondCategoryId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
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

	public long getAppPrice() {
		return appPrice;
	}

	public void setAppPrice(long appPrice) {
		this.appPrice = appPrice;
	}

	@Override
	public String toString() {
		return "{" +
				"\"productId\"=\"" + productId + '\"' +
				"\"secondCategoryId\"=\"" + secondCategoryId + '\"' +
				", \"categoryCode\"=\"" + categoryCode + '\"' +
				", \"productName\"=\"" + productName + '\"' +
				", \"appPrice\"=" + appPrice +
				'}';
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The Parcel order is productId, categoryCode, productName, secondCategoryId, appPrice,
		// which differs from declaration order; the Parcel constructor must follow this order, not
		// the field list.
		dest.writeString(this.productId);
		dest.writeString(this.categoryCode);
		dest.writeString(this.productName);
		dest.writeString(this.secondCategoryId);
		dest.writeLong(this.appPrice);
	}

	public WheelService() {
	}

	protected WheelService(Parcel in) {
		this.productId = in.readString();
		this.categoryCode = in.readString();
		this.productName = in.readString();
		this.secondCategoryId = in.readString();
		this.appPrice = in.readLong();
	}

	public static final Parcelable.Creator<WheelService> CREATOR = new Parcelable.Creator<WheelService>() {
		@Override
		public WheelService createFromParcel(Parcel source) {
			return new WheelService(source);
		}

		@Override
		public WheelService[] newArray(int size) {
			return new WheelService[size];
		}
	};
}
