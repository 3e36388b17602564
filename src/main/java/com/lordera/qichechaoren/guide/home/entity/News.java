package com.lordera.qichechaoren.guide.home.entity;

/**
 * One new-car article in the home page's news module.
 */
public class News {
    private String title;
    private String imgUrl;
    private String url;
    private String publishTime;
    private int readNum;

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public int getReadNum() {
        return readNum;
    }
}
