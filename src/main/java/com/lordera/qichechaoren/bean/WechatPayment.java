/*
 * A Payment that also carries a WeChatPayResultBean. The Payment part is parcelled first through
 * the superclass, then the result, and both are read back in that order. CREATOR is a
 * WechatPaymentCreator.
 */
package com.lordera.qichechaoren.bean;

import com.lordera.qichechaoren.framework.entity.WeChatPayResultBean;

import android.os.Parcel;
import android.os.Parcelable;

public class WechatPayment extends Payment {
    public static final Parcelable.Creator<WechatPayment> CREATOR = new WechatPaymentCreator();

    private WeChatPayResultBean weChatPayResult;

    public WechatPayment() {
    }

    public WeChatPayResultBean getWeChatPayResult() {
        return weChatPayResult;
    }

    public void setWeChatPayResult(WeChatPayResultBean weChatPayResult) {
        this.weChatPayResult = weChatPayResult;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass data must go first because the Parcel constructor calls super(in) before
        // reading the result.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.weChatPayResult, flags);
    }

    protected WechatPayment(Parcel in) {
        super(in);
        this.weChatPayResult = in.readParcelable(WeChatPayResultBean.class.getClassLoader());
    }
}
