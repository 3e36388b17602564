package com.lordera.qichechaoren.framework.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Price summary for an order. Per the field comments, goodsSum, tranFee and realCost are whole fen
 * as longs, so 1999 means 19.99 in yuan.
 */
public class OrderInfo implements Parcelable {
    private long discount;//优惠
    private int goodsNum;//商品数量
    private long goodsSum;//商品总额(单位：分)
    private long serverSum;//服务费用
    private long tranFee;//运费(单位：分)
    private long realCost;//实际支付(单位：分)
    private String promotionType;//促销类型
    @SerializedName("promotionName")
    private String name;
    @SerializedName("promotionDesc")
    private String desc;
    @SerializedName("promotionUrl")
    private String url;
    @SerializedName("isUseCoupon")
    private int supportCoupon;//是否支持使用优惠券

    public OrderInfo() {}

    public long getTranFee() {
        return tranFee;
    }

    public void setTranFee(long tranFee) {
        this.tranFee = tranFee;
    }

    public int getSupportCoupon() {
        return supportCoupon;
    }

    public void setSupportCoupon(int supportCoupon) {
        this.supportCoupon = supportCoupon;
    }

    public long getDiscount() {
        return discount;
    }

    public void setDiscount(long discount) {
        this.discount = discount;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public long getGoodsSum() {
        return goodsSum;
    }

    public void setGoodsSum(long goodsSum) {
        this.goodsSum = goodsSum;
    }

    public long getServerSum() {
        return serverSum;
    }

    public void setServerSum(long serverSum) {
        this.serverSum = serverSum;
    }

    public long getRealCost() {
        return realCost;
    }

    public void setRealCost(long realCost) {
        this.realCost = realCost;
    }

    public String getPromotionType() {
        return promotionType;
    }

    public void setPromotionType(String promotionType) {
        this.promotionType = promotionType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    /**
     * Any nonzero value means coupons are allowed. This differs from Order.isBuyCard, which
     * accepts only 1.
     */
    public boolean supportCoupon(){
        return supportCoupon!=0;
    }
    /**
     * Prints only counts and amounts; the promotion fields and supportCoupon are omitted.
     */
    @Override
    public String toString() {
        return "{\"discount\"="+discount+", \"goodsNum\"="+goodsNum+", \"goodsSum\"="+goodsSum+
                ", \"serverSum\"="+serverSum+", \"tranFee\"="+tranFee+", \"realCost\"="+realCost+"}";
    }




    /**
     * describe the kinds of special objects contained in this Parcelable
     * instance's marshaled representation. For example, if the object will
     * include a file descriptor in the output of {@link #writeToParcel(Parcel, int)},
     * the return value of this method must include the
     * {@link #CONTENTS_FILE_DESCRIPTOR} bit.
     *
     * @return a bitmask indicating the set of special object types marshalled
     * by the Parcelable.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     *              May be 0 or {@link #PARCELABLE_WRITE_RETURN_VALUE}.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(discount);
        dest.writeInt(goodsNum);
        dest.writeLong(goodsSum);
        dest.writeLong(serverSum);
        dest.writeLong(tranFee);
        dest.writeLong(realCost);
        dest.writeString(name);
        dest.writeString(desc);
        dest.writeString(url);
        dest.writeInt(supportCoupon);
        dest.writeString(promotionType);
    }

    public static final Creator<OrderInfo> CREATOR = new Creator<OrderInfo>() {
        @Override
        public OrderInfo createFromParcel(Parcel source) {
            return new OrderInfo(source);
        }

        @Override
        public OrderInfo[] newArray(int size) {
            return new OrderInfo[size];
        }
    };

    /**
     * Mirrors writeToParcel step for step. Any field added there must be read here at the same
     * position.
     */
    protected OrderInfo(Parcel in){
        discount = in.readLong();
        goodsNum = in.readInt();
        goodsSum = in.readLong();
        serverSum = in.readLong();
        tranFee = in.readLong();
        realCost = in.readLong();
        name = in.readString();
        desc = in.readString();
        url = in.readString();
        supportCoupon = in.readInt();
        promotionType = in.readString();
    }


}
