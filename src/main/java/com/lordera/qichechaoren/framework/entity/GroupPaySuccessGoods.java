/*
 * Holds one goods entry with its promotion details, images and int amounts. It is a plain mutable
 * holder with no logic between its setters and getters, and it is not Parcelable.
 */
package com.lordera.qichechaoren.framework.entity;

import java.util.List;

public class GroupPaySuccessGoods {

    /**
     * The only groupType value named here. It matches the 1 noted on the groupType field; any
     * other value has no constant in this class.
     */
    public static final int GROUP_TYPE_NEW = 1;

    private String goodsId;
    private String goodsName;
    private String promotionTag;
    /**
     * Stays null until setImages is called, since nothing in this class creates an empty list.
     */
    private List<ImageBean> images;
    private String promotionId;// 活动ID
    private int promotionType;
    /**
     * Compare against GROUP_TYPE_NEW rather than the literal 1, so the meaning stays in one place.
     */
    private int groupType;// 1新团
    private int saleNumberShow;
    /**
     * The sale price and both promotion amounts are int here, narrower than the long prices in
     * GoodsListItem and the order beans. Copying a long price in needs a cast, which overflows for
     * values above Integer.MAX_VALUE.
     */
    private int salePrice;
    private int appPromotionAmt;
    private int webPromotionAmt;

    public int getAppPromotionAmt() {
        return appPromotionAmt;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public int getGroupType() {
        return groupType;
    }

    public List<ImageBean> getImages() {
        return images;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public String getPromotionTag() {
        return promotionTag;
    }

    public int getPromotionType() {
        return promotionType;
    }

    public int getSaleNumberShow() {
        return saleNumberShow;
    }

    public int getSalePrice() {
        return salePrice;
    }

    public int getWebPromotionAmt() {
        return webPromotionAmt;
    }

    public void setAppPromotionAmt(int appPromotionAmt) {
        this.appPromotionAmt = appPromotionAmt;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public void setImages(List<ImageBean> images) {
        this.images = images;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    public void setPromotionTag(String promotionTag) {
        this.promotionTag = promotionTag;
    }

    public void setPromotionType(int promotionType) {
        this.promotionType = promotionType;
    }

    public void setSaleNumberShow(int saleNumberShow) {
        this.saleNumberShow = saleNumberShow;
    }

    public void setSalePrice(int salePrice) {
        this.salePrice = salePrice;
    }

    public void setWebPromotionAmt(int webPromotionAmt) {
        this.webPromotionAmt = webPromotionAmt;
    }
}
