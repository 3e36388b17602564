/*
 * Declares the asynchronous data calls for after-sales: list and detail lookups, refund, return
 * and exchange applications, cancellation, receipt confirmation, refund reasons, logistics
 * companies and shipment details. Every method returns void and hands its result to a callback.
 * That is either the framework Callback or a JsonCallback wrapping a TwlResponse.
 */
package com.lordera.qichechaoren.order.aftersales.model;

import com.evvatro.superapi.http.JsonCallback;
import com.lordera.qichechaoren.framework.base.net.Callback;
import com.lordera.qichechaoren.framework.entity.AfterSale;
import com.lordera.qichechaoren.framework.entity.LogisticsCompanyBean;
import com.lordera.qichechaoren.framework.entity.OrderRefundReasonResponseInfo;
import com.lordera.qichechaoren.framework.entity.TwlResponse;

import java.util.List;

public interface IAfterSaleModel {
    /**
     * Codes for refund, exchange and return; as interface fields they are implicitly public static
     * final ints.
     */
    int TYPE_REFUND = 0;
    int TYPE_EXCHANGE_GOODS = 1;
    int TYPE_RETURN_GOODS = 2;

    void getAfterSaleList(int page, Callback<List<AfterSale>> callback);

    void getAfterSaleDetail(String afterSaleId, Callback<AfterSale> callback);

    void applyExchangeGoods(long itemId, int serviceType, int num, String reason, String content, JsonCallback<TwlResponse<Object>> callback);

    /**
     * Unlike applyExchangeGoods, this takes an extra type argument, so one call can cover both
     * returns and exchanges.
     */
    void applyReturnOrExchangeGoods(int type, long itemId, int serviceType, int num, String reason, String content, JsonCallback<TwlResponse<Object>> callback);

    void getRefundReason(JsonCallback<TwlResponse<List<OrderRefundReasonResponseInfo>>> callback);

    /**
     * Here serviceType is a String and an orderId is required, whereas the other apply methods
     * take an int serviceType and no order id.
     */
    void applySingleServiceRefund(long itemId, String serviceType, long orderId, int num, String reason, JsonCallback<TwlResponse<Object>> callback);

    void applyRefund(long itemId, int serviceType, String reason, JsonCallback<TwlResponse<Object>> callback);

    /**
     * After-sale ids are Strings in this interface, while IAfterSalePresenter takes them as long.
     */
    void cancelAfterSale(String aftersaleId, Callback<Object> callback);

    void confirmReceive(String aftersaleId, Callback<Object> callback);

    void getCompanyList(JsonCallback<TwlResponse<List<LogisticsCompanyBean>>> jsonCallback);

    void applyReturnGoods(long itemId, int serviceTypeName, int n, String reason, String desc, JsonCallback<TwlResponse<Object>> callback);

    void submitLogisticsInfo(long itemId, String shippingCompanyName, String shippingCompanyCode, String deliverNo, String shippingRemark, JsonCallback<TwlResponse<Object>> callback);
}
