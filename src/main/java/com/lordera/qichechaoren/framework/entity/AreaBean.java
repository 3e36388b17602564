/*
 * Holds one area with an id, a name, a selection flag, a count and a city id; the three
 * constructors each set a different subset of these fields.
 */
package com.lordera.qichechaoren.framework.entity;

public class AreaBean {
    private int aid;
    private String areaName;
    private boolean choose;
    private int num;
    private int cityId;

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getAid() {
        return aid;
    }

    public void setAid(int aid) {
        this.aid = aid;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getAreaName() {
        return areaName;
    }

    /**
     * Boolean getter for the choose flag, which is false unless it is set.
     */
    public boolean isChoose() {
        return choose;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public AreaBean() {
    }

    /**
     * Leaves cityId at 0 until setCityId is called.
     */
    public AreaBean(int aid, String areaName, boolean choose, int num) {
        this.aid = aid;
        this.areaName = areaName;
        this.choose = choose;
        this.num = num;
    }

    /**
     * Sets only the id and the name; choose stays false, and num and cityId stay 0.
     */
    public AreaBean(int aid, String areaName) {
        this.aid = aid;
        this.areaName = areaName;
    }
}
