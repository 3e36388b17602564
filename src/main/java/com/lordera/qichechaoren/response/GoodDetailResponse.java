package com.lordera.qichechaoren.response;

import com.lordera.qichechaoren.framework.entity.Goods;

/** A goods as the older goods page reads it (goods/detail; goods/price answers the price at a number alike). */
public class GoodDetailResponse extends BaseResponse<Goods> {
    private Goods info;

    public Goods getInfo() {
        return info;
    }
}
