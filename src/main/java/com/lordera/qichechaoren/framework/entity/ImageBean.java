package com.lordera.qichechaoren.framework.entity;

import java.io.Serializable;

/**
 * An image of a comment or goods: original, large and thumbnail URLs.
 */
public class ImageBean implements Serializable {
    private String original;
    private String thumbnail;
    private String large;
    private int width;
    private int height;

    public String getOriginal() {
        return original;
    }

    public void setOriginal(String original) {
        this.original = original;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getLarge() {
        return large;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

}
