package com.lordera.qichechaoren.order.confirm.presenter;

import com.evvatro.superapi.http.JsonCallback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.request.HttpRequestProxy;
import com.lordera.qichechaoren.framework.tags.ApiUrls;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests of the older refund page made under one tag: an after-sale refund of an order's goods
 * (the refund order the after-sale service creates).
 */
public class ImageHttpHelper {
    private final HttpRequestProxy requestProxy;

    public ImageHttpHelper(String tag) {
        requestProxy = new HttpRequestProxy(tag);
    }

    public void applyAfterSale(String orderNo, long orderId, long serverOrderId, long entityId, String askNote,
                               int applyRefundNum, String askImgs, int reason, JsonCallback<TwlResponse<Object>> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderNo", orderNo);
        params.put("orderId", orderId);
        params.put("serverOrderId", serverOrderId);
        params.put("entityId", entityId);
        params.put("askNote", askNote);
        params.put("applyRefundNum", applyRefundNum);
        params.put("askImgs", askImgs);
        params.put("reason", reason);
        requestProxy.request(2, ApiUrls.CREATE_REFUND, params, callback);
    }
}
