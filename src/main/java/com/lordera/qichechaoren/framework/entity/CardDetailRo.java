package com.lordera.qichechaoren.framework.entity;

/**
 * A card on sale: name, picture, price in fen, stock, the store selling it, days it lasts, its
 * description and terms (HTML).
 */
public class CardDetailRo {
    private String id;
    private String name;
    private String icon;
    private long saleAmt;
    private int stock;
    private String storeId;
    private int expiryDay;
    private String description;
    private String disclaimer;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public long getSaleAmt() {
        return saleAmt;
    }

    public int getStock() {
        return stock;
    }

    public String getStoreId() {
        return storeId;
    }

    public int getExpiryDay() {
        return expiryDay;
    }

    public String getDescription() {
        return description;
    }

    public String getDisclaimer() {
        return disclaimer;
    }
}
