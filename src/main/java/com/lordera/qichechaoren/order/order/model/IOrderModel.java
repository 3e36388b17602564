/*
 * Declares the order data operations, from paging a shop's orders to cancelling, deleting,
 * confirming receipt and fetching share info. Every method returns void and hands its result to
 * the Callback it is given; most methods key the order by a String number, while confirmReceive
 * and getOrderShareInfo take a long id.
 */
package com.lordera.qichechaoren.order.order.model;

import com.lordera.qichechaoren.framework.base.net.Callback;
import com.lordera.qichechaoren.framework.entity.ShareBean;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderRo;

import java.util.List;

public interface IOrderModel {
    void getOrderList(int shopId ,int currentPage, Callback<List<OrderRo>> orderCallback);

    void getOrderDetail(String orderNo, Callback<OrderRo> callback);

    void cancelOrder(String orderNo, Callback<Object> callback);

    void deleteOrder(String orderNo, Callback<Object> callback);

    void confirmReceive(long orderId, Callback<Object> callback);

    void getOrderDetailFromTrade(String orderNo, Callback<OrderRo> callback);

    void getOrderShareInfo(long orderId,Callback<ShareBean> callback);
}
