/*
 * Event object built from an item count; it keeps no state.
 */
package com.lordera.qichechaoren.goodsmodule.purchase.event;

public class GoodsCountEvent {

    public GoodsCountEvent(int count) {
    }
}
