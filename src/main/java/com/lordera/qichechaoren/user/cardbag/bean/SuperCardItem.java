/*
 * Holds one super card entry as a plain mutable bean of string, int, long and boolean fields with
 * matching getters and setters. Only two members differ from a straight pass-through: userCardId
 * starts as the string "0" rather than null, and getCardBgPic substitutes a fixed default image
 * address when no background picture is stored. Times such as beginTime and exchangeTime are kept
 * as strings and never parsed here.
 */
package com.lordera.qichechaoren.user.cardbag.bean;

import android.text.TextUtils;

public class SuperCardItem {

    private String beginTime;
    private String cardBgPic;
    private String cardId;
    private String cardName;
    private String cardPeriodDesc;
    private int cardStatus;
    private String cardSummary;
    private String cardType;
    private String exchangeTime;
    private String f6UserCardId;
    private int firstExpiredCard;
    private boolean isSubCard;
    private long saleAmt;
    /**
     * Stays "0" until setUserCardId is called; the setter stores whatever it is given, null
     * included.
     */
    private String userCardId = "0";

    public String getBeginTime() {
        return beginTime;
    }

    public String getCardBgPic() {
        // TextUtils.isEmpty is true for null and for "", so in both cases callers get the fixed
        // default image instead; the stored field is left unchanged, so the getter can return
        // something setCardBgPic never received.
        return TextUtils.isEmpty(cardBgPic) ? "https://cdn.example/apppicture/icon/img-cardpackBg.png" : cardBgPic;
    }

    public String getCardId() {
        return cardId;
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

    public String getExchangeTime() {
        return exchangeTime;
    }

    public String getF6UserCardId() {
        return f6UserCardId;
    }

    public int getFirstExpiredCard() {
        return firstExpiredCard;
    }

    public long getSaleAmt() {
        return saleAmt;
    }

    public String getUserCardId() {
        return userCardId;
    }

    /**
     * Field and accessors differ in naming: the field is isSubCard, the getter isSubCard() and the
     * setter setSubCard.
     */
    public boolean isSubCard() {
        return isSubCard;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setCardBgPic(String cardBgPic) {
        this.cardBgPic = cardBgPic;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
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

    public void setExchangeTime(String exchangeTime) {
        this.exchangeTime = exchangeTime;
    }

    public void setF6UserCardId(String f6UserCardId) {
        this.f6UserCardId = f6UserCardId;
    }

    public void setFirstExpiredCard(int firstExpiredCard) {
        this.firstExpiredCard = firstExpiredCard;
    }

    public void setSaleAmt(long saleAmt) {
        this.saleAmt = saleAmt;
    }

    public void setSubCard(boolean subCard) {
        isSubCard = subCard;
    }

    public void setUserCardId(String userCardId) {
        this.userCardId = userCardId;
    }
}
