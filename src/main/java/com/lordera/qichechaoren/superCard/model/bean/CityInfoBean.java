/*
 * Pairs an area id with its name, which getAreaName also returns.
 */
package com.lordera.qichechaoren.superCard.model.bean;

public class CityInfoBean {

    public String areaName;
    public long areaId;

    public String getAreaName() {
        return areaName;
    }
}
