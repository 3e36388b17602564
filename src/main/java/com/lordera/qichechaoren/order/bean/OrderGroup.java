/*
 * Groups order items under an optional promotion name, with sale and original price totals and a
 * numeric show flag, and can be passed as a Parcel. Two fields are also read as booleans: any
 * non-zero blockShow counts as shown, and any non-empty groupName marks a promotion. The item list
 * is written with writeList and read back into a fresh ArrayList.
 */
package com.lordera.qichechaoren.order.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderGroup implements Parcelable {
	private int blockShow;
	private List<OrderItem> entityList;
	private String groupName;
	private long salePrice;
	private long originalPrice;

	public boolean isBlockShow() {
		// Any non-zero value counts as true, so 2 or -1 behave the same as 1.
		return blockShow != 0;
	}

	public int getBlockShow() {
		return blockShow;
	}

	public void setBlockShow(int blockShow) {
		this.blockShow = blockShow;
	}

	public List<OrderItem> getEntityList() {
		return entityList;
	}

	public void setEntityList(List<OrderItem> entityList) {
		this.entityList = entityList;
	}

	public boolean isPromotion() {
		// A null or empty group name means the group is not a promotion.
		return !TextUtils.isEmpty(groupName);
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public long getSalePrice() {
		return salePrice;
	}

	public void setSalePrice(long salePrice) {
		this.salePrice = salePrice;
	}

	public long getOriginalPrice() {
		return originalPrice;
	}

	public void setOriginalPrice(long originalPrice) {
		this.originalPrice = originalPrice;
	}

	@Override
	public String toString() {
		// Builds a JSON-like debug string with = between keys and values; the item list prints
		// through each element's own toString.
		return "{" +
				"\"blockShow\"=" + blockShow +
				", \"entityList\"=" + entityList +
				", \"groupName\"=\"" + groupName + '\"' +
				", \"salePrice\"=" + salePrice +
				", \"originalPrice\"=" + originalPrice +
				'}';
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The constructor below must read the same values in the same order.
		dest.writeInt(this.blockShow);
		dest.writeList(entityList);
		dest.writeString(this.groupName);
		dest.writeLong(this.salePrice);
		dest.writeLong(this.originalPrice);
	}

	public OrderGroup() {
	}

	protected OrderGroup(Parcel in) {
		this.blockShow = in.readInt();
		// readList adds into an existing list, so the list is created first; OrderItem's class
		// loader lets the Parcel instantiate the elements.
		this.entityList = new ArrayList<>();
		in.readList(entityList, OrderItem.class.getClassLoader());
		this.groupName = in.readString();
		this.salePrice = in.readLong();
		this.originalPrice = in.readLong();
	}

	public static final Creator<OrderGroup> CREATOR = new Creator<OrderGroup>() {
		@Override
		public OrderGroup createFromParcel(Parcel source) {
			return new OrderGroup(source);
		}

		@Override
		public OrderGroup[] newArray(int size) {
			return new OrderGroup[size];
		}
	};
}
