/*
 * Holds the data for one card sold by a store: its identity, name and type, the text shown to
 * buyers, validity dates and day counts, prices, purchase limits, and who created or last updated
 * it. Every field is read and written through plain accessors with no validation. The one
 * exception is the background picture, whose getter substitutes a fixed default when none is set.
 * A new instance holds null strings, zeros and false until its setters are called.
 */
package com.lordera.qichechaoren.store.store.bean;

import android.text.TextUtils;

/**
 * 某一张卡
 */

public class StoreDetailCardItemBean {

    /**
     * soldNum and buyLimit are separate counters; nothing here checks a purchase against the limit
     * or updates soldNum.
     */
    private int soldNum;
    private int id;
    private String cardName;
    private String cardType;
    private String content;
    private String effectDate;//有效期
    private String endDate;//失效期
    private String createPerson;
    private int createRoleId;
    private int createRoleType;
    /**
     * createTime, updateTime and publishTime are kept as raw strings; this class never parses,
     * compares or orders them.
     */
    private String createTime;
    private String updatePerson;
    private String updateTime;
    private String disclaimer;
    private String summary;
    private int cardStatus;
    /**
     * originalPrice and saleAmt are both stored as long with no relation enforced between them, so
     * a sale amount above the original price is accepted as is.
     */
    private long originalPrice;//原价
    private long saleAmt;
    private int buyLimit;
    /**
     * expiryDay, effectType and effectDay are stored separately from the date strings; nothing
     * here derives one from another or keeps them consistent.
     */
    private int expiryDay;
    private boolean useCoupon;
    private int profit;
    private int profitBelongId;
    private String publishTime;
    private String saleClient;
    private int cardOrigin;
    private String cardBgPic;//为空时使用默认背景图
    private String expirationTip;
    private String description;//详细描述
    private int effectType;
    private int effectDay;

    public int getBuyLimit() {
        return buyLimit;
    }

    /**
     * Returns the stored picture when it has at least one character, and the fixed default address
     * when it is null or has length zero. Callers therefore always get a non-empty string. For
     * example, after setCardBgPic(null) or setCardBgPic("") this returns the default.
     */
    public String getCardBgPic() {
        if (!TextUtils.isEmpty(cardBgPic)) {
            return cardBgPic;
        } else {
            return "https://cdn.example/apppicture/icon/img-cardpackBg.png";
        }
    }

    public String getCardName() {
        return cardName;
    }

    public int getCardOrigin() {
        return cardOrigin;
    }

    public int getCardStatus() {
        return cardStatus;
    }

    public String getCardType() {
        return cardType;
    }

    public String getContent() {
        return content;
    }

    public String getCreatePerson() {
        return createPerson;
    }

    public int getCreateRoleId() {
        return createRoleId;
    }

    public int getCreateRoleType() {
        return createRoleType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    public String getDisclaimer() {
        return disclaimer;
    }

    public String getEffectDate() {
        return effectDate;
    }

    public int getEffectDay() {
        return effectDay;
    }

    public int getEffectType() {
        return effectType;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getExpirationTip() {
        return expirationTip;
    }

    public int getExpiryDay() {
        return expiryDay;
    }

    public int getId() {
        return id;
    }

    public long getOriginalPrice() {
        return originalPrice;
    }

    public int getProfit() {
        return profit;
    }

    public int getProfitBelongId() {
        return profitBelongId;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public long getSaleAmt() {
        return saleAmt;
    }

    public String getSaleClient() {
        return saleClient;
    }

    public int getSoldNum() {
        return soldNum;
    }

    public String getSummary() {
        return summary;
    }

    public String getUpdatePerson() {
        return updatePerson;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public boolean isUseCoupon() {
        return useCoupon;
    }

    public void setBuyLimit(int buyLimit) {
        this.buyLimit = buyLimit;
    }

    /**
     * Stores the value unchanged, including null or empty, so the field itself can stay empty; the
     * fallback only happens when reading through getCardBgPic.
     */
    public void setCardBgPic(String cardBgPic) {
        this.cardBgPic = cardBgPic;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setCardOrigin(int cardOrigin) {
        this.cardOrigin = cardOrigin;
    }

    public void setCardStatus(int cardStatus) {
        this.cardStatus = cardStatus;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatePerson(String createPerson) {
        this.createPerson = createPerson;
    }

    public void setCreateRoleId(int createRoleId) {
        this.createRoleId = createRoleId;
    }

    public void setCreateRoleType(int createRoleType) {
        this.createRoleType = createRoleType;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDisclaimer(String disclaimer) {
        this.disclaimer = disclaimer;
    }

    public void setEffectDate(String effectDate) {
        this.effectDate = effectDate;
    }

    public void setEffectDay(int effectDay) {
        this.effectDay = effectDay;
    }

    public void setEffectType(int effectType) {
        this.effectType = effectType;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setExpirationTip(String expirationTip) {
        this.expirationTip = expirationTip;
    }

    public void setExpiryDay(int expiryDay) {
        this.expiryDay = expiryDay;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOriginalPrice(long originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setProfit(int profit) {
        this.profit = profit;
    }

    public void setProfitBelongId(int profitBelongId) {
        this.profitBelongId = profitBelongId;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setSaleAmt(long saleAmt) {
        this.saleAmt = saleAmt;
    }

    public void setSaleClient(String saleClient) {
        this.saleClient = saleClient;
    }

    public void setSoldNum(int soldNum) {
        this.soldNum = soldNum;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setUpdatePerson(String updatePerson) {
        this.updatePerson = updatePerson;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUseCoupon(boolean useCoupon) {
        this.useCoupon = useCoupon;
    }
}
