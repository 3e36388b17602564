/*
 * Holds the recharge details returned by loadRechargeResult: amounts, a server name, a promotion,
 * coupons and the payment channels encoded as a JSON string. getPaymentType decodes that string
 * into PayType on each call and exposes its channel list. The object is Parcelable, nesting the
 * promotion with writeParcelable and the coupons as a typed list, and both sides keep one fixed
 * field order.
 */
package com.lordera.qichechaoren.refuel.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.framework.base.coupon.modle.UserCouponBean;
import com.lordera.qichechaoren.framework.entity.PaymentType;
import com.lordera.qichechaoren.framework.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class FuelRechargeResult implements Parcelable {
    private long rechargeId;
    private double money;
    private double realCost;
    private String serverName;
    /**
     * Kept as a raw JSON string, which is parsed only when getPaymentType is called, not when this
     * object is created or unparcelled.
     */
    private String payTypeStr;
    private FuelPromotion promotion;
    private List<UserCouponBean> coupons;

    public List<UserCouponBean> getCoupons() {
        return coupons;
    }

    public double getMoney() {
        return money;
    }

    public String getPayTypeStr() {
        return payTypeStr;
    }

    public List<PaymentType> getPaymentType() {
        // Decodes payTypeStr through JsonUtils with a PayType TypeToken every time it is called;
        // no parsed result is cached.
        PayType payType= (PayType) JsonUtils.fromJson(getPayTypeStr(), new TypeToken<PayType>() {
        }.getType());
        // A null parse result yields a new empty list. A parsed PayType whose list is null still
        // returns null, so callers can receive null.
        if(payType!=null){
           return payType.getCashierPayChannelROList();
        }else{
            return new ArrayList<>();
        }


    }

    public FuelPromotion getPromotion() {
        return promotion;
    }

    public double getRealCost() {
        return realCost;
    }

    public long getRechargeId() {
        return rechargeId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setCoupons(List<UserCouponBean> coupons) {
        this.coupons = coupons;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setPayTypeStr(String payTypeStr) {
        this.payTypeStr = payTypeStr;
    }

    public void setPromotion(FuelPromotion promotion) {
        this.promotion = promotion;
    }

    public void setRealCost(double realCost) {
        this.realCost = realCost;
    }

    public void setRechargeId(long rechargeId) {
        this.rechargeId = rechargeId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.rechargeId);
        dest.writeDouble(this.money);
        dest.writeDouble(this.realCost);
        dest.writeString(this.serverName);
        dest.writeString(this.payTypeStr);
        dest.writeParcelable(this.promotion, flags);
        // writeTypedList needs UserCouponBean to be Parcelable, and it is written after the
        // promotion, matching the read order.
        dest.writeTypedList(this.coupons);
    }

    public FuelRechargeResult() {
    }

    protected FuelRechargeResult(Parcel in) {
        this.rechargeId = in.readLong();
        this.money = in.readDouble();
        this.realCost = in.readDouble();
        this.serverName = in.readString();
        this.payTypeStr = in.readString();
        this.promotion = in.readParcelable(FuelPromotion.class.getClassLoader());
        // createTypedArrayList builds a new ArrayList through UserCouponBean.CREATOR, read after
        // the promotion just as it was written.
        this.coupons = in.createTypedArrayList(UserCouponBean.CREATOR);
    }

    public static final Parcelable.Creator<FuelRechargeResult> CREATOR = new Parcelable.Creator<FuelRechargeResult>() {
        @Override
        public FuelRechargeResult createFromParcel(Parcel source) {
            return new FuelRechargeResult(source);
        }

        @Override
        public FuelRechargeResult[] newArray(int size) {
            return new FuelRechargeResult[size];
        }
    };
}
