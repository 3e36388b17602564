/*
 * Actions a card-ticket detail screen asks of its presenter: load the detail, submit an order, and
 * show the stores.
 */
package com.lordera.qichechaoren.user.cardticket.presenter;

import java.util.Map;

public interface ICardTicketDetailPresenter {
    /**
     * 获取详情
     */
    void getCardTicketDetail();

    /**
     * 提交订单
     */
    void orderCommit();

    /**
     * 查看门店
     */
    void viewAllStore();

    /**
     * 获取附近门店
     */
    void getNearStore(Map<String, Object> map);
}
