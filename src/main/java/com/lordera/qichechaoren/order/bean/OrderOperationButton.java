/*
 * Describes one order action button by its availability flag, numeric code and display name, and
 * can travel in a Parcel. writeToParcel and the Parcel constructor handle the three fields in the
 * same order, and CREATOR connects Android's unparcelling to that constructor.
 */
package com.lordera.qichechaoren.order.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderOperationButton implements Parcelable {
	private int buttonAvailable;
	private int buttonCode;
	private String buttonName;

	public int getButtonAvailable() {
		return buttonAvailable;
	}

	public void setButtonAvailable(int buttonAvailable) {
		this.buttonAvailable = buttonAvailable;
	}

	public int getButtonCode() {
		return buttonCode;
	}

	public void setButtonCode(int buttonCode) {
		this.buttonCode = buttonCode;
	}

	public String getButtonName() {
		return buttonName;
	}

	public void setButtonName(String buttonName) {
		this.buttonName = buttonName;
	}

	@Override
	public String toString() {
		// Produces a JSON-like debug string with = between keys and values and the name in quotes.
		return "{" +
				"\"buttonAvailable\"=" + buttonAvailable +
				", \"buttonCode\"=" + buttonCode +
				", \"buttonName\"=\"" + buttonName + '\"' +
				'}';
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order int, int, string must match the reads in the Parcel constructor; a null
		// buttonName comes back as null.
		dest.writeInt(this.buttonAvailable);
		dest.writeInt(this.buttonCode);
		dest.writeString(this.buttonName);
	}

	public OrderOperationButton() {
	}

	protected OrderOperationButton(Parcel in) {
		this.buttonAvailable = in.readInt();
		this.buttonCode = in.readInt();
		this.buttonName = in.readString();
	}

	public static final Creator<OrderOperationButton> CREATOR = new Creator<OrderOperationButton>() {
		@Override
		public OrderOperationButton createFromParcel(Parcel source) {
			return new OrderOperationButton(source);
		}

		@Override
		public OrderOperationButton[] newArray(int size) {
			return new OrderOperationButton[size];
		}
	};
}
