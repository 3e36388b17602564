package com.lordera.qichechaoren.user.cardticket.bean;

/**
 * A card on sale in the card centre: name, picture, price in fen, how many sold and are left.
 */
public class CardListBean {
    private String id;
    private String name;
    private String icon;
    private double saleAmt;
    private int soldNum;
    private int stock;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public double getSaleAmt() {
        return saleAmt;
    }

    public int getSoldNum() {
        return soldNum;
    }

    public int getStock() {
        return stock;
    }
}
