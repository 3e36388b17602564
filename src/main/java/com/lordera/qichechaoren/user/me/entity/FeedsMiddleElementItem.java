/*
 * Holds the main part of a feed element: the tips and subTitle texts, an imageUrl, a circle flag,
 * three lists of FeedsMiddle items and a string array. Accessors store and return exactly what
 * they are given, with no copying or checks.
 */
package com.lordera.qichechaoren.user.me.entity;

import java.util.List;

public class FeedsMiddleElementItem {

    private String tips;
    private boolean circle;
    private String subTitle;
    private String imageUrl;
    private List<FeedsMiddleTitle> title;
    /**
     * Named list but typed as FeedsMiddleTips items, so getList and setList carry the tips
     * entries, while the tips field is a single string.
     */
    private List<FeedsMiddleTips> list;
    private List<FeedsMiddleBottom> bottom;
    /**
     * An array rather than a List, unlike the other multi-value fields; the getter returns the
     * same array, so writing into it changes this object.
     */
    private String[] thirdTitle;

    public List<FeedsMiddleBottom> getBottom() {
        return bottom;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public List<FeedsMiddleTips> getList() {
        return list;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String[] getThirdTitle() {
        return thirdTitle;
    }

    public String getTips() {
        return tips;
    }

    public List<FeedsMiddleTitle> getTitle() {
        return title;
    }

    public boolean isCircle() {
        return circle;
    }

    public void setBottom(List<FeedsMiddleBottom> bottom) {
        this.bottom = bottom;
    }

    public void setCircle(boolean circle) {
        this.circle = circle;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setList(List<FeedsMiddleTips> list) {
        this.list = list;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setThirdTitle(String[] thirdTitle) {
        this.thirdTitle = thirdTitle;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setTitle(List<FeedsMiddleTitle> title) {
        this.title = title;
    }
}
