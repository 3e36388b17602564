package com.lordera.qichechaoren.superCard.view;

import com.lordera.qichechaoren.framework.entity.OrderSureBean;

/**
 * The order for a card's item at a store: placed (its number and id), or refused.
 */
public interface OrderSubmitView {
    void onOrderSubmitted(OrderSureBean orderInfo);

    void onSubmitFailed();
}
