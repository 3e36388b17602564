package com.lordera.qichechaoren.framework.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A tag shown on a goods (name, icon, type).
 */
public class GoodTagBean implements Parcelable {
    private String name;
    private String icon;
    private int type;

    public GoodTagBean() {
    }

    protected GoodTagBean(Parcel in) {
        name = in.readString();
        icon = in.readString();
        type = in.readInt();
    }

    public static final Creator<GoodTagBean> CREATOR = new Creator<GoodTagBean>() {
        @Override
        public GoodTagBean createFromParcel(Parcel in) {
            return new GoodTagBean(in);
        }

        @Override
        public GoodTagBean[] newArray(int size) {
            return new GoodTagBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(icon);
        dest.writeInt(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
