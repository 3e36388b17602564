package com.lordera.qichechaoren.goodsmodule.detail.event;

import com.lordera.qichechaoren.goodsmodule.detail.entity.GoodsDetail;

/** Another spec of the goods was loaded: the buy dialog shows it. */
public class GoodsSelectedEvent {
    public final GoodsDetail goodsDetail;

    public GoodsSelectedEvent(GoodsDetail goodsDetail) {
        this.goodsDetail = goodsDetail;
    }
}
