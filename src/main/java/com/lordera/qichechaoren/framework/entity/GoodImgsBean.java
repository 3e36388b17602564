/*
 * Pairs an image id with its large text value and can be passed in a Parcel. writeToParcel writes
 * id and then large, and the protected Parcel constructor reads them in that same order; the
 * public no-argument constructor serves code that fills the object through setters.
 */
package com.lordera.qichechaoren.framework.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodImgsBean implements Parcelable {
    private int id;
    private String large;

    public int getId() {
        return id;
    }

    public String getLarge() {
        return large;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLarge(String large) {
        this.large = large;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Swapping these two writes without changing the constructor would make it read the id
        // from string data.
        dest.writeInt(this.id);
        dest.writeString(this.large);
    }

    public GoodImgsBean() {
    }

    protected GoodImgsBean(Parcel in) {
        this.id = in.readInt();
        this.large = in.readString();
    }

    public static final Parcelable.Creator<GoodImgsBean> CREATOR = new Parcelable.Creator<GoodImgsBean>() {
        @Override
        public GoodImgsBean createFromParcel(Parcel source) {
            return new GoodImgsBean(source);
        }

        @Override
        public GoodImgsBean[] newArray(int size) {
            return new GoodImgsBean[size];
        }
    };
}
