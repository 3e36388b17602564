/*
 * Marks whether a product is a tyre and holds the tyre installation rule text. It is a Parcelable
 * so it can be passed between Android components.
 */
package com.lordera.qichechaoren.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodsExtensionRsp implements Parcelable {

    /** 是否是轮胎 */
    private boolean tyre;
    /** 轮胎安装规则 */
    private String tyreTip;

    public boolean isTyre() {
        return tyre;
    }

    public void setTyre(boolean tyre) {
        this.tyre = tyre;
    }

    public String getTyreTip() {
        return tyreTip;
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
        // The boolean goes into the parcel as byte 1 or 0. The constructor turns any nonzero byte
        // back into true, and the string is read after it in the same order.
        dest.writeByte(this.tyre ? (byte) 1 : (byte) 0);
        dest.writeString(this.tyreTip);
    }

    public GoodsExtensionRsp() {
    }

    protected GoodsExtensionRsp(Parcel in) {
        this.tyre = in.readByte() != 0;
        this.tyreTip = in.readString();
    }

    public static final Parcelable.Creator<GoodsExtensionRsp> CREATOR = new Parcelable
            .Creator<GoodsExtensionRsp>() {
        public GoodsExtensionRsp createFromParcel(Parcel source) {
            return new GoodsExtensionRsp(source);
        }

        public GoodsExtensionRsp[] newArray(int size) {
            return new GoodsExtensionRsp[size];
        }
    };
}
