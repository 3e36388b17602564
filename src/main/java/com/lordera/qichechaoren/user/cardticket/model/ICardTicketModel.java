/*
 * Asynchronous data access for card tickets. Each method reports through a Callback typed with its
 * result, and together they cover the paged card list, one card's detail by id, order submission,
 * and stores near a location. The list and store queries take free-form key-value maps, so the
 * caller chooses the keys.
 */
package com.lordera.qichechaoren.user.cardticket.model;

import com.lordera.qichechaoren.framework.base.net.Callback;
import com.lordera.qichechaoren.framework.entity.OrderParams;
import com.lordera.qichechaoren.framework.entity.OrderResult;
import com.lordera.qichechaoren.framework.entity.StoreBean_V2;
import com.lordera.qichechaoren.user.cardticket.bean.CardDetailBean;
import com.lordera.qichechaoren.user.cardticket.bean.CardListPageData;

import java.util.List;
import java.util.Map;

public interface ICardTicketModel {

    /**
     * 获取次卡列表
     *
     * @param map
     * @param callback
     */
    void getCardList(Map<String, Object> map, Callback<CardListPageData> callback);

    /**
     * 次卡详情
     *
     * @param id
     * @param callback
     */
    void getCardTicketDetail(String id, Callback<CardDetailBean> callback);

    /**
     * 订单提交
     *
     * @param orderParams
     * @param callback
     */
    void commitOrder(OrderParams orderParams, Callback<OrderResult> callback);

    /**
     * 地址获取门店
     *
     * @param map
     * @param callback
     */
    void getStoreListByLocation(Map<String, Object> map, Callback<List<StoreBean_V2>> callback);
}
