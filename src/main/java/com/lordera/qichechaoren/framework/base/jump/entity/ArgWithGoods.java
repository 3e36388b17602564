/*
 * Holds a goods id string. getLongId parses it on each call and throws NumberFormatException when
 * the id is not a decimal long.
 */
package com.lordera.qichechaoren.framework.base.jump.entity;

public class ArgWithGoods {
    private String goodId;

    public String getId() {
        return goodId;
    }

    public long getLongId() {
        return Long.parseLong(goodId);
    }

    public void setId(String id) {
        this.goodId = id;
    }
}
