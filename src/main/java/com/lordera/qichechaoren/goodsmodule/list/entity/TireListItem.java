/*
 * A data holder for one tire list entry: text, price, images, counts, boolean flags, and four
 * GoodsTag lists for dynamic, promotion, service and capability tags. Apart from
 * getDistributionTagStr, every member just reads or writes one field. Reference fields are null
 * until set, except distributionTag, which starts at -1.
 */
package com.lordera.qichechaoren.goodsmodule.list.entity;

import com.lordera.qichechaoren.framework.entity.GoodsTag;
import com.lordera.qichechaoren.framework.tags.AppConstants;

import java.util.List;

public class TireListItem {
    private String caption;

    private String itemName;

    /**
     * All four tag lists are null until their setters run, so callers must handle null as well as
     * empty.
     */
    private List<GoodsTag> dynamicTag;

    private List<GoodsTag> promotionTag;

    /**
     * The price is kept as a String, so any numeric parsing or formatting is left to callers.
     */
    private String salePrice;

    private boolean hasStorage;

    private String thumbnailImg;

    private List<GoodsTag> serviceTag;

    /**
     * Sale and comment counts are long, while carTypeSaleCount is an int.
     */
    private long saleCount;

    private String mediumImg;

    private boolean isOriginal;

    private boolean isRSC;

    private int carTypeSaleCount;

    private boolean isRecommendatory;

    private long commentCount;

    private boolean isSnowTyre;

    private long itemId;

    private List<GoodsTag> capabilityTag;

    private int tag;

    /**
     * Starts at -1 instead of Java's default 0, so an item whose value was never set passes -1 to
     * AppConstants.getDistributionTagName.
     */
    private int distributionTag = -1;

    public List<GoodsTag> getCapabilityTag() {
        return capabilityTag;
    }

    public String getCaption() {
        return caption;
    }

    public int getCarTypeSaleCount() {
        return carTypeSaleCount;
    }

    public long getCommentCount() {
        return commentCount;
    }

    public int getDistributionTag() {
        return distributionTag;
    }

    /**
     * Nothing is cached: the name is derived on each call by passing the current distributionTag
     * to AppConstants. For example, an item that was never set asks for the name of -1.
     */
    public String getDistributionTagStr() {
        return AppConstants.getDistributionTagName(getDistributionTag());
    }

    public List<GoodsTag> getDynamicTag() {
        return dynamicTag;
    }

    public long getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public String getMediumImg() {
        return mediumImg;
    }

    public List<GoodsTag> getPromotionTag() {
        return promotionTag;
    }

    public long getSaleCount() {
        return saleCount;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public List<GoodsTag> getServiceTag() {
        return serviceTag;
    }

    public int getTag() {
        return tag;
    }

    public String getThumbnailImg() {
        return thumbnailImg;
    }

    /**
     * The getter name pairs with setHasStorage on the hasStorage field.
     */
    public boolean isHasStorage() {
        return hasStorage;
    }

    public boolean isOriginal() {
        return isOriginal;
    }

    public boolean isRSC() {
        return isRSC;
    }

    public boolean isRecommendatory() {
        return isRecommendatory;
    }

    public boolean isSnowTyre() {
        return isSnowTyre;
    }

    public void setCapabilityTag(List<GoodsTag> capabilityTag) {
        this.capabilityTag = capabilityTag;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setCarTypeSaleCount(int carTypeSaleCount) {
        this.carTypeSaleCount = carTypeSaleCount;
    }

    public void setCommentCount(long commentCount) {
        this.commentCount = commentCount;
    }

    public void setDistributionTag(int distributionTag) {
        this.distributionTag = distributionTag;
    }

    public void setDynamicTag(List<GoodsTag> dynamicTag) {
        this.dynamicTag = dynamicTag;
    }

    public void setHasStorage(boolean hasStorage) {
        this.hasStorage = hasStorage;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setMediumImg(String mediumImg) {
        this.mediumImg = mediumImg;
    }

    /**
     * The boolean setters drop the "is" prefix of their fields: setOriginal, setRSC,
     * setRecommendatory and setSnowTyre write isOriginal, isRSC, isRecommendatory and isSnowTyre.
     */
    public void setOriginal(boolean isOriginal) {
        this.isOriginal = isOriginal;
    }

    public void setPromotionTag(List<GoodsTag> promotionTag) {
        this.promotionTag = promotionTag;
    }

    public void setRSC(boolean isRSC) {
        this.isRSC = isRSC;
    }

    public void setRecommendatory(boolean isRecommendatory) {
        this.isRecommendatory = isRecommendatory;
    }

    public void setSaleCount(long saleCount) {
        this.saleCount = saleCount;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public void setServiceTag(List<GoodsTag> serviceTag) {
        this.serviceTag = serviceTag;
    }

    public void setSnowTyre(boolean isSnowTyre) {
        this.isSnowTyre = isSnowTyre;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setThumbnailImg(String thumbnailImg) {
        this.thumbnailImg = thumbnailImg;
    }
}
