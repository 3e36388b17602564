package com.lordera.qichechaoren.framework.base.jump.entity;

/**
 * Argument of the card purchase route.
 */
public class ArgWithCarCard {
    private long goodsId;
    private long id;

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

}
