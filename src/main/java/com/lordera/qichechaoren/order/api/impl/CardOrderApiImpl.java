/*
 * Carries out the card exchange by packing its three ids into a parameter map. It sends the map
 * through an HttpRequestProxy created with the caller's tag, along with a TypeToken that describes
 * TwlResponse<CardOrderInfo> as the expected reply type.
 */
package com.lordera.qichechaoren.order.api.impl;

import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.CardOrderInfo;
import com.lordera.qichechaoren.framework.request.HttpRequestProxy;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.order.api.CardOrderApi;

import java.util.HashMap;
import java.util.Map;

@Deprecated
public class CardOrderApiImpl implements CardOrderApi {
    private HttpRequestProxy httpProxy;

    public CardOrderApiImpl(String tag) {
        httpProxy = new HttpRequestProxy(tag);
    }

    @Override
    public void exchangeCard(long cardType, long cardConfigId, long couponUserCardId, final TwlCallback<CardOrderInfo> callback) {
        // Parameter keys differ from the argument names: cardType is sent as itemId, cardConfigId
        // as cardExchangeId, and couponUserCardId as cardId.
        Map<String, Object> param = new HashMap<>();
        param.put("itemId", cardType);
        param.put("cardExchangeId", cardConfigId);
        param.put("cardId", couponUserCardId);
        httpProxy.request(2, ApiUrls.CARD_EXCHANGE_ORDER, param, new TypeToken<TwlResponse<CardOrderInfo>>() {
        }.getType(), callback);
    }
}
