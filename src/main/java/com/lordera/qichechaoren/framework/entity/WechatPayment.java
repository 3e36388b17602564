/*
 * A Payment that also carries a WechatPayResult, parcelled after whatever Payment itself writes.
 */
package com.lordera.qichechaoren.framework.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class WechatPayment extends Payment {

    private WechatPayResult weChatPayResult;

    public WechatPayResult getWeChatPayResult() {
        return weChatPayResult;
    }

    public void setWeChatPayResult(WechatPayResult weChatPayResult) {
        this.weChatPayResult = weChatPayResult;
    }

    public WechatPayment() {}

    @Override
    public String toString() {
        // Prints the result through its own toString, or the text null when none is set.
        return "{\"weChatPayResult@Nullable"+"="+weChatPayResult+"}";
    }

    /********************Parcelable********************/
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent data goes first, then the result. WechatPayment(Parcel) reads in the same order
        // by calling super(in) before readParcelable, and a null result comes back as null.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.weChatPayResult, flags);
    }

    protected WechatPayment(Parcel in) {
        super(in);
        // The class loader of WechatPayResult is passed so the class recorded in the parcel can be
        // found.
        this.weChatPayResult = in.readParcelable(WechatPayResult.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<WechatPayment> CREATOR = new Parcelable.Creator<WechatPayment>() {
        @Override
        public WechatPayment createFromParcel(Parcel source) {return new WechatPayment(source);}

        @Override
        public WechatPayment[] newArray(int size) {return new WechatPayment[size];}
    };

}
