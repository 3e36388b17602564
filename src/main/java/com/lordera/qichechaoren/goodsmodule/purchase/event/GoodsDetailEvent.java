/*
 * Event carrying a loaded GoodsDetail, posted on the default EventBus after a SKU switch reloads
 * the item.
 */
package com.lordera.qichechaoren.goodsmodule.purchase.event;

import com.lordera.qichechaoren.goodsmodule.detail.entity.GoodsDetail;

public class GoodsDetailEvent {

    public GoodsDetail goodsDetail = new GoodsDetail();

    public GoodsDetailEvent(GoodsDetail detail) {
        this.goodsDetail = detail;
    }
}
