package com.lordera.qichechaoren.user.me.entity;

/**
 * An entry of a feed's sliding row: its picture and name.
 */
public class FeedsMiddleTips {
    private String imgUrl;
    private String name;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
