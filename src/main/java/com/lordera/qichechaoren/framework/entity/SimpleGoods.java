/*
 * Carries one order line, an item id and a purchase count, between Android components as a
 * Parcelable; writeToParcel and the Parcel constructor must keep the same long-then-int order.
 */
package com.lordera.qichechaoren.framework.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用于下单的商品信息
 */

public class SimpleGoods implements Parcelable {

    private long itemId;
    private int buyNum;

    public int getBuyNum() {
        return buyNum;
    }

    public long getItemId() {
        return itemId;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads a long and then an int; changing the order here without
        // changing it there misreads both fields.
        dest.writeLong(this.itemId);
        dest.writeInt(this.buyNum);
    }

    public SimpleGoods() {
    }

    protected SimpleGoods(Parcel in) {
        this.itemId = in.readLong();
        this.buyNum = in.readInt();
    }

    public static final Parcelable.Creator<SimpleGoods> CREATOR = new Parcelable.Creator<SimpleGoods>() {
        @Override
        public SimpleGoods createFromParcel(Parcel source) {
            return new SimpleGoods(source);
        }

        @Override
        public SimpleGoods[] newArray(int size) {
            return new SimpleGoods[size];
        }
    };
}
