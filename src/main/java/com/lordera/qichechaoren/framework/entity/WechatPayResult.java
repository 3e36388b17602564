/*
 * Carries the same nine strings and uses the same Parcel layout as WeChatPayResultBean, yet it is
 * a separate type: the CREATOR used when reading decides which class comes back. Values are filled
 * through setters or restored by the protected Parcel constructor, which mirrors writeToParcel
 * entry for entry. Nothing is validated, so every getter can return null.
 */
package com.lordera.qichechaoren.framework.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class WechatPayResult implements Parcelable {
    private String appid;
    private String mchid;
    private String nonceStr;
    private String packageValue;
    private String prepayid;
    private String resultCode;
    private String sign;
    private String timeStamp;
    private String tradeType;

    public WechatPayResult() {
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
     * Returns 0 since the contents hold strings only and no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Entries go out as tradeType, appid, mchid, nonceStr, resultCode, sign, timeStamp,
     * packageValue, prepayid. Any change to this sequence must be repeated in the Parcel
     * constructor, or values land in the wrong fields.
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
     * Must read in the same nine-step sequence as writeToParcel. Nulls written there are restored
     * as nulls here.
     */
    protected WechatPayResult(Parcel in) {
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

    public static final Parcelable.Creator<WechatPayResult> CREATOR = new Parcelable.Creator<WechatPayResult>() {
        public WechatPayResult createFromParcel(Parcel source) {
            return new WechatPayResult(source);
        }

        // Allocates an empty array of the given size for the platform to fill.
        public WechatPayResult[] newArray(int size) {
            return new WechatPayResult[size];
        }
    };
}
