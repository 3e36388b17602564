package com.lordera.qichechaoren.user.me.entity;

/**
 * A banner of the me tab's car tools: its picture and the link it opens.
 */
public class CarTools {
    private String imgUrl;
    private String link;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
