/*
 * Holds one suggested store's numbers and text, filled from JSON by Gson through the short keys on
 * its annotated fields and passed between Android components as a Parcelable. The protected Parcel
 * constructor reads fields in exactly the order writeToParcel writes them, and CREATOR is the only
 * path into that constructor. Adding, removing or reordering a field on one side without the other
 * misaligns every later value. The remaining methods are plain getters and setters with no checks
 * or defaults beyond Java's zero and null.
 */
package com.lordera.qichechaoren.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * @Description 推荐的门店
 */
@Deprecated
public class StoreSuggestion implements Parcelable {

    private int average;
    private int busStatus;
    private int count;
    private int itemId;
    private int offPrice;
    private int origPrice;
    /**
     * Gson maps the JSON keys sa, sid, sn and dist onto these four fields, while the unannotated
     * fields above use their own names as keys.
     */
    @SerializedName("sa")
    private String storeAddress;
    @SerializedName("sid")
    private long storeId;
    @SerializedName("sn")
    private String storeName;

    @SerializedName("dist")
    private String distance;

    public StoreSuggestion() {
    }

    /**
     * Order is six ints, address, long id, name, distance, mirroring writeToParcel; reading
     * storeId with readInt instead of readLong would shift the name and distance reads onto the
     * wrong bytes.
     */
    protected StoreSuggestion(Parcel in) {
        average = in.readInt();
        busStatus = in.readInt();
        count = in.readInt();
        itemId = in.readInt();
        offPrice = in.readInt();
        origPrice = in.readInt();
        storeAddress = in.readString();
        storeId = in.readLong();
        storeName = in.readString();
        distance = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(average);
        dest.writeInt(busStatus);
        dest.writeInt(count);
        dest.writeInt(itemId);
        dest.writeInt(offPrice);
        dest.writeInt(origPrice);
        dest.writeString(storeAddress);
        dest.writeLong(storeId);
        dest.writeString(storeName);
        dest.writeString(distance);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android locates this public static final CREATOR by name when unparcelling, so it must keep
     * that name and modifiers.
     */
    public static final Creator<StoreSuggestion> CREATOR = new Creator<StoreSuggestion>() {
        @Override
        public StoreSuggestion createFromParcel(Parcel in) {
            return new StoreSuggestion(in);
        }

        @Override
        public StoreSuggestion[] newArray(int size) {
            return new StoreSuggestion[size];
        }
    };

    public int getAverage() {
        return average;
    }

    public void setAverage(int average) {
        this.average = average;
    }

    public int getBusStatus() {
        return busStatus;
    }

    public void setBusStatus(int busStatus) {
        this.busStatus = busStatus;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public int getOffPrice() {
        return offPrice;
    }

    public void setOffPrice(int offPrice) {
        this.offPrice = offPrice;
    }

    public int getOrigPrice() {
        return origPrice;
    }

    public void setOrigPrice(int origPrice) {
        this.origPrice = origPrice;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public long getStoreId() {
        return storeId;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
