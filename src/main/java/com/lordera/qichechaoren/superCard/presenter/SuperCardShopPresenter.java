package com.lordera.qichechaoren.superCard.presenter;

import com.lordera.qichechaoren.framework.entity.OrderSubmitNewRequest;
import com.lordera.qichechaoren.superCard.view.OrderSubmitView;
import com.lordera.qichechaoren.superCard.view.ShopListView;

import java.util.Map;

/**
 * The store page of a card's item: the city's areas, a page of the stores the item is used at, and
 * the order for the item at a store.
 */
public interface SuperCardShopPresenter {
    void queryAreas(long cityId, ShopListView view);

    void queryShops(Map<String, Object> params, ShopListView view);

    void createOrder(OrderSubmitNewRequest request, OrderSubmitView view);
}
