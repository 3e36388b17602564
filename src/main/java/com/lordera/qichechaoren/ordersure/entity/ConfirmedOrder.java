/*
 * Holds the outcome of confirming an order: the order's id and number, the payment type, whether
 * SMS validation is needed, and a result for each payment channel. It passes between Android
 * components as a Parcelable, with CREATOR and the Parcel constructor rebuilding what
 * writeToParcel wrote.
 */
package com.lordera.qichechaoren.ordersure.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.lordera.qichechaoren.framework.entity.WeChatPayResultBean;

/**
 * 保存确认订单的结果信息
 */
public class ConfirmedOrder implements Parcelable
{
    private int isNeedSms;
    private long orderId;
    private String orderNo;
    private int payType;
    private String alipayResult;
    private WeChatPayResultBean weChatPayResult;

    /**
     * 判断是否需要短信验证
     */
    public boolean needValidation() {
        // Only the value 1 means validation is needed; 0 or any other number returns false.
        return isNeedSms==1;
    }

    public int getIsNeedSms()
    {
        return isNeedSms;
    }
    public void setIsNeedSms(int isNeedSms)
    {
        this.isNeedSms = isNeedSms;
    }
    public long getOrderId()
    {
        return orderId;
    }
    public void setOrderId(long orderId)
    {
        this.orderId = orderId;
    }
    public String getOrderNo()
    {
        return orderNo;
    }
    public void setOrderNo(String orderNo)
    {
        this.orderNo = orderNo;
    }
    public int getPayType()
    {
        return payType;
    }
    public void setPayType(int payType)
    {
        this.payType = payType;
    }
    public String getAlipayResult()
    {
        return alipayResult;
    }
    public void setAlipayResult(String alipayResult)
    {
        this.alipayResult = alipayResult;
    }
    public WeChatPayResultBean getWeChatPayResult()
    {
        return weChatPayResult;
    }
    public void setWeChatPayResult(WeChatPayResultBean weChatPayResult)
    {
        this.weChatPayResult = weChatPayResult;
    }

    @Override
    public String toString()
    {
        // Builds JSON-like text with quoted keys joined by "=", rendering weChatPayResult through
        // its own toString and any null field as the word null.
        return "{\"isNeedSms\"=" + isNeedSms + ", \"orderId\"=" + orderId + ", \"orderNo\"=\"" + orderNo
               + "\", \"payType\"=" + payType + ", \"alipayResult\"=\"" + alipayResult + "\", \"weChatPayResult\"="
               + weChatPayResult + "}";
    }

    /**
     * Parcel readers use this to rebuild instances through the protected Parcel constructor, and
     * to size arrays of them.
     */
    public static final Creator<ConfirmedOrder> CREATOR = new Creator<ConfirmedOrder>() {
        @Override
        public ConfirmedOrder createFromParcel(Parcel source) {
            return new ConfirmedOrder(source);
        }

        @Override
        public ConfirmedOrder[] newArray(int size) {
            return new ConfirmedOrder[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.isNeedSms);
        dest.writeLong(this.orderId);
        dest.writeString(this.orderNo);
        dest.writeInt(this.payType);
        dest.writeString(this.alipayResult);
        // The nested bean is written together with its class name, so reading it back needs a
        // class loader that can find WeChatPayResultBean.
        dest.writeParcelable(this.weChatPayResult, flags);
    }

    public ConfirmedOrder() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote: int, long, string, int, string, parcelable.
     * A Parcel is read by position, so changing one side without the other corrupts every field
     * after the change.
     */
    protected ConfirmedOrder(Parcel in) {
        this.isNeedSms = in.readInt();
        this.orderId = in.readLong();
        this.orderNo = in.readString();
        this.payType = in.readInt();
        this.alipayResult = in.readString();
        this.weChatPayResult = in.readParcelable(WeChatPayResultBean.class.getClassLoader());
    }
}
