/*
 * Holds one card id string, set and read back unchanged through its setter and getter.
 */
package com.lordera.qichechaoren.framework.base.jump.entity;

public class ArgUnbindCardId {
    String cardId;

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }
}
