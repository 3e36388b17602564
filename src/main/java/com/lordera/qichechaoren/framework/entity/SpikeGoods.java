/*
 * Models a flash-sale product as Gson reads it from JSON and as Java serialization can store it.
 * Several fields take JSON keys that differ from their names, so code reading a response must use
 * the annotated keys; seckillRule has no annotation and is matched by its own name. Boolean fields
 * have both get- and is-style accessors that return the same value. Apart from the status default,
 * every field starts at its Java default until Gson or a setter fills it.
 */
package com.lordera.qichechaoren.framework.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SpikeGoods implements Serializable {

    /**
     * id : 3
     * name : 秒杀商品
     * brief : 打秒杀哦
     * marketPrice : 300
     * seckillPrice : 2
     * limitNum : 1
     * goodsNum : 9
     * pubApp : 1
     * beginDate : 2017-12-18
     * endDate : 2017-12-18
     * seckillRule : 秒杀规则秒杀
     * canDel : true  可删除
     */
    @SerializedName("id")
    private long id;
    /**
     * Gson fills name from the JSON key title.
     */
    @SerializedName("title")
    private String name;
    @SerializedName("brief")
    private String brief;
    /**
     * The market price arrives under originalPrice and the flash-sale price under appPrice.
     */
    @SerializedName("originalPrice")
    private double marketPrice;
    @SerializedName("appPrice")
    private double seckillPrice;
    @SerializedName("limitNum")
    private int limitNum;
    @SerializedName("goodsNum")
    private int goodsNum;
    @SerializedName("pubApp")
    private boolean pubApp;
    @SerializedName("beginDate")
    private String beginDate;
    @SerializedName("endDate")
    private String endDate;
    private String seckillRule;
    @SerializedName("showRate")
    private int showRate;
    @SerializedName("userLevel")
    private int userLevel;

    /**
     * isStartOrStop and getStartOrStop both return this flag.
     */
    @SerializedName("startOrStop")//true为正常 false为暂停
    private boolean startOrStop;
    /**
     * Starts at 1. Because the class has a no-argument constructor, Gson keeps that 1 when the
     * JSON lacks a status key; a JSON value or the setter replaces it.
     */
    @SerializedName("status")
    private int status = 1;//0产品 1服务

    @SerializedName("bizType")
    private String bizType;

    /**
     * imageList is read from imgList and stays null if that key is absent.
     */
    @SerializedName("imgList")
    private List<GoodImgsBean> imageList;
    @SerializedName("canDel")
    private boolean canDel;
    /**
     * longDesc comes from the JSON key explanation.
     */
    @SerializedName("explanation")
    private String longDesc;

    public boolean isStartOrStop() {
        return startOrStop;
    }

    public void setStartOrStop(boolean startOrStop) {
        this.startOrStop = startOrStop;
    }

    public int getShowRate() {
        return showRate;
    }

    public void setShowRate(int showRate) {
        this.showRate = showRate;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public boolean getStartOrStop() {
        return startOrStop;
    }

    public String getLongDesc() {
        return longDesc;
    }

    public void setLongDesc(String longDesc) {
        this.longDesc = longDesc;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * getCanDel and isCanDel return the same field, as do getPubApp and isPubApp.
     */
    public boolean getCanDel() {
        return canDel;
    }

    public boolean isCanDel() {
        return canDel;
    }

    public void setCanDel(boolean canDel) {
        this.canDel = canDel;
    }

    public List<GoodImgsBean> getImageList() {
        return imageList;
    }

    public void setImageList(List<GoodImgsBean> imageList) {
        this.imageList = imageList;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(double marketPrice) {
        this.marketPrice = marketPrice;
    }

    public double getSeckillPrice() {
        return seckillPrice;
    }

    public void setSeckillPrice(double seckillPrice) {
        this.seckillPrice = seckillPrice;
    }

    /**
     * limitNum and goodsNum are plain ints with no range checks; the setters accept any value,
     * including negatives.
     */
    public int getLimitNum() {
        return limitNum;
    }

    public void setLimitNum(int limitNum) {
        this.limitNum = limitNum;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public boolean getPubApp() {
        return pubApp;
    }

    public boolean isPubApp() {
        return pubApp;
    }

    public void setPubApp(boolean pubApp) {
        this.pubApp = pubApp;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getSeckillRule() {
        return seckillRule;
    }

    public void setSeckillRule(String seckillRule) {
        this.seckillRule = seckillRule;
    }
}
