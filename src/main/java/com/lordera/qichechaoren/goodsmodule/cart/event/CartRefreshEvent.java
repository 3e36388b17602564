package com.lordera.qichechaoren.goodsmodule.cart.event;

/**
 * Posted (on the main thread) when the cart content changed elsewhere, so an open cart reloads.
 */
public class CartRefreshEvent {
}
