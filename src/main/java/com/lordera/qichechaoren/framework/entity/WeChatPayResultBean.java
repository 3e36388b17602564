/*
 * Holds nine string values that arrive either through the no-argument constructor and setters or
 * by unpacking an Android Parcel. writeToParcel and the protected Parcel constructor work as a
 * pair: the constructor reads the strings back in exactly the sequence writeToParcel wrote them.
 * CREATOR is the static entry the platform calls to rebuild an instance on the receiving side. No
 * setter checks its argument, so any field may be null.
 */
package com.lordera.qichechaoren.framework.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class WeChatPayResultBean implements Parcelable {
    private String appid;
    private String mchid;
    private String nonceStr;
    private String packageValue;
    private String prepayid;
    private String resultCode;
    private String sign;
    private String timeStamp;
    private String tradeType;

    public WeChatPayResultBean() {
    }

    public String getAppid() {
        return this.appid;
    }

    public String getMchid() {
        return this.mchid;
    }

    public String getNonceStr() {
        return this.nonceStr;
    }

    public String getPackageValue() {
        return this.packageValue;
    }

    public String getPrepayid() {
        return this.prepayid;
    }

    public String getResultCode() {
        return this.resultCode;
    }

    public String getSign() {
        return this.sign;
    }

    public String getTimeStamp() {
        return this.timeStamp;
    }

    public String getTradeType() {
        return this.tradeType;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setMchid(String mchid) {
        this.mchid = mchid;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    /**
     * Returns 0 because only plain strings are written and no file descriptors are among the
     * contents.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * The write sequence starts with tradeType rather than following the field declarations. A
     * Parcel stores no field names, so a field added here must be read at the same position in the
     * Parcel constructor. A null string is written as null and comes back as null.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tradeType);
        dest.writeString(this.appid);
        dest.writeString(this.mchid);
        dest.writeString(this.nonceStr);
        dest.writeString(this.resultCode);
        dest.writeString(this.sign);
        dest.writeString(this.timeStamp);
        dest.writeString(this.packageValue);
        dest.writeString(this.prepayid);
    }

    /**
     * Reads the nine strings in the sequence writeToParcel used. Every entry is a string, so
     * swapping two reads raises no error and would quietly move, for example, the appid value into
     * tradeType.
     */
    protected WeChatPayResultBean(Parcel in) {
        this.tradeType = in.readString();
        this.appid = in.readString();
        this.mchid = in.readString();
        this.nonceStr = in.readString();
        this.resultCode = in.readString();
        this.sign = in.readString();
        this.timeStamp = in.readString();
        this.packageValue = in.readString();
        this.prepayid = in.readString();
    }

    public static final Parcelable.Creator<WeChatPayResultBean> CREATOR = new Parcelable.Creator<WeChatPayResultBean>() {
        public WeChatPayResultBean createFromParcel(Parcel source) {
            return new WeChatPayResultBean(source);
        }

        // Returns an array of the requested size with every slot null.
        public WeChatPayResultBean[] newArray(int size) {
            return new WeChatPayResultBean[size];
        }
    };
}
