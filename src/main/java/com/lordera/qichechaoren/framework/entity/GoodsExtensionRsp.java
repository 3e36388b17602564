/*
 * Carries a tyre flag and its tip text, and can be passed between Android components as a
 * Parcelable.
 */
package com.lordera.qichechaoren.framework.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodsExtensionRsp implements Parcelable {

    //轮胎相关
    private boolean tyre;
    private String tyreTip;

    public static final Creator<GoodsExtensionRsp> CREATOR = new Creator<GoodsExtensionRsp>() {
        @Override
        public GoodsExtensionRsp createFromParcel(Parcel in) {
            return new GoodsExtensionRsp(in);
        }

        @Override
        public GoodsExtensionRsp[] newArray(int size) {
            return new GoodsExtensionRsp[size];
        }
    };

    public GoodsExtensionRsp() {
    }


    public String getTyreTip() {
        return tyreTip;
    }

    public boolean isTyre() {
        return tyre;
    }

    public void setTyre(boolean tyre) {
        this.tyre = tyre;
    }

    public void setTyreTip(String tyreTip) {
        this.tyreTip = tyreTip;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag goes out as one byte, 1 for true and 0 for false, and the Parcel constructor
        // below maps any non-zero byte back to true. That constructor must read in this same
        // order: flag first, then tip.
        dest.writeByte(this.tyre ? (byte) 1 : (byte) 0);
        dest.writeString(this.tyreTip);
    }

    protected GoodsExtensionRsp(Parcel in) {
        this.tyre = in.readByte() != 0;
        this.tyreTip = in.readString();
    }
}
