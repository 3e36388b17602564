/*
 * Carries a card id, a car category id and an integer card type, and gives the card id both as the
 * stored string and as a parsed long.
 */
package com.lordera.qichechaoren.framework.base.jump.entity;

public class ArgWithCardId {
    private String cardId;
    private String carCategoryId;
    private int type;

    public String getCarCategoryId() {
        return carCategoryId;
    }

    public int getCardType() {
        return type;
    }

    public String getId() {
        return cardId;
    }

    /**
     * Parses the stored id on every call. Long.parseLong throws NumberFormatException when the id
     * is null or is not a decimal long.
     */
    public long getLongId() {
        return Long.parseLong(cardId);
    }

    public void setCarCategoryId(String carCategoryId) {
        this.carCategoryId = carCategoryId;
    }

    public void setCardType(int type) {
        this.type = type;
    }

    public void setId(String id) {
        this.cardId = id;
    }
}
