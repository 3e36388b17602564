/*
 * Implements OrderApi by turning each call into a parameter map and a Gson TypeToken for a
 * TwlResponse around the expected payload. It passes both, with an ApiUrls endpoint, to one
 * HttpRequestProxy. Every request uses the same first argument, 2, and the same proxy, which is
 * built once from the module id. The callback goes straight to the proxy, so parsing and delivery
 * happen there.
 */
package com.lordera.qichechaoren.order.api2;

import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.ShareBean;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderRo;
import com.lordera.qichechaoren.framework.request.HttpRequestProxy;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.order.presenter.OrderListPresenterImpl;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderApiImpl implements OrderApi {
    /**
     * Shared by every request of this instance; set in the constructor and never replaced.
     */
    private HttpRequestProxy proxy;

    public OrderApiImpl(String moduleId) {
        proxy = new HttpRequestProxy(moduleId);
    }

    @Override
    public void queryOrders(int pageStart, int orderType, TwlCallback<List<OrderRo>> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageStart", pageStart);
        // The orderType argument is sent under the key orderStatus, not orderType.
        map.put("orderStatus", orderType);
        // Page size is read from OrderListPresenterImpl.pageSize on each call rather than passed
        // in by the caller.
        map.put("pageSize", OrderListPresenterImpl.pageSize);
        // The anonymous subclass keeps the full generic type TwlResponse<List<OrderRo>> at
        // runtime, which a plain class literal would erase.
        Type type = new TypeToken<TwlResponse<List<OrderRo>>>() {
        }.getType();
        proxy.request(2, ApiUrls.ORDER_LIST, map, type, callback);
    }

    @Override
    public void queryOrder(String orderNo, TwlCallback<OrderRo> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderNo", orderNo);
        Type type = new TypeToken<TwlResponse<OrderRo>>() {
        }.getType();
        proxy.request(2, ApiUrls.ORDER_QUERY, map, type, callback);
    }

    @Override
    public void deleteOrder(String orderNo, TwlCallback<Object> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderNo", orderNo);
        Type type = new TypeToken<TwlResponse<Object>>() {
        }.getType();
        proxy.request(2, ApiUrls.ORDER_DELETE, map, type, callback);
    }

    @Override
    public void cancelOrder(String orderNo, TwlCallback callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderNo", orderNo);
        Type type = new TypeToken<TwlResponse<Object>>() {
        }.getType();
        proxy.request(2, ApiUrls.ORDER_CANCEL, map, type, callback);
    }

    /**
     * Not declared in OrderApi, so callers need an OrderApiImpl reference; keyed by the numeric
     * orderId rather than the order number.
     */
    public void getShareInfo(long orderId, TwlCallback<ShareBean> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        Type type = new TypeToken<TwlResponse<ShareBean>>() {
        }.getType();
        proxy.request(2, ApiUrls.ORDER_SHARE, map, type, callback);
    }

    @Override
    public void queryOrderDetail(String orderNo, TwlCallback<OrderRo> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderNo", orderNo);
        Type type = new TypeToken<TwlResponse<OrderRo>>() {
        }.getType();
        proxy.request(2, ApiUrls.ORDER_DETAIL, map, type, callback);
    }

    /**
     * Unlike deleteOrder, which sends an order number, this sends the numeric orderId to
     * ORDER_REMOVE.
     */
    @Override
    public void removeOrderById(long orderId, TwlCallback<Object> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        Type type = new TypeToken<TwlResponse<Object>>() {
        }.getType();
        proxy.request(2, ApiUrls.ORDER_REMOVE, map, type, callback);
    }
}
