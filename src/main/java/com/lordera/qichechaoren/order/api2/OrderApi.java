/*
 * Declares the order operations: paged listing, lookup by order number, and delete, cancel or
 * remove calls. Each returns nothing and reports its parsed result or failure through the
 * TwlCallback it is given.
 */
package com.lordera.qichechaoren.order.api2;

import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderRo;

import java.util.List;

public interface OrderApi {
    /**
     * 获取订单列表
     */
    void queryOrders(int pageStart, int orderType, TwlCallback<List<OrderRo>> callback);

    /**
     * 删除订单
     */
    void removeOrderById(long orderId, TwlCallback<Object> callback);

    void queryOrderDetail(String orderNo, TwlCallback<OrderRo> callback);

    void queryOrder(String orderNo, TwlCallback<OrderRo> callback);

    void deleteOrder(String orderNo, TwlCallback<Object> callback);

    void cancelOrder(String orderNo, TwlCallback<Object> callback);


}
