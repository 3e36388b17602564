/*
 * Plain data holder for one card in the card bag. Fields are filled through the setters and read
 * back through the getters. The three is*CardType checks classify the card by comparing the string
 * cardType against fixed codes.
 */
package com.lordera.qichechaoren.user.cardbag.bean;

import android.text.TextUtils;

/**
 * 超级卡
 */
public class SuperCard {
    private long cardExchangeId;
    private long cardId;
    private int cardItemSize;//卡关联项目数
    private String cardName;
    private String cardPeriodDesc;//卡有效期
    /**
     * cardStatus and firstExpiredCard are kept as raw ints, and no method in this class interprets
     * their values.
     */
    private int cardStatus;//卡状态
    private String cardSummary;//描述
    private String cardType;//卡类型
    private int firstExpiredCard;//快过期卡
    private String invalidLogoUrl;//失效卡icon
    private String logoUrl;//icon

    public long getCardExchangeId() {
        return cardExchangeId;
    }

    public long getCardId() {
        return cardId;
    }

    public int getCardItemSize() {
        return cardItemSize;
    }

    public String getCardName() {
        return cardName;
    }

    public String getCardPeriodDesc() {
        return cardPeriodDesc;
    }

    public int getCardStatus() {
        return cardStatus;
    }

    public String getCardSummary() {
        return cardSummary;
    }

    public String getCardType() {
        return cardType;
    }

    public int getFirstExpiredCard() {
        return firstExpiredCard;
    }

    public String getInvalidLogoUrl() {
        return invalidLogoUrl;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    /**
     * TextUtils.equals accepts null, so a null cardType makes all three type checks return false
     * instead of throwing. Here "2" marks a membership card.
     */
    public boolean isMembershipCardType() {
        return TextUtils.equals(cardType, "2");
    }

    /**
     * "3" marks a meter card. The codes are strings, so a numeric code from elsewhere has to
     * become a string before it goes to setCardType.
     */
    public boolean isMeterCardType() {
        return TextUtils.equals(cardType, "3");
    }

    /**
     * "1" marks a normal card. These string codes do not line up with the int TYPE_* constants in
     * SuperCardPackage, where the normal card is 1 but the membership card is 3.
     */
    public boolean isNormalCardType() {
        return TextUtils.equals(cardType, "1");
    }

    public void setCardExchangeId(long cardExchangeId) {
        this.cardExchangeId = cardExchangeId;
    }

    public void setCardId(long cardId) {
        this.cardId = cardId;
    }

    public void setCardItemSize(int cardItemSize) {
        this.cardItemSize = cardItemSize;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setCardPeriodDesc(String cardPeriodDesc) {
        this.cardPeriodDesc = cardPeriodDesc;
    }

    public void setCardStatus(int cardStatus) {
        this.cardStatus = cardStatus;
    }

    public void setCardSummary(String cardSummary) {
        this.cardSummary = cardSummary;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setFirstExpiredCard(int firstExpiredCard) {
        this.firstExpiredCard = firstExpiredCard;
    }

    public void setInvalidLogoUrl(String invalidLogoUrl) {
        this.invalidLogoUrl = invalidLogoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }
}
