package com.lordera.qichechaoren.user.cardticket.model;

import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.framework.base.mvp.ApiPresenter;
import com.lordera.qichechaoren.framework.base.net.Callback;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.OrderParams;
import com.lordera.qichechaoren.framework.entity.OrderResult;
import com.lordera.qichechaoren.framework.entity.StoreBean_V2;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.order.OrderModule;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.user.cardticket.bean.CardDetailBean;
import com.lordera.qichechaoren.user.cardticket.bean.CardListPageData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The card centre's calls: the cards on sale, one card, the stores a card is used at near a place;
 * an order for a card is placed through the order module.
 */
public class CardTicketModel extends ApiPresenter implements ICardTicketModel {
    private final String tag;

    public CardTicketModel(String tag) {
        super(tag);
        this.tag = tag;
    }

    @Override
    public void getCardList(Map<String, Object> map, Callback<CardListPageData> callback) {
        requestProxy.request(2, ApiUrls.CARD_TICKET_LIST, map, new TypeToken<TwlResponse<CardListPageData>>() {
        }.getType(), relay(callback));
    }

    @Override
    public void getCardTicketDetail(String id, Callback<CardDetailBean> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("cardId", id);
        requestProxy.request(2, ApiUrls.CARD_TICKET_DETAIL, params, new TypeToken<TwlResponse<CardDetailBean>>() {
        }.getType(), relay(callback));
    }

    @Override
    public void commitOrder(OrderParams orderParams, Callback<OrderResult> callback) {
        ((OrderModule) ModuleRegistry.getInstance().get("IOrderModule")).placeOrder(tag, orderParams, relay(callback));
    }

    @Override
    public void getStoreListByLocation(Map<String, Object> map, Callback<List<StoreBean_V2>> callback) {
        requestProxy.request(2, ApiUrls.CARD_STORE_LIST, map, new TypeToken<TwlResponse<List<StoreBean_V2>>>() {
        }.getType(), relay(callback));
    }

    private static <T> TwlCallback<T> relay(final Callback<T> callback) {
        return new TwlCallback<T>() {
            @Override
            public void onSuccess(TwlResponse<T> response) {
                callback.onSuccess(response);
            }

            @Override
            public void onFailed(String error) {
                callback.onFailed(error);
            }
        };
    }
}
