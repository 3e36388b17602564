package com.lordera.qichechaoren.bean;

/** A store the old home recommends: its offer (prices in yuan), sales and distance. */
public class RecommentStoreBean {
    private long id;
    private long storeId;
    private String storeName;
    private String imgUrl;
    private String distance;
    private String desc;
    private double salePrice;
    private double origPrice;
    private int selledNmber;

    public long getId() {
        return id;
    }

    public long getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getDistance() {
        return distance;
    }

    public String getDesc() {
        return desc;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public double getOrigPrice() {
        return origPrice;
    }

    public int getSelledNmber() {
        return selledNmber;
    }
}
