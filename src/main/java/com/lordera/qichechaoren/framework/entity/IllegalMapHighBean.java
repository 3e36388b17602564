package com.lordera.qichechaoren.framework.entity;

import java.io.Serializable;

/**
 * A violation hot spot on the map.
 */
public class IllegalMapHighBean implements Serializable {
    private String address;
    private String detail;
    private int level;
    private int num;
    private double lat;
    private double lng;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    /** The same spot: same place and position (the map merges repeated answers by this). */
    @Override
    public boolean equals(Object o) {
        return o instanceof IllegalMapHighBean && ((IllegalMapHighBean) o).lat == lat && ((IllegalMapHighBean) o).lng == lng
                && java.util.Objects.equals(((IllegalMapHighBean) o).address, address);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(address, lat, lng);
    }
}
