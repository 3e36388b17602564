/*
 * Holds a goods id and a quantity as two public longs.
 */
package com.lordera.qichechaoren.superCard.model.bean;

public class GoodsOrder {

    public long goodsId;
    public long goodsNum;
}
