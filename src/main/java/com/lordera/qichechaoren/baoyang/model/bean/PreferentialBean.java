/*
 * Promotion record with private fields behind plain getters and setters. It carries the same
 * promotion data that BaoyangBean has setters for: id, type, start and end times as unparsed
 * strings, image, match level and description. It adds the promotion's goods together with their
 * original and sale totals. Because it is read with Gson annotations, any key missing from the
 * JSON leaves its field at the default value, such as 0 or null.
 */
package com.lordera.qichechaoren.baoyang.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PreferentialBean {
    /**
     * The two values `matchLevel` can hold. MOST_MATCH (1) means a perfect match on both car model
     * and car quality; PATH_MATCH (2) means the promotion matches the maintenance route.
     */
    public static final int MOST_MATCH = 1;//完美车型车品质匹配
    public static final int PATH_MATCH = 2;//匹配保养路线中的新职

    private long carType; //车型
    private long dailyAmount;
    private String endTime; //结束时间
    private String imageUrl; //图片
    /**
     * Gson fills `packageId` from the JSON key `ditcId`, not from `packageId`, so a renamed key on
     * either side breaks this mapping.
     */
    @SerializedName("ditcId")
    private long packageId; //套餐ID
    /**
     * These two totals are separate from each good's own prices in `promotionGoodsList`, and
     * nothing here computes one from the other.
     */
    private double promotionGoodsOriginalPrice;
    private double promotionGoodsSalePrice;
    private long promotionId;
    private String promotionName; //活动名称
    private long promotionType;
    private long serverId;
    private String startTime; //开始时间
    private List<BaoyangGoodBean> promotionGoodsList;
    private int matchLevel;  //匹配度 1-完美车型匹配 2-保养路线匹配
    private String desc;  //描述

    public void setCarType(long carType) {
        this.carType = carType;
    }

    public void setDailyAmount(long dailyAmount) {
        this.dailyAmount = dailyAmount;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setPackageId(long packageId) {
        this.packageId = packageId;
    }

    public void setPromotionGoodsOriginalPrice(double promotionGoodsOriginalPrice) {
        this.promotionGoodsOriginalPrice = promotionGoodsOriginalPrice;
    }

    public void setPromotionGoodsSalePrice(double promotionGoodsSalePrice) {
        this.promotionGoodsSalePrice = promotionGoodsSalePrice;
    }

    public void setPromotionId(long promotionId) {
        this.promotionId = promotionId;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    public void setPromotionType(long promotionType) {
        this.promotionType = promotionType;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setPromotionGoodsList(List<BaoyangGoodBean> promotionGoodsList) {
        this.promotionGoodsList = promotionGoodsList;
    }

    public long getCarType() {
        return carType;
    }

    public long getDailyAmount() {
        return dailyAmount;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public long getPackageId() {
        return packageId;
    }

    public double getPromotionGoodsOriginalPrice() {
        return promotionGoodsOriginalPrice;
    }

    public double getPromotionGoodsSalePrice() {
        return promotionGoodsSalePrice;
    }

    public long getPromotionId() {
        return promotionId;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public long getPromotionType() {
        return promotionType;
    }

    public String getStartTime() {
        return startTime;
    }

    public List<BaoyangGoodBean> getPromotionGoodsList() {
        return promotionGoodsList;
    }

    public long getServerId() {
        return serverId;
    }

    public void setServerId(long serverId) {
        this.serverId = serverId;
    }

    public int getMatchLevel() {
        return matchLevel;
    }

    public void setMatchLevel(int matchLevel) {
        this.matchLevel = matchLevel;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
