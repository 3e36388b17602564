/*
 * Carries one goods line of an order submission as a bean filled by setters: ids, quantity, cart
 * flag, promotion, warehouse, supplier id, name and price. It is Parcelable so that lists of these
 * items can travel inside OrderSubmitNewRequest. writeToParcel and the protected Parcel
 * constructor handle all eleven fields in one shared order, and the request's createTypedArrayList
 * uses CREATOR to rebuild each element.
 */
package com.lordera.qichechaoren.framework.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商品项提交实体类
 */
public class OrderSureGoodSubmitBean implements Parcelable{
    private long goodsId;
    private int goodsNum;
    private int isCart;
    private long maintainId;
    private int distributionEffective;
    private String promotionGroupId;
    private long promotionId;
    private long wareHouseId;
    private String supplierGoodsId;
    private String goodsName;
    /**
     * Held as a whole number, so no fractional price can be stored in this field.
     */
    private long goodsPrice;



    public OrderSureGoodSubmitBean() {
    }

    public int getDistributionEffective() {
        return distributionEffective;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public long getGoodsPrice() {
        return goodsPrice;
    }

    public int getIsCart() {
        return isCart;
    }

    public long getMaintainId() {
        return maintainId;
    }

    public String getPromotionGroupId() {
        return promotionGroupId;
    }

    public long getPromotionId() {
        return promotionId;
    }

    public String getSupplierGoodsId() {
        return supplierGoodsId;
    }

    public long getWareHouseId() {
        return wareHouseId;
    }

    public void setDistributionEffective(int distributionEffective) {
        this.distributionEffective = distributionEffective;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public void setGoodsPrice(long goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public void setIsCart(int isCart) {
        this.isCart = isCart;
    }

    public void setMaintainId(long maintainId) {
        this.maintainId = maintainId;
    }

    public void setPromotionGroupId(String promotionGroupId) {
        this.promotionGroupId = promotionGroupId;
    }

    public void setPromotionId(long promotionId) {
        this.promotionId = promotionId;
    }

    public void setSupplierGoodsId(String supplierGoodsId) {
        this.supplierGoodsId = supplierGoodsId;
    }

    public void setWareHouseId(long wareHouseId) {
        this.wareHouseId = wareHouseId;
    }

    /**
     * Emits a JSON-style object with ":" separators that holds only goodsId, goodsNum, isCart,
     * maintainId and promotionId. The string, warehouse, price and distribution fields are left
     * out.
     */
    @Override
    public String toString() {
        return "{" +
                "\"goodsId\":" + goodsId +
                ", \"goodsNum\":" + goodsNum +
                ", \"isCart\":" + isCart +
                ", \"maintainId\":" + maintainId +
                ", \"promotionId\":" + promotionId +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The sequence here is goodsId, goodsNum, isCart, maintainId, promotionGroupId, promotionId,
     * distributionEffective, supplierGoodsId, wareHouseId, goodsName, goodsPrice, which is not
     * declaration order. The Parcel constructor must read exactly this sequence, because values
     * are matched by position alone.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.goodsId);
        dest.writeInt(this.goodsNum);
        dest.writeInt(this.isCart);
        dest.writeLong(this.maintainId);
        dest.writeString(this.promotionGroupId);
        dest.writeLong(this.promotionId);
        dest.writeInt(this.distributionEffective);
        dest.writeString(this.supplierGoodsId);
        dest.writeLong(this.wareHouseId);
        dest.writeString(this.goodsName);
        dest.writeLong(this.goodsPrice);
    }

    /**
     * Reads back the eleven values writeToParcel wrote, in the same order and with the same types;
     * CREATOR.createFromParcel calls it for each element.
     */
    protected OrderSureGoodSubmitBean(Parcel in) {
        this.goodsId = in.readLong();
        this.goodsNum = in.readInt();
        this.isCart = in.readInt();
        this.maintainId = in.readLong();
        this.promotionGroupId = in.readString();
        this.promotionId = in.readLong();
        this.distributionEffective = in.readInt();
        this.supplierGoodsId = in.readString();
        this.wareHouseId = in.readLong();
        this.goodsName = in.readString();
        this.goodsPrice = in.readLong();
    }

    /**
     * OrderSubmitNewRequest passes this CREATOR to createTypedArrayList to rebuild
     * goodsOrderReqList one element at a time.
     */
    public static final Creator<OrderSureGoodSubmitBean> CREATOR = new Creator<OrderSureGoodSubmitBean>() {
        @Override
        public OrderSureGoodSubmitBean createFromParcel(Parcel source) {
            return new OrderSureGoodSubmitBean(source);
        }

        @Override
        public OrderSureGoodSubmitBean[] newArray(int size) {
            return new OrderSureGoodSubmitBean[size];
        }
    };
}
