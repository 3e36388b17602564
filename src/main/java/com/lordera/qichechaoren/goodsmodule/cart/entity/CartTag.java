package com.lordera.qichechaoren.goodsmodule.cart.entity;

/**
 * A label shown on a cart line (e.g. a promotion name).
 */
public class CartTag {
    private String tagName;
    private int tagType;

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public int getTagType() {
        return tagType;
    }

    public void setTagType(int tagType) {
        this.tagType = tagType;
    }
}
