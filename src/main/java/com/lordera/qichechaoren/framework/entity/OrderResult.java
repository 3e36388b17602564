/*
 * Carries the result of placing an order (its type code, number, numeric id and an SMS flag) and
 * can be passed between Android components as a Parcelable. needValidation combines the type and
 * the flag into a single yes/no answer. The parcel write and read keep the same four-field order.
 */
package com.lordera.qichechaoren.framework.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class OrderResult implements Parcelable {
    public static final String MIX = "4"; // 混合：有商品，有服务
    public static final String PURE_SERVER = "3"; // 纯服务
    public static final String PURE_GOODS = "2"; // 纯商品
    public static final String GOODS_SEND_SERVER = "1"; // 商品送服务

    private String orderType; // 订单类型 1.商品送服务 2.纯商品 3.纯服务
    private int onlyServerSms; // 是否需要验证短信
    private String orderNo;
    private long orderId;

    public OrderResult() {
    }


    public int getOnlyServerSms() {
        return onlyServerSms;
    }

    public long getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderType() {
        return orderType;
    }

    /**
     * True only when orderType is "3" (PURE_SERVER) and onlyServerSms is 0. TextUtils.equals
     * treats a null orderType as unequal, so a result without a type returns false. For example,
     * type "3" with flag 1 gives false, and type "4" with flag 0 gives false.
     */
    public boolean needValidation() {
        return TextUtils.equals(orderType, PURE_SERVER) && onlyServerSms == 0;
    }


    public void setOnlyServerSms(int onlyServerSms) {
        this.onlyServerSms = onlyServerSms;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    @Override
    public String toString() {
        return "{" +
                "\"orderType=\"" + orderType + "\"" +
                ", \"onlyServerSms\"=" + onlyServerSms +
                ", \"orderNo\"=\"" + orderNo + "\"" +
                ", \"orderId\"=" + orderId +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes orderType, onlyServerSms, orderNo and orderId in this order, which the Parcel
     * constructor reads back identically.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderType);
        dest.writeInt(this.onlyServerSms);
        dest.writeString(this.orderNo);
        dest.writeLong(this.orderId);
    }

    protected OrderResult(Parcel in) {
        this.orderType = in.readString();
        this.onlyServerSms = in.readInt();
        this.orderNo = in.readString();
        this.orderId = in.readLong();
    }

    public static final Creator<OrderResult> CREATOR = new Creator<OrderResult>() {
        @Override
        public OrderResult createFromParcel(Parcel source) {
            return new OrderResult(source);
        }

        @Override
        public OrderResult[] newArray(int size) {
            return new OrderResult[size];
        }
    };
}
