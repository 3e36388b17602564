package com.lordera.qichechaoren.response;

import com.lordera.qichechaoren.framework.entity.Goods;

import java.util.List;

/** The goods the older goods page recommends under its detail (goods/old/recommend). */
public class RecommendationResponse extends BaseResponse<List<Goods>> {
    private List<Goods> info;

    public List<Goods> getInfo() {
        return info;
    }
}
