package com.lordera.qichechaoren.user.me.entity;

/**
 * A line under a feed's sliding row: its icon and text.
 */
public class FeedsMiddleBottom {
    private String imgUrl;
    private String text;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
