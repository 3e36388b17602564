/*
 * Contract for exchanging a card for an order; the resulting CardOrderInfo is delivered
 * asynchronously through a TwlCallback.
 */
package com.lordera.qichechaoren.order.api;

import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.CardOrderInfo;

public interface CardOrderApi {
    void exchangeCard(long cardActivityId, long cardServiceId, long cardId, TwlCallback<CardOrderInfo> callback);
}
