/*
 * Holds a cashier-desk payload: an order summary and a list of payment channels, with Gson mapping
 * the JSON keys orderInfo and cashierPayChannelROList onto the two fields. Every order-level
 * getter and setter forwards to the nested OrderInfo. Each one first creates an empty OrderInfo
 * when the field is null, so callers can read or write amounts before any data arrives, and even a
 * plain read can fill in a null orderInfo as a side effect. As a Parcelable it writes orderInfo
 * and then payTypes, and reads them back in that same order.
 */
package com.lordera.qichechaoren.framework.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CashierDesk implements Parcelable{
    @SerializedName("orderInfo")
    private OrderInfo orderInfo;
    /**
     * Unlike orderInfo, this list is never created on demand, so getPayTypes returns null when the
     * JSON lacked the key and nothing set it.
     */
    @SerializedName("cashierPayChannelROList")
    private List<PaymentType> payTypes;

    public long getDiscount() {
        if(orderInfo==null){
            orderInfo = new OrderInfo();
        }
        return orderInfo.getDiscount();
    }
    public int getGoodsNum() {
        if(orderInfo==null){
            orderInfo = new OrderInfo();
        }
        return orderInfo.getGoodsNum();
    }
    /**商品总价*/
    public long getGoodsSum() {
        if(orderInfo==null){
            orderInfo = new OrderInfo();
        }
        return orderInfo.getGoodsSum();
    }
    public List<PaymentType> getPayTypes() {
        return payTypes;
    }
    /**
     * Turns a null or empty promotion type into the string "0", which hasPromotion relies on as
     * its marker; for example, an OrderInfo holding "" yields "0", while "2" is returned
     * unchanged.
     */
    public String getPromotionType() {
        if(orderInfo==null){
            orderInfo = new OrderInfo();
        }
        if(TextUtils.isEmpty(orderInfo.getPromotionType())){
            return "0";
        }
        return orderInfo.getPromotionType();
    }
    /**实际支付费用*/
    public long getRealCost() {
        if(orderInfo==null){
            orderInfo = new OrderInfo();
        }
        return orderInfo.getRealCost();
    }

    public long getServerSum() {
        if(orderInfo==null){
            orderInfo = new OrderInfo();
        }
        return orderInfo.getServerSum();
    }

    public int getSupportCoupon() {
        if(orderInfo==null){
            orderInfo = new OrderInfo();
        }
        return orderInfo.getSupportCoupon();
    }

    public long getTranFee() {
        if(orderInfo==null){
            orderInfo = new OrderInfo();
        }
        return orderInfo.getTranFee();
    }

    /**
     * This is true when the promotion type, as reported by getPromotionType, is not "0".
     */
    public boolean hasPromotion() {
        return !"0".equals(getPromotionType());
    }

    public void setDiscount(long discount) {
        if(orderInfo==null){
            orderInfo = new OrderInfo();
        }
        orderInfo.setDiscount(discount);
    }
    public void setGoodsNum(int goodsNum) {
        if(orderInfo==null){
            orderInfo = new OrderInfo();
        }
        orderInfo.setGoodsNum(goodsNum);
    }
    /**商品总价*/
    public void setGoodsSum(long goodsSum) {
        if(orderInfo==null){
            orderInfo = new OrderInfo();
        }
        orderInfo.setGoodsSum(goodsSum);
    }
    public void setPayTypes(List<PaymentType> payTypes) {
        this.payTypes = payTypes;
    }

    /**实际支付费用*/
    public void setRealCost(long realCost) {
        if(orderInfo==null){
            orderInfo = new OrderInfo();
        }
        orderInfo.setRealCost(realCost);
    }

    public void setServerSum(long serverSum) {
        if(orderInfo==null){
            orderInfo = new OrderInfo();
        }
        orderInfo.setServerSum(serverSum);
    }

    public void setSupportCoupon(int supportCoupon) {
        if(orderInfo==null){
            orderInfo = new OrderInfo();
        }
        orderInfo.setSupportCoupon(supportCoupon);
    }

    public void setTranFee(long tranFee) {
        if(orderInfo==null){
            orderInfo = new OrderInfo();
        }
        orderInfo.setTranFee(tranFee);
    }
    public boolean supportCoupon() {
        if(orderInfo==null){
            orderInfo = new OrderInfo();
        }
        return orderInfo.supportCoupon();
    }

    /**
     * The output puts = rather than : between each key and its value, and shows nested values in
     * their own toString form.
     */
    @Override
    public String toString() {
        return "{" +
               "\"orderInfo\"=" + orderInfo +
               ", \"payTypes\"=" + payTypes +
               '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null orderInfo is written as null and read back as null, so after unparceling the
        // getters create an empty OrderInfo again on first use.
        dest.writeParcelable(this.orderInfo, flags);
        // Pairs with createTypedArrayList and PaymentType.CREATOR in the Parcel constructor;
        // swapping the order of these two writes would break reading.
        dest.writeTypedList(this.payTypes);
    }

    public CashierDesk() {
    }

    /**
     * Passing OrderInfo's class loader lets readParcelable find that type's CREATOR.
     */
    protected CashierDesk(Parcel in) {
        this.orderInfo = in.readParcelable(OrderInfo.class.getClassLoader());
        this.payTypes = in.createTypedArrayList(PaymentType.CREATOR);
    }

    public static final Creator<CashierDesk> CREATOR = new Creator<CashierDesk>() {
        @Override
        public CashierDesk createFromParcel(Parcel source) {
            return new CashierDesk(source);
        }

        @Override
        public CashierDesk[] newArray(int size) {
            return new CashierDesk[size];
        }
    };
}
