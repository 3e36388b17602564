/*
 * Holds one limited-time product offer for the home page, decoded by Gson. The SerializedName keys
 * map server fields onto these fields. Prices are stored as whole hundredths and scaled only by
 * the getters. Quantity fields pass through unchanged.
 */
package com.lordera.qichechaoren.framework.entity.jump;

import com.google.gson.annotations.SerializedName;

/**
 * 首页限时单品活动
 */
public class HomeActGoods {

    @SerializedName("goodsName")
    private String name="";

    @SerializedName("promotionAppAmt")
    private double actPrice;

    /**
     * 周期活动 剩余数量
     */
    private int limitNum;

    /**
     * 周期活动 已售数量
     */
    private int soldNum;

    /**
     * 周期活动 总数量
     */
    @SerializedName("saleNum")
    private int totalNum;

    /**
     * Has no SerializedName, so Gson fills it from a key named exactly goodsId.
     */
    private long goodsId;

    @SerializedName("originalAmt")
    private double origPrice;

    @SerializedName("goodsMediumImg")
    private String image="";

    public double getActPrice() {
        // Divides by 100.0, so a stored 1999 reads as 19.99. The setter stores its argument
        // unscaled, so values passed to setActPrice must also be in hundredths.
        return actPrice/100.0;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public String getImage() {
        return image;
    }

    public int getLimitNum() {
        return limitNum;
    }

    public String getName() {
        return name;
    }

    public double getOrigPrice() {
        // Uses the same scaling as getActPrice, so a stored 5000 reads as 50.0.
        return origPrice/100.0;
    }

    public int getSoldNum() {
        return soldNum;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setActPrice(double actPrice) {
        this.actPrice = actPrice;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLimitNum(int limitNum) {
        this.limitNum = limitNum;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrigPrice(double origPrice) {
        this.origPrice = origPrice;
    }

    public void setSoldNum(int soldNum) {
        this.soldNum = soldNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }
}
