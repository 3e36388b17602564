/*
 * Flash-sale goods detail filled by Gson from JSON and marked Serializable for Java serialization.
 * The @SerializedName annotations bind JSON keys to fields whose Java names often differ, so the
 * incoming data must use the annotated key, not the field name. Accessors read and write fields
 * with no checks or conversion.
 */
package com.lordera.qichechaoren.bean;

import com.lordera.qichechaoren.framework.entity.GoodImgsBean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 秒杀商品详情
 *   status:
 *   显示状态: 1、进行中、2未开始、3已结束，0未审核
 */
public class SpikeGoods implements Serializable{

    /**
     * Gson matches each annotated field only by the string given, so renaming a field is harmless
     * but changing the string breaks the mapping.
     */
    @SerializedName("id")
    private long id;
    /**
     * The JSON key title fills name.
     */
    @SerializedName("title")
    private String name;
    /**
     * Starts at 1; Gson builds the object through the implicit no-argument constructor, so JSON
     * without a status key leaves status at 1, the in-progress value.
     */
    @SerializedName("status")
    private int status = 1;//详情页的状态
    /**
     * originalPrice fills marketPrice, while appPrice further down fills seckillPrice; the two
     * prices come from different keys.
     */
    @SerializedName("originalPrice")
    private double marketPrice;
    /**
     * Has no annotation, so Gson uses the field name seckillRule itself as the JSON key.
     */
    private String seckillRule; //秒杀规则
    /**
     * The JSON key explanation fills longDesc.
     */
    @SerializedName("explanation")
    private String longDesc;
    /**
     * Java serialization of a SpikeGoods with a non-null imageList needs the list and each
     * GoodImgsBean in it to be Serializable, or writeObject throws NotSerializableException.
     */
    @SerializedName("imgList")
    private List<GoodImgsBean> imageList;
    @SerializedName("limitNum")
    private int limitNum;//限购数量
    /**
     * Both dates stay as received strings; nothing here parses them or checks that the begin date
     * comes before the end date.
     */
    @SerializedName("beginDate")
    private String beginDate;
    @SerializedName("endDate")
    private String endDate;
    @SerializedName("brief")
    private String brief;
    @SerializedName("bizType")
    private String bizType;
    @SerializedName("canDel")
    private boolean canDel;
    @SerializedName("startOrStop")
    private boolean startOrStop;
    @SerializedName("goodsNum")
    private int goodsNum;
    @SerializedName("appPrice")
    private double seckillPrice;
    @SerializedName("showRate")
    private int showRate;
    @SerializedName("userLevel")
    private int userLevel;
    @SerializedName("pubApp")
    private boolean pubApp;

    public double getSeckillPrice() {
        return seckillPrice;
    }

    public void setSeckillPrice(double seckillPrice) {
        this.seckillPrice = seckillPrice;
    }

    /**
     * isCanDel, isStartOrStop and isPubApp return the same fields as getCanDel, getStartOrStop and
     * getPubApp, so either form gives the same value.
     */
    public boolean isCanDel() {
        return canDel;
    }

    public boolean isStartOrStop() {
        return startOrStop;
    }

    public boolean isPubApp() {
        return pubApp;
    }

    public String getSeckillRule() {
        return seckillRule;
    }

    public void setSeckillRule(String seckillRule) {
        this.seckillRule = seckillRule;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(double marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getLongDesc() {
        return longDesc;
    }

    public void setLongDesc(String longDesc) {
        this.longDesc = longDesc;
    }

    public List<GoodImgsBean> getImageList() {
        return imageList;
    }

    public void setImageList(List<GoodImgsBean> imageList) {
        this.imageList = imageList;
    }

    public int getLimitNum() {
        return limitNum;
    }

    public void setLimitNum(int limitNum) {
        this.limitNum = limitNum;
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

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public boolean getCanDel() {
        return canDel;
    }

    public void setCanDel(boolean canDel) {
        this.canDel = canDel;
    }

    public boolean getStartOrStop() {
        return startOrStop;
    }

    public void setStartOrStop(boolean startOrStop) {
        this.startOrStop = startOrStop;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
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

    public boolean getPubApp() {
        return pubApp;
    }

    public void setPubApp(boolean pubApp) {
        this.pubApp = pubApp;
    }
}
