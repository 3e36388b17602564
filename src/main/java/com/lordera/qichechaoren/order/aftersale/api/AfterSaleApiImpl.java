package com.lordera.qichechaoren.order.aftersale.api;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.evvatro.superapi.http.JsonCallback;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.AfterSale;
import com.lordera.qichechaoren.framework.entity.LogisticsCompanyBean;
import com.lordera.qichechaoren.framework.entity.OrderRefundReasonResponseInfo;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.request.HttpRequestProxy;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.module.user.UserModule;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.framework.tags.AppConstants;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements AfterSaleApi, plus a paged list call and separate refund and return submitters, all
 * over one HttpRequestProxy made with the caller's log tag. Each method builds a HashMap of
 * parameters for an ApiUrls endpoint and passes it to request with the same first argument, 2.
 * Methods with a TwlCallback add a TypeToken for parsing; those with a JsonCallback pass none and
 * rely on the callback's own type. The two lookups send null parameters. The proxy is the only
 * state, so the calls do not depend on one another's order.
 */
public class AfterSaleApiImpl implements AfterSaleApi {

    private HttpRequestProxy requestProxy;

    public AfterSaleApiImpl(String logTag) {
        requestProxy = new HttpRequestProxy(logTag);
    }

    /**
     * page is sent as pageStart and the size is always AppConstants.PAGE_SIZE, so callers only
     * advance the page. This method is not in the interface, so callers need the concrete type.
     */
    public void getAfterSaleList(int page, TwlCallback<List<AfterSale>> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageStart", page);
        params.put("pageSize", AppConstants.PAGE_SIZE);
        requestProxy.request(2, ApiUrls.AFTER_SALE_LIST, params, new TypeToken<TwlResponse<List<AfterSale>>>() {
        }.getType(), callback);
    }

    @Override
    public void cancelAfterSale(String id, TwlCallback<Object> callback) {
        Map<String, Object> params = new HashMap<>();
        // This call sends the id under the key "id", while confirm and detail send the same kind
        // of string under "afterSaleId".
        params.put("id", id);
        requestProxy.request(2, ApiUrls.CANCEL_AFTER_SALE, params, new TypeToken<TwlResponse<Object>>() {
        }.getType(), callback);
    }

    @Override
    public void confirmAfterSale(String id, TwlCallback<Object> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("afterSaleId", id);
        requestProxy.request(2, ApiUrls.AFTER_SALE_CONFIRM_RECEIPT, params, new TypeToken<TwlResponse<Object>>() {
        }.getType(), callback);
    }

    @Override
    public void getRefundReasons(JsonCallback<TwlResponse<List<OrderRefundReasonResponseInfo>>> callback) {
        // Sends no parameters; the JsonCallback's type drives parsing.
        requestProxy.request(2, ApiUrls.REFUND_REASONS, null, callback);
    }

    @Override
    public void getAfterSaleDetail(String id, TwlCallback<AfterSale> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("afterSaleId", id);
        requestProxy.request(2, ApiUrls.AFTER_SALE_DETAIL, params, new TypeToken<TwlResponse<AfterSale>>() {
        }.getType(), callback);
    }

    /**
     * Differs from submitRefundApply only in the type value, 2 here and 1 there. Both send a
     * literal logisticsNo of 1 and send the remarks as opNote.
     */
    public void submitReturnApply(long id, int num, int reason, String remarks, String images, JsonCallback<TwlResponse<Object>> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("num", num);
        params.put("type", 2);
        params.put("reason", reason);
        params.put("logisticsNo", 1);
        params.put("opNote", remarks);
        // When images is null or empty, the askImgs key is left out entirely rather than sent
        // empty.
        if (!TextUtils.isEmpty(images)) {
            params.put("askImgs", images);
        }
        requestProxy.request(2, ApiUrls.SUBMIT_AFTER_SALE, params, callback);
    }

    public void submitRefundApply(long id, int num, int reason, String remarks, String images, JsonCallback<TwlResponse<Object>> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("num", num);
        params.put("type", 1);
        params.put("reason", reason);
        params.put("logisticsNo", 1);
        params.put("opNote", remarks);
        if (!TextUtils.isEmpty(images)) {
            params.put("askImgs", images);
        }
        requestProxy.request(2, ApiUrls.SUBMIT_AFTER_SALE, params, callback);
    }

    @Override
    public void submitAfterSale(int mType, long id, int num, int mReason, String remarks, String askImgs, JsonCallback<TwlResponse<Object>> callback) {
        // Two separate checks: mType 1 goes to submitRefundApply and 2 to submitReturnApply. For
        // example, mType 3 sends no request and leaves the callback uncalled.
        if (mType == 1) {
            submitRefundApply(id, num, mReason, remarks, askImgs, callback);
        }
        if (mType == 2) {//退货退款
            submitReturnApply(id, num, mReason, remarks, askImgs, callback);
        }
    }

    @Override
    public void applyCancel(long code, int reason, String askNote, JsonCallback<TwlResponse<Object>> callback) {
        Map<String, Object> params = new HashMap<>();
        // The operator is the current user id, read from the user module at call time. source is
        // sent as the string "1", not as a number.
        params.put("operator", ((UserModule) ModuleRegistry.find("IUserModule")).getUserId());
        params.put("orderId", code);
        params.put("reason", reason);
        params.put("source", "1");
        params.put("remark", askNote);
        requestProxy.request(2, ApiUrls.APPLY_CANCEL, params, callback);
    }

    @Override
    public void createRefundOrder(long orderId, String orderNo, long serverOrderId, int reason, String askNote, JsonCallback<TwlResponse<Object>> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderNo", orderNo);
        params.put("orderId", orderId);
        params.put("serverOrderId", serverOrderId);
        params.put("reason", reason);
        params.put("applyRefundNum", 1);
        params.put("askNote", askNote);
        params.put("refundType", 0);
        params.put("reasonName", askNote);
        requestProxy.request(2, ApiUrls.CREATE_REFUND, params, callback);
    }

    @Override
    public void fillLogisticsInfo(long afterSaleId, String logisticsCode, String logisticsCompany, String logisticsNo, String senderPhone, JsonCallback<TwlResponse<Object>> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("afterSaleId", afterSaleId);
        params.put("logisticsNo", logisticsNo);
        params.put("logisticsCode", logisticsCode);
        params.put("logisticsCompany", logisticsCompany);
        params.put("senderPhone", senderPhone);
        requestProxy.request(2, ApiUrls.AFTER_SALE_LOGISTICS, params, callback);
    }

    @Override
    public void getLogisticsCompanies(JsonCallback<TwlResponse<List<LogisticsCompanyBean>>> callback) {
        // Sends no parameters, like getRefundReasons.
        requestProxy.request(2, ApiUrls.LOGISTICS_COMPANIES, null, callback);
    }
}
