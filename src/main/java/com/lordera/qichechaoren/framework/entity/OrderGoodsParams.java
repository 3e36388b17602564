package com.lordera.qichechaoren.framework.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One goods line of an order request. The ids are kept as strings, and the long/int overloads
 * convert with String.valueOf, so setGoodsId(123L) stores "123".
 */
public class OrderGoodsParams implements Parcelable {
    private String goodsId;//商品id
    private int goodsNum;//商品数量
    private String isCart;//是否从购物车来的
    private String promotionGroupId;// 模板id
    private String promotionId; // 促销活动id（优惠券、优惠活动等）传入下标
    private String maintainId; // 模板商品id（传入下标）

    private int distributionEffective;//商品是否有效时间
    private String supplierGoodsId;//供应商商品id
    private long wareHouseId;//仓库id
    private String goodsName;

    public OrderGoodsParams() {}

    public String getSupplierGoodsId() {
        return supplierGoodsId;
    }

    public void setSupplierGoodsId(String supplierGoodsId) {
        this.supplierGoodsId = supplierGoodsId;
    }

    public long getWareHouseId() {
        return wareHouseId;
    }

    public int getDistributionEffective() {
        return distributionEffective;
    }

    public void setDistributionEffective(int distributionEffective) {
        this.distributionEffective = distributionEffective;
    }

    public void setWareHouseId(long wareHouseId) {
        this.wareHouseId = wareHouseId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public String getIsCart() {
        return isCart;
    }

    public String getMaintainId() {
        return maintainId;
    }

    public String getPromotionGroupId() {
        return promotionGroupId;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public void setIsCart(String isCart) {
        this.isCart = isCart;
    }

    public void setMaintainId(String maintainId) {
        this.maintainId = maintainId;
    }

    public void setPromotionGroupId(String promotionGroupId) {
        this.promotionGroupId = promotionGroupId;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }


    /**
     * Overloads of the String setters. All of them write the same field, so the last call wins.
     */
    public void setGoodsId(long goodId) {
        this.goodsId = String.valueOf(goodId);
    }

    public void setIsCart(int isCart) {
        this.isCart = String.valueOf(isCart);
    }

    public void setMaintainId(long maintainId) {
        this.maintainId = String.valueOf(maintainId);
    }

    public void setPromotionId(long promotionId) {
        this.promotionId = String.valueOf(promotionId);
    }

    public long getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(long goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    private long goodsPrice;//商品单价




    /**
     * Lists only five fields; names, price, warehouse, supplier, group id and
     * distributionEffective are left out.
     */
    @Override
    public String toString() {
        return "{\"goodsId\"=\""+goodsId+"\", \"goodsNum\"="+goodsNum+", \"isCart\"=\""+isCart+
                "\", \"promotionId\"=\""+promotionId+"\", \"maintainId\"=\""+maintainId+"\"}";
    }

    /**
     * describe the kinds of special objects contained in this Parcelable
     * instance's marshaled representation. For example, if the object will
     * include a file descriptor in the output of {@link #writeToParcel(Parcel, int)},
     * the return value of this method must include the
     * {@link Parcelable#CONTENTS_FILE_DESCRIPTOR} bit.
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
        dest.writeString(goodsId);
        dest.writeInt(goodsNum);
        dest.writeString(isCart);
        dest.writeString(promotionGroupId);
        dest.writeString(promotionId);
        dest.writeString(maintainId);
        dest.writeInt(distributionEffective);
        dest.writeString(supplierGoodsId);
        dest.writeLong(wareHouseId);
        dest.writeString(goodsName);
        // goodsPrice goes through writeValue, which stores a type tag before the long. It is not
        // written with writeLong, so the reader must use readValue as well.
        dest.writeValue(goodsPrice);
    }

    public static final Creator<OrderGoodsParams> CREATOR = new Creator<OrderGoodsParams>() {
        @Override
        public OrderGoodsParams createFromParcel(Parcel source) {
            return new OrderGoodsParams(source);
        }

        @Override
        public OrderGoodsParams[] newArray(int size) {
            return new OrderGoodsParams[size];
        }
    };

    protected OrderGoodsParams(Parcel in){
        goodsId = in.readString();
        goodsNum = in.readInt();
        isCart = in.readString();
        promotionGroupId = in.readString();
        promotionId = in.readString();
        maintainId = in.readString();
        distributionEffective = in.readInt();
        supplierGoodsId = in.readString();
        wareHouseId = in.readLong();
        goodsName = in.readString();
        // The writer always boxes a primitive long, so readValue returns a Long here that unboxes
        // into goodsPrice.
        goodsPrice = (Long)in.readValue(Long.class.getClassLoader());
    }

}
