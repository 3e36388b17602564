/*
 * Holds one service entry as a plain mutable bean with no logic: card, store and service ids, a
 * service name, and four count or cycle settings. Every setter stores its argument without checks.
 * The numeric fields are ints that stay 0 until set.
 */
package com.lordera.qichechaoren.framework.entity;

public class StoreCardItemServiceBean {
    private int id;
    private int cardId;
    private int storeServerId;
    private String storeServerName;
    /**
     * This class defines no meaning for these four values and relates none of them to another. For
     * example, initialTimes may be set lower or higher than cycleTimes, and negatives are
     * accepted.
     */
    private int cycleType;
    private int timesType;
    private int cycleTimes;
    private int initialTimes;
    private int storeId;

    public int getCardId() {
        return cardId;
    }

    public int getCycleTimes() {
        return cycleTimes;
    }

    public int getCycleType() {
        return cycleType;
    }

    public int getId() {
        return id;
    }

    public int getInitialTimes() {
        return initialTimes;
    }

    public int getStoreId() {
        return storeId;
    }

    public int getStoreServerId() {
        return storeServerId;
    }

    public String getStoreServerName() {
        return storeServerName;
    }

    public int getTimesType() {
        return timesType;
    }

    public void setCardId( int cardId ) {
        this.cardId = cardId;
    }

    public void setCycleTimes( int cycleTimes ) {
        this.cycleTimes = cycleTimes;
    }

    public void setCycleType( int cycleType ) {
        this.cycleType = cycleType;
    }

    public void setId( int id ) {
        this.id = id;
    }

    public void setInitialTimes( int initialTimes ) {
        this.initialTimes = initialTimes;
    }

    public void setStoreId( int storeId ) {
        this.storeId = storeId;
    }

    public void setStoreServerId( int storeServerId ) {
        this.storeServerId = storeServerId;
    }

    public void setStoreServerName( String storeServerName ) {
        this.storeServerName = storeServerName;
    }

    public void setTimesType( int timesType ) {
        this.timesType = timesType;
    }
}
