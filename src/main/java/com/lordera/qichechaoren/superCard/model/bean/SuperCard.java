/*
 * Holds one card's ids, status, name, item count and text fields as public values, without logic.
 */
package com.lordera.qichechaoren.superCard.model.bean;

public class SuperCard {

    public long cardId;
    public long cardExchangeId;
    public int cardStatus;
    public String cardName;
    public int cardItemSize;
    public int firstExpiredCard;
    public String cardSummary;
    public String cardPeriodDesc;

}
