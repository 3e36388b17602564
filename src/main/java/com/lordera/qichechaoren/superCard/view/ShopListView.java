package com.lordera.qichechaoren.superCard.view;

import com.lordera.qichechaoren.framework.entity.AreaBean;
import com.lordera.qichechaoren.superCard.model.bean.SuperCardShopBean;

import java.util.List;

/**
 * The stores a card's item is used at: the city's areas to pick from, a page of stores, a request's
 * start and end, and the area picked.
 */
public interface ShopListView extends AreaPicker.OnAreaSelectedListener {
    void onAreaListLoaded(List<AreaBean> areaList);

    void onShopListLoaded(SuperCardShopBean json);

    void onRequestStart();

    void onRequestFinished();
}
