package com.lordera.qichechaoren.order.aftersale.api;

import com.evvatro.superapi.http.JsonCallback;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.AfterSale;
import com.lordera.qichechaoren.framework.entity.LogisticsCompanyBean;
import com.lordera.qichechaoren.framework.entity.OrderRefundReasonResponseInfo;
import com.lordera.qichechaoren.framework.entity.TwlResponse;

import java.util.List;

/**
 * Declares the order module's after-sale and refund network calls, each asynchronous and reporting
 * through a callback. Most calls take a JsonCallback over TwlResponse, while confirm, cancel and
 * detail take a TwlCallback, which the implementation pairs with an explicit TypeToken.
 */
public interface AfterSaleApi {

    void getLogisticsCompanies(JsonCallback<TwlResponse<List<LogisticsCompanyBean>>> callback);

    void fillLogisticsInfo(long orderId, String logisticsCode, String logisticsCompany, String logisticsNo, String senderPhone, JsonCallback<TwlResponse<Object>> callback);//用户填写寄件物流信息

    void createRefundOrder(long orderId, String orderNo, long serverOrderId, int reason, String askNote, JsonCallback<TwlResponse<Object>> callback);//发起退款申请

    /**
     * The implementation sends code as orderId.
     */
    void applyCancel(long code, int reason, String askNote, JsonCallback<TwlResponse<Object>> callback);

    /**
     * mType selects the request. The implementation acts only on 1 and 2; any other value sends
     * nothing and never calls the callback.
     */
    void submitAfterSale(int mType, long id, int num, int mReason, String remarks, String askImgs, JsonCallback<TwlResponse<Object>> callback);

    void getRefundReasons(JsonCallback<TwlResponse<List<OrderRefundReasonResponseInfo>>> callback);//获取退款理由列表

    void confirmAfterSale(String id, TwlCallback<Object> callback);//确认收货接口

    void cancelAfterSale(String id, TwlCallback<Object> callback);//撤销售后

    void getAfterSaleDetail(String id, TwlCallback<AfterSale> callback);//获取售后详情

}
