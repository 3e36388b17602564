/*
 * Data model for one row of the filter popup. category names the tab the row belongs to, and
 * currentIndex marks a service row as first level (1) or second level (2). PopSelectViewHolder
 * compares currentName, currentId, currentServiceId and newServiceCode with the popup's selection
 * to decide how the row looks. Each constructor fills a different subset of fields, and unset
 * fields stay null or 0.
 */
package com.lordera.qichechaoren.store.store.bean;

/**
 * 筛选数据model
 */

public class PopSelectBean {
    public static final int CITY_TAB = 1; // 城市标签
    public static final int SERVICE_TAB = 2; // 服务标签
    public static final int BETTER_TAB = 3; // 更多标签

    private int category;//  所属标签
    private String currentName; // 显示名称
    private String currentId; // 当前选中服务id
    private int currentIndex;// 一级/二级（1，2）标签
    /**
     * An int while currentId is a String; PopSelectViewHolder compares the two after converting
     * this value with String.valueOf.
     */
    private int currentServiceId;// 选中的一级服务Id
    private String newServiceCode;// 服务新码

    /**
     * Sets only the name, so category stays 0; it matches none of the tab constants and is styled
     * by PopSelectViewHolder's last, name-matching branch.
     */
    public PopSelectBean(String currentName) {
        this.currentName = currentName;
    }

    /**
     * currentId stays null and currentIndex stays 0, so as a SERVICE_TAB row PopSelectViewHolder
     * sets neither its text nor its selection.
     */
    public PopSelectBean(String currentName, int currentServiceId, int category) {
        this.currentName = currentName;
        this.currentServiceId = currentServiceId;
        this.category = category;
    }

    public PopSelectBean(String currentId, String currentName, int currentIndex, int currentServiceId, int category) {
        this.currentId = currentId;
        this.currentName = currentName;
        this.currentIndex = currentIndex;
        this.currentServiceId = currentServiceId;
        this.category = category;
    }

    /**
     * newServiceCode comes second, before the name, unlike the five-argument constructor; since
     * both are Strings, swapped arguments still compile.
     */
    public PopSelectBean(String currentId, String newServiceCode, String currentName, int currentIndex, int currentServiceId, int category) {
        this.currentId = currentId;
        this.currentName = currentName;
        this.newServiceCode = newServiceCode;
        this.currentIndex = currentIndex;
        this.currentServiceId = currentServiceId;
        this.category = category;
    }

    public int getCategory() {
        return category;
    }

    public String getCurrentId() {
        return currentId;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public String getCurrentName() {
        return currentName;
    }

    public int getCurrentServiceId() {
        return currentServiceId;
    }

    public String getNewServiceCode() {
        return newServiceCode;
    }

    public void setCategory(int category) {

        this.category = category;
    }

    public void setCurrentId(String currentId) {
        this.currentId = currentId;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public void setCurrentName(String currentName) {
        this.currentName = currentName;
    }

    public void setCurrentServiceId(int currentServiceId) {
        this.currentServiceId = currentServiceId;
    }

    public void setNewServiceCode(String newServiceCode) {
        this.newServiceCode = newServiceCode;
    }
}
