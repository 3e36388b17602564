/*
 * Holds one service of a store with no logic: each server field is read from a short JSON key
 * named in its @SerializedName, while select carries no annotation and keeps its own name.
 */
package com.lordera.qichechaoren.bean;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 *         门店服务
 */
public class StoreServiceBean {
    /**
     * Boxed Integer, so it stays null when the key is absent, unlike the float prices, which
     * default to 0.
     */
    @SerializedName("id")
    private Integer id;
    @SerializedName("cna")
    private String cabineName;
    /**
     * Kept as the raw String from the payload, not converted to a boolean.
     */
    @SerializedName("isValid")
    private String isValid;
    @SerializedName("gm")
    private Date gmtModified;


    @SerializedName("lastChanger")
    private Integer lastChanger;
    @SerializedName("ppr")
    private float prePrice;
    @SerializedName("prce")
    private float price;

    /**
     * Local selection flag, false until setSelect is called; it is not one of the server-keyed
     * fields.
     */
    private boolean select;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getCabineName() {
        return cabineName;
    }

    public void setCabineName(String cabineName) {
        this.cabineName = cabineName;
    }

    public String getIsValid() {
        return isValid;
    }

    public void setIsValid(String isValid) {
        this.isValid = isValid;
    }

    public Date getGmtModified() {
        return gmtModified;
    }

    public void setGmtModified(Date gmtModified) {
        this.gmtModified = gmtModified;
    }

    public Integer getLastChanger() {
        return lastChanger;
    }

    public void setLastChanger(Integer lastChanger) {
        this.lastChanger = lastChanger;
    }

    public float getPrePrice() {
        return prePrice;
    }

    public void setPrePrice(float prePrice) {
        this.prePrice = prePrice;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }
}
