/*
 * Holds the product details for a clip lookup. TwlApi.getClipInfo names this class as the payload
 * type inside its TwlResponse, so the response is bound into these fields. The class has only
 * plain fields with getters and setters and no logic. Fields that are never set keep the Java
 * defaults: null strings, false flags and zero numbers.
 */
package com.lordera.qichechaoren.framework.base.net;

import android.support.annotation.Keep;

@Keep
public class ClipInfo {
    private String caption;
    private String categoryCode;
    private String groupDetailPageLink;
    /**
     * The flags default to false. Their getters are named isHasStorage, isIsOriginal, isIsRSC and
     * so on, and they pair with setters of the same stem, such as setIsOriginal.
     */
    private boolean hasStorage;
    private boolean isOriginal;
    private boolean isRSC;
    private boolean isRecommendatory;
    private boolean isSnowTyre;
    /**
     * Stays zero until it is set.
     */
    private long itemId;
    private String itemName;
    private String lagerImg;
    /**
     * Both prices are plain long values. This class does no scaling, rounding or currency
     * conversion on them.
     */
    private long marketPrice;
    private String mediumImg;
    private long salePrice;

    public String getCaption() {
        return caption;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public String getGroupDetailPageLink() {
        return groupDetailPageLink;
    }

    public long getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public String getLagerImg() {
        return lagerImg;
    }

    public long getMarketPrice() {
        return marketPrice;
    }

    public String getMediumImg() {
        return mediumImg;
    }

    public long getSalePrice() {
        return salePrice;
    }

    public boolean isHasStorage() {
        return hasStorage;
    }

    /**
     * The doubled prefix follows the field name isOriginal. Renaming the getter or its setter
     * breaks the getter/setter pairing that bean-style tools rely on.
     */
    public boolean isIsOriginal() {
        return isOriginal;
    }

    public boolean isIsRSC() {
        return isRSC;
    }

    public boolean isIsRecommendatory() {
        return isRecommendatory;
    }

    public boolean isIsSnowTyre() {
        return isSnowTyre;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public void setGroupDetailPageLink(String groupDetailPageLink) {
        this.groupDetailPageLink = groupDetailPageLink;
    }

    public void setHasStorage(boolean hasStorage) {
        this.hasStorage = hasStorage;
    }

    public void setIsOriginal(boolean isOriginal) {
        this.isOriginal = isOriginal;
    }

    public void setIsRSC(boolean isRSC) {
        this.isRSC = isRSC;
    }

    public void setIsRecommendatory(boolean isRecommendatory) {
        this.isRecommendatory = isRecommendatory;
    }

    public void setIsSnowTyre(boolean isSnowTyre) {
        this.isSnowTyre = isSnowTyre;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setLagerImg(String lagerImg) {
        this.lagerImg = lagerImg;
    }

    public void setMarketPrice(long marketPrice) {
        this.marketPrice = marketPrice;
    }

    public void setMediumImg(String mediumImg) {
        this.mediumImg = mediumImg;
    }

    public void setSalePrice(long salePrice) {
        this.salePrice = salePrice;
    }
}
