/*
 * Holds one goods or service line of an after-sale case, as listed in the goodsList of AfterSale,
 * with appointment details, a verification code, prices, quantities and tags behind plain getters
 * and setters. The Gson SerializedName annotation maps the JSON key goodsSpecAttr onto the
 * goodsSkuAttr field, so the wire name and the accessor names differ, while the other fields are
 * matched by their own names.
 */
package com.lordera.qichechaoren.framework.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AfterSaleGoods {
    private String appointTime;//预约时间
    private String image;
    private String appointMemo;//预约备注
    /**
     * Service price kept as text, while saleCost, originalCost and refundSum are longs; callers
     * must parse it before doing any arithmetic with them.
     */
    private String serPrice;//服务价格
    private String vcode;//验证码
    /**
     * Renaming the field or its accessors leaves the JSON key unchanged; only changing this
     * annotation value changes it.
     */
    @SerializedName("goodsSpecAttr")
    private String goodsSkuAttr;
    /**
     * The service fields serId, serName, serImage and serPrice sit beside the goods fields in the
     * same object.
     */
    private long serId;//服务id
    private long goodsId;
    private int appointStatus;//预约状态
    private long refundSum;
    private int type;//商品属性
    private long saleCost;
    private long promotionId;//活动id
    /**
     * buyNum and refundNum are separate int counts; nothing here checks refundNum against buyNum.
     */
    private int buyNum;
    private int refundNum;
    private String serImage;
    private int isShowLine;
    /**
     * Same name as the afterSaleId of AfterSale, but set separately on each goods entry.
     */
    private long afterSaleId;
    private String serName;
    private String orderStatusName;
    /**
     * Tag texts; null unless set, so callers must handle a missing list.
     */
    private List<String> tagList;
    private long originalCost;
    private String name;//商品名
    private int categoryId;//商品类别

    public long getAfterSaleId() {
        return afterSaleId;
    }

    public String getAppointMemo() {
        return appointMemo;
    }

    public int getAppointStatus() {
        return appointStatus;
    }

    public String getAppointTime() {
        return appointTime;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public long getGoodsId() {
        return goodsId;
    }

    /**
     * Returns the value read from the goodsSpecAttr key.
     */
    public String getGoodsSkuAttr() {
        return goodsSkuAttr;
    }

    public String getImage() {
        return image;
    }

    public int getIsShowLine() {
        return isShowLine;
    }

    public String getName() {
        return name;
    }

    public String getOrderStatusName() {
        return orderStatusName;
    }
    public long getOriginalCost() {
        return originalCost;
    }

    public long getPromotionId() {
        return promotionId;
    }

    public int getRefundNum() {
        return refundNum;
    }

    public long getRefundSum() {
        return refundSum;
    }

    public long getSaleCost() {
        return saleCost;
    }

    public long getSerId() {
        return serId;
    }

    public String getSerImage() {
        return serImage;
    }

    public String getSerName() {
        return serName;
    }

    public String getSerPrice() {
        return serPrice;
    }

    public List<String> getTagList() {
        return tagList;
    }

    public int getType() {
        return type;
    }

    public String getVcode() {
        return vcode;
    }

    public void setAfterSaleId(long afterSaleId) {
        this.afterSaleId = afterSaleId;
    }

    public void setAppointMemo(String appointMemo) {
        this.appointMemo = appointMemo;
    }

    public void setAppointStatus(int appointStatus) {
        this.appointStatus = appointStatus;
    }

    public void setAppointTime(String appointTime) {
        this.appointTime = appointTime;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsSkuAttr(String goodsSkuAttr) {
        this.goodsSkuAttr = goodsSkuAttr;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIsShowLine(int isShowLine) {
        this.isShowLine = isShowLine;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderStatusName(String orderStatusName) {
        this.orderStatusName = orderStatusName;
    }

    public void setOriginalCost(long originalCost) {
        this.originalCost = originalCost;
    }

    public void setPromotionId(long promotionId) {
        this.promotionId = promotionId;
    }

    public void setRefundNum(int refundNum) {
        this.refundNum = refundNum;
    }

    public void setRefundSum(long refundSum) {
        this.refundSum = refundSum;
    }

    public void setSaleCost(long saleCost) {
        this.saleCost = saleCost;
    }

    public void setSerId(long serId) {
        this.serId = serId;
    }

    public void setSerImage(String serImage) {
        this.serImage = serImage;
    }

    public void setSerName(String serName) {
        this.serName = serName;
    }

    public void setSerPrice(String serPrice) {
        this.serPrice = serPrice;
    }

    /**
     * Stores the given list reference without copying it, so later changes by the caller show
     * through getTagList.
     */
    public void setTagList(List<String> tagList) {
        this.tagList = tagList;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }

}
