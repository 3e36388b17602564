/*
 * Contract for one goods entry. Only the buy count and name have setters, and getBrandId returns a
 * boxed Long, so it may be null.
 */
package com.lordera.qichechaoren.baoyang.data.model;

public interface IBaoyangGoodBean {

    int getIsSet();

    int getBuyNum();

    void setBuyNum(int buyNum);


    String getGoodsName();

    void setGoodsName(String goodsName);

    long getGoodsId();

    double getAppPrice();

    String getImage();

    double getMarketPrice();

    long getServerId();

    Long getBrandId();

    int getCategoryId();

}
