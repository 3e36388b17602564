package com.lordera.qichechaoren.baoyang.model;

/** The older change-goods page's model (its other goods and goods detail). */
public class BaoyangGoodsModel extends BaoyangModelImpl {
    public BaoyangGoodsModel(String tag) {
        super(tag);
    }
}
