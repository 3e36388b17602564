package com.lordera.qichechaoren.framework.oldsupport.logistics.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One goods line (SKU) of a delivered or undelivered package: image, name and quantity.
 */
public class OrderPackageItem implements Parcelable {
    private String img;
    private String name;
    private int num;

    public OrderPackageItem() {
    }

    protected OrderPackageItem(Parcel in) {
        img = in.readString();
        name = in.readString();
        num = in.readInt();
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(img);
        dest.writeString(name);
        dest.writeInt(num);
    }

    public static final Creator<OrderPackageItem> CREATOR = new Creator<OrderPackageItem>() {
        @Override
        public OrderPackageItem createFromParcel(Parcel source) {
            return new OrderPackageItem(source);
        }

        @Override
        public OrderPackageItem[] newArray(int size) {
            return new OrderPackageItem[size];
        }
    };
}
