/*
 * Holds one card record as a plain mutable bean: each of its ten fields has one getter and one
 * setter that return or store the value unchanged, with no checks, defaults or derived values.
 * Unlike CardItem, which derives its used count from total less unused, here usedNum and unUsedNum
 * are stored separately and nothing keeps them in step.
 */
package com.lordera.qichechaoren.user.cardbag.bean;

/**
 * 保养卡
 */
public class BaoyangCard {

    private long cardId;
    private float couponRate;
    private int itemCouponType;
    private String itemDetails;
    private long itemId;
    private String itemName;
    private String marketingWords;
    /**
     * Set as given by setUnUsedNum; nothing here stops it going negative or disagreeing with
     * usedNum.
     */
    private int unUsedNum;
    private int usedNum;
    /**
     * A long id kept apart from cardId and itemId; the three are separate fields and no method
     * links them.
     */
    private long userCouponId;

    public long getCardId() {
        return cardId;
    }

    public float getCouponRate() {
        return couponRate;
    }

    public int getItemCouponType() {
        return itemCouponType;
    }

    public String getItemDetails() {
        return itemDetails;
    }

    public long getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public String getMarketingWords() {
        return marketingWords;
    }

    public int getUnUsedNum() {
        return unUsedNum;
    }

    public int getUsedNum() {
        return usedNum;
    }

    public long getUserCouponId() {
        return userCouponId;
    }

    public void setCardId(long cardId) {
        this.cardId = cardId;
    }

    public void setCouponRate(float couponRate) {
        this.couponRate = couponRate;
    }

    public void setItemCouponType(int itemCouponType) {
        this.itemCouponType = itemCouponType;
    }

    public void setItemDetails(String itemDetails) {
        this.itemDetails = itemDetails;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setMarketingWords(String marketingWords) {
        this.marketingWords = marketingWords;
    }

    public void setUnUsedNum(int unUsedNum) {
        this.unUsedNum = unUsedNum;
    }

    public void setUsedNum(int usedNum) {
        this.usedNum = usedNum;
    }

    public void setUserCouponId(long userCouponId) {
        this.userCouponId = userCouponId;
    }
}
