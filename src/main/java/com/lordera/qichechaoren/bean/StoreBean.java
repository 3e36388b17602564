package com.lordera.qichechaoren.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A store as the older screens list it: name, address, picture and distance, whether it is open
 * (busStatus 1), the price of the service asked about, its average score and review count.
 */
public class StoreBean implements Parcelable {
    private long storeId;
    private String storeName;
    private String storeAdd;
    private String imgUrl;
    private String distance;
    private int busStatus;
    private double salePrice;
    private float average;
    private int commentCount;
    private double latitude;
    private double longitude;

    public StoreBean() {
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

    public String getStoreAdd() {
        return storeAdd;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getDistance() {
        return distance;
    }

    public int getBusStatus() {
        return busStatus;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public float getAverage() {
        return average;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    protected StoreBean(Parcel in) {
        storeId = in.readLong();
        storeName = in.readString();
        storeAdd = in.readString();
        imgUrl = in.readString();
        distance = in.readString();
        busStatus = in.readInt();
        salePrice = in.readDouble();
        average = in.readFloat();
        commentCount = in.readInt();
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(storeId);
        dest.writeString(storeName);
        dest.writeString(storeAdd);
        dest.writeString(imgUrl);
        dest.writeString(distance);
        dest.writeInt(busStatus);
        dest.writeDouble(salePrice);
        dest.writeFloat(average);
        dest.writeInt(commentCount);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StoreBean> CREATOR = new Creator<StoreBean>() {
        @Override
        public StoreBean createFromParcel(Parcel in) {
            return new StoreBean(in);
        }

        @Override
        public StoreBean[] newArray(int size) {
            return new StoreBean[size];
        }
    };
}
