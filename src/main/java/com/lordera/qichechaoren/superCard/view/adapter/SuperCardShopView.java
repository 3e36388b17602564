package com.lordera.qichechaoren.superCard.view.adapter;

import com.lordera.qichechaoren.framework.entity.OrderSubmitNewRequest;

/**
 * What the store rows ask of their page: the card changed, and an order for the card's item at a
 * store.
 */
public interface SuperCardShopView {
    void onCardChanged();

    void submitOrder(OrderSubmitNewRequest request);
}
