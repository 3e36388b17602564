package com.lordera.qichechaoren.framework.entity;

/** A goods of a store card and how many times the card holds it. */
public class StoreCardGoodsItemBean {
    private String name;
    private int initialTimes;

    public String getName() {
        return name;
    }

    public int getInitialTimes() {
        return initialTimes;
    }
}
