/*
 * Holds the URL of one service detail image along with its width and height. It is Parcelable so
 * that NewStoreServiceSkuBean can carry a typed list of these images. writeToParcel and the Parcel
 * constructor use the order width, high, imgUrl, which differs from the declaration order, so both
 * must be changed together.
 */
package com.lordera.qichechaoren.framework.entity.new_store;

import android.os.Parcel;
import android.os.Parcelable;

public class NewStoreServiceImageBean implements Parcelable {
    private int high;
    private String imgUrl;
    private int width;

    public int getHigh() {
        return high;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getWidth() {
        return width;
    }

    public void setHigh(int high) {
        this.high = high;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.width);
        dest.writeInt(this.high);
        dest.writeString(this.imgUrl);
    }

    public NewStoreServiceImageBean() {
    }

    protected NewStoreServiceImageBean(Parcel in) {
        this.width = in.readInt();
        this.high = in.readInt();
        this.imgUrl = in.readString();
    }

    /**
     * NewStoreServiceSkuBean passes this CREATOR to createTypedArrayList, which calls
     * createFromParcel once for each stored element.
     */
    public static final Creator<NewStoreServiceImageBean> CREATOR = new Creator<NewStoreServiceImageBean>() {
        public NewStoreServiceImageBean createFromParcel(Parcel source) {
            return new NewStoreServiceImageBean(source);
        }

        public NewStoreServiceImageBean[] newArray(int size) {
            return new NewStoreServiceImageBean[size];
        }
    };
}
