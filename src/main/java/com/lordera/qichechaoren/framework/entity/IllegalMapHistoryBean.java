/*
 * Describes one place on the map with its address, region, title, count, coordinates and a list of
 * detail entries. Equality and hashing depend only on address and location. Two entries for the
 * same spot with different counts, titles or details are therefore treated as equal in sets and as
 * map keys.
 */
package com.lordera.qichechaoren.framework.entity;

import java.util.List;

public class IllegalMapHistoryBean {
    private String address;
    private String city;
    private List<IllegalMapHistoryDetailBean> detail;
    private List<Double> location;
    private int num;
    private String province;
    private String title;

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public List<IllegalMapHistoryDetailBean> getDetail() {
        return detail;
    }

    public List<Double> getLocation() {
        return location;
    }

    public int getNum() {
        return num;
    }

    public String getProvince() {
        return province;
    }

    public String getTitle() {
        return title;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDetail(List<IllegalMapHistoryDetailBean> detail) {
        this.detail = detail;
    }

    public void setLocation(List<Double> location) {
        this.location = location;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** The same place: same address and position (the map merges repeated answers by this). */
    @Override
    public boolean equals(Object o) {
        // Objects.equals lets a null address or location match null. Location lists compare
        // element by element, so [30.1, 120.2] equals another list holding the same values in the
        // same order but not the reversed list.
        return o instanceof IllegalMapHistoryBean && java.util.Objects.equals(((IllegalMapHistoryBean) o).address, address)
                && java.util.Objects.equals(((IllegalMapHistoryBean) o).location, location);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, keeping the two consistent. Changing
        // address or location while the object is in a HashSet leaves it stored under its old
        // hash.
        return java.util.Objects.hash(address, location);
    }
}
