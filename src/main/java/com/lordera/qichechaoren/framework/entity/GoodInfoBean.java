/*
 * Holds one goods record as parsed by Gson. Each field carries a @SerializedName, so the JSON
 * keys, mostly short ones such as "cc", "spc" or "st", can differ from the Java names without
 * changing the wire format. It is a plain mutable holder with one getter and one setter per field
 * and no logic of its own: values come in through Gson or the setters and go out through the
 * getters.
 */
package com.lordera.qichechaoren.framework.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Unlike GoodsListItem, this type is not Parcelable, so it cannot travel through a Parcel as it
 * stands.
 */
public class GoodInfoBean {
    @SerializedName("id")
    private long id;
    @SerializedName("svid")
    private long serverId;
    @SerializedName("name")
    private String itemName;
    @SerializedName("cc")
    private int commentCount;
    @SerializedName("sc")
    private int saleCount;
    /**
     * Prices in this type are double, while GoodsListItem and the order beans keep salePrice as
     * long. Copying a price from here into those types needs an explicit cast that drops any
     * fraction.
     */
    @SerializedName("spc")
    private double salePrice;
    @SerializedName("mpc")
    private double makePrice;
    @SerializedName("pic1")
    private String pic1;

    @SerializedName("unit")
    private String unit;
    @SerializedName("no")
    private String itemNo;
    @SerializedName("weight")
    private int weight;
    @SerializedName("cap")
    private String cap;
    @SerializedName("st")
    private int st;
    @SerializedName("ep")
    private int ep;
    @SerializedName("rp")
    private int rp;
    @SerializedName("malp")
    private double malp;
    /**
     * Stays null, not empty, when the JSON has no "tags" key, so callers iterating getTagList()
     * must check for null first.
     */
    @SerializedName("tags")
    private List<GoodTagBean> tagList;

    public String getCap() {
        return cap;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getEp() {
        return ep;
    }

    public long getId() {
        return id;
    }

    public String getItemName() {
        return itemName;
    }

    public String getItemNo() {
        return itemNo;
    }

    public double getMakePrice() {
        return makePrice;
    }

    public double getMalp() {
        return malp;
    }

    public String getPic1() {
        return pic1;
    }

    public int getRp() {
        return rp;
    }

    public int getSaleCount() {
        return saleCount;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public long getServerId() {
        return serverId;
    }

    public int getSt() {
        return st;
    }

    public List<GoodTagBean> getTagList() {
        return tagList;
    }

    public String getUnit() {
        return unit;
    }

    public int getWeight() {
        return weight;
    }

    public void setCap(String cap) {
        this.cap = cap;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setEp(int ep) {
        this.ep = ep;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setItemNo(String itemNo) {
        this.itemNo = itemNo;
    }

    public void setMakePrice(double makePrice) {
        this.makePrice = makePrice;
    }

    public void setMalp(double malp) {
        this.malp = malp;
    }

    public void setPic1(String pic1) {
        this.pic1 = pic1;
    }

    public void setRp(int rp) {
        this.rp = rp;
    }

    public void setSaleCount(int saleCount) {
        this.saleCount = saleCount;
    }

    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }

    public void setServerId(long serverId) {
        this.serverId = serverId;
    }

    public void setSt(int st) {
        this.st = st;
    }

    public void setTagList(List<GoodTagBean> tagList) {
        this.tagList = tagList;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
