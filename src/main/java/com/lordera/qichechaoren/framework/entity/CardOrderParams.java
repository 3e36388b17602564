/*
 * Holds the three card ids sent with a prepaid-card order, always stored as Strings. Each id has
 * two setters. The long overload converts with String.valueOf, and the String overload stores its
 * argument unchanged, null included. The Parcel form writes cardExChangeId, cardItemId and cardId
 * in that order, and the constructor reads them in the same order.
 */
package com.lordera.qichechaoren.framework.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 预支付卡额外参数类.
 *
 * cardId为用户卡cardId.
 *
 * cardExchangeId为用户卡兑换Id
 */

public class CardOrderParams implements Parcelable {

    private String cardExChangeId;
    private String cardItemId;
    private String cardId;

    public String getCardExChangeId() {
        return cardExChangeId;
    }

    public String getCardId() {
        return cardId;
    }

    public String getCardItemId() {
        return cardItemId;
    }

    /**
     * Java picks this overload for long arguments. Example: 1024L is stored as "1024", and 0 is
     * stored as "0" rather than null.
     */
    public void setCardExChangeId(long cardExChangeId) {
        this.cardExChangeId = String.valueOf(cardExChangeId);
    }

    public void setCardId(long cardId) {
        this.cardId = String.valueOf(cardId);
    }

    public void setCardItemId(long cardItemId) {
        this.cardItemId = String.valueOf(cardItemId);
    }

    /**
     * The String overload stores the value as given, with no numeric check.
     */
    public void setCardExChangeId(String cardExChangeId) {
        this.cardExChangeId = cardExChangeId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setCardItemId(String cardItemId) {
        this.cardItemId = cardItemId;
    }

    public CardOrderParams() {
    }

    @Override
    public String toString() {
        // Ids are quoted, and a null id prints as "null".
        return "{" +
                "\"cardExChangeId\"=\"" + cardExChangeId + "\"" +
                ", \"cardItemId\"=\"" + cardItemId + "\"" +
                ", \"cardId\"=\"" + cardId + "\"" +
                "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must match the Parcel constructor's read order exactly.
        dest.writeString(this.cardExChangeId);
        dest.writeString(this.cardItemId);
        dest.writeString(this.cardId);
    }

    protected CardOrderParams(Parcel in) {
        this.cardExChangeId = in.readString();
        this.cardItemId = in.readString();
        this.cardId = in.readString();
    }

    public static final Creator<CardOrderParams> CREATOR = new Creator<CardOrderParams>() {
        @Override
        public CardOrderParams createFromParcel(Parcel source) {
            return new CardOrderParams(source);
        }

        @Override
        public CardOrderParams[] newArray(int size) {
            return new CardOrderParams[size];
        }
    };
}
