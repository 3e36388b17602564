/*
 * Holds a maintenance promotion package parsed from JSON, together with selection state, and turns
 * it into a single Goods entry. Gson fills it through the no-arg constructor, so the defaults set
 * there survive when the JSON lacks a key. toGoods reads only the promotion-level fields, not the
 * goods list, and tags the entry with goods team type 2.
 */
package com.lordera.qichechaoren.maintenance.model.bean;

import com.google.gson.annotations.SerializedName;
import com.lordera.qichechaoren.framework.entity.Goods;
import com.lordera.qichechaoren.maintenance.entity.MaintenanceGoods;

import java.util.List;

public class MaintenancePromotion {
    private String imageUrl;
    private String startTime;
    private String endTime;
    /**
     * Stays null until Gson or setPromotionGoodsList sets it; getGoodsList returns this same
     * reference.
     */
    private List<MaintenanceGoods> promotionGoodsList;
    private long ditcId;
    /**
     * The original and sale prices come from the JSON keys proGoodsOriginalPrice and
     * proGoodsSalePrice; toGoods uses them as the market price and the app price.
     */
    @SerializedName("proGoodsOriginalPrice")
    private long promotionGoodsOriginalPrice;
    @SerializedName("proGoodsSalePrice")
    private long promotionGoodsSalePrice;
    private long promotionId;
    private String promotionName;
    private long serverId;
    private String desc;
    private boolean isShow1LEntrance;

    /**
     * choose and isMatch are plain flags with setters, and hintName is passed into the Goods by
     * toGoods.
     */
    private boolean choose;
    private String hintName;
    private boolean isMatch;

    /**
     * ditcId defaults to 5 rather than 0, so a promotion whose JSON has no ditcId still passes 5
     * into the Goods built by toGoods; the string defaults keep promotionName, hintName and desc
     * non-null until something sets them to null.
     */
    public MaintenancePromotion() {
        this.imageUrl = "";
        this.ditcId = 5;
        promotionName = "";
        hintName = "";
        desc = "";
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public long getDitcId() {
        return ditcId;
    }

    public void setDitcId(long ditcId) {
        this.ditcId = ditcId;
    }

    public long getPromotionGoodsOriginalPrice() {
        return promotionGoodsOriginalPrice;
    }

    public void setPromotionGoodsOriginalPrice(long promotionGoodsOriginalPrice) {
        this.promotionGoodsOriginalPrice = promotionGoodsOriginalPrice;
    }

    public long getPromotionGoodsSalePrice() {
        return promotionGoodsSalePrice;
    }

    public void setPromotionGoodsSalePrice(long promotionGoodsSalePrice) {
        this.promotionGoodsSalePrice = promotionGoodsSalePrice;
    }

    public long getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(long promotionId) {
        this.promotionId = promotionId;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    public long getServerId() {
        return serverId;
    }

    public void setServerId(long serverId) {
        this.serverId = serverId;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<MaintenanceGoods> getPromotionGoodsList() {
        return promotionGoodsList;
    }

    public void setPromotionGoodsList(List<MaintenanceGoods> promotionGoodsList) {
        this.promotionGoodsList = promotionGoodsList;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public String getHintName() {
        return hintName;
    }

    public void setHintName(String hintName) {
        this.hintName = hintName;
    }

    /**
     * Returns the same list as getPromotionGoodsList under a second name.
     */
    public List<MaintenanceGoods> getGoodsList() {
        return promotionGoodsList;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public boolean isShow1LEntrance() {
        return isShow1LEntrance;
    }

    public void setShow1LEntrance(boolean show1LEntrance) {
        isShow1LEntrance = show1LEntrance;
    }

    /**
     * Uses promotionId both as the Goods id and as its promotionId and fixes buyNum at 1. Sale
     * price becomes appPrice and original price becomes marketPrice, so JSON prices 300 and 250
     * give marketPrice 300 and appPrice 250. serverId, ditcId, name, hint and image come straight
     * from this object.
     */
    public Goods toGoods() {
        Goods goods = new Goods();
        goods.setId(getPromotionId());
        goods.setAppPrice(getPromotionGoodsSalePrice());
        goods.setName(getPromotionName());
        goods.setHintName(getHintName());
        goods.setImage(getImageUrl());
        goods.setBuyNum(1);
        goods.setMarketPrice(getPromotionGoodsOriginalPrice());
        goods.setServerId(getServerId());
        goods.setGoodsDitcid(getDitcId());
        goods.setPromotionId(getPromotionId());
        goods.setGoodsTeamType(2);
        return goods;
    }

    /**
     * @return the isMatch
     */
    public boolean isMatch() {
        return isMatch;
    }

    /**
     * @param isMatch
     *            the isMatch to set
     */
    public void setMatch(boolean isMatch) {
        this.isMatch = isMatch;
    }



}
