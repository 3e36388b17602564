/*
 * Wraps three cashier-desk endpoints on top of the inherited requestProxy. The two fetch methods
 * request a response whose info is a raw string. They parse that string into a CashierDesk with
 * JsonUtils and repackage the code and message in a new TwlResponse for the caller. submitPayment
 * builds the payment form and lets the chosen PaymentPlatform supply the response type. It then
 * routes the outcome to that platform's pay or error method rather than to a caller callback.
 */
package com.lordera.qichechaoren.order.payment.api;

import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.framework.base.mvp.ApiPresenter;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.CashierDesk;
import com.lordera.qichechaoren.framework.entity.Payment;
import com.lordera.qichechaoren.framework.entity.PaymentType;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.framework.util.JsonUtils;
import com.lordera.qichechaoren.framework.oldsupport.pay.platform.PaymentPlatform;

import java.util.HashMap;
import java.util.Map;

public class CashierDeskApiImpl extends ApiPresenter implements CashierDeskApi {

    public CashierDeskApiImpl(String tag) {
        super(tag);
    }

    /**
     * Transport failures and a null response go to onFailed, while every non-null response reaches
     * onSuccess, successful or not. A caller must therefore check the code it receives, because a
     * rejected request arrives through onSuccess with a code and message but no info.
     */
    @Override
    public void fetchCashierDesk(Map<String, Object> params, final TwlCallback<CashierDesk> callback) {
        requestProxy.request(2, ApiUrls.CASHIER_DESK, params, new TypeToken<TwlResponse<String>>() {
        }.getType(), new TwlCallback<String>() {
            @Override
            public void onSuccess(TwlResponse<String> response) {
                // A null response becomes a failure with a fixed message, so the caller never gets
                // onSuccess with null.
                if (response == null) {
                    if (callback != null)
                        callback.onFailed("服务器异常");
                    return;
                }

                if (response.isSuccess()) {
                    TwlResponse<CashierDesk> twlResponse = new TwlResponse<>();
                    twlResponse.setMsg(response.getMsg());
                    twlResponse.setCode(response.getCode());
                    // The request was typed with a String info, so the CashierDesk object is built
                    // here from that string; code and message are copied unchanged.
                    twlResponse.setInfo(JsonUtils.fromJson(
                            response.getInfo(), new TypeToken<CashierDesk>() {
                            }.getType()));
                    if (callback != null)
                        callback.onSuccess(twlResponse);
                } else {
                    // For a rejected request the new response carries only code and message, and
                    // info stays unset.
                    TwlResponse<CashierDesk> twlResponse = new TwlResponse<>();
                    twlResponse.setCode(response.getCode());
                    twlResponse.setMsg(response.getMsg());
                    if (callback != null)
                        callback.onSuccess(twlResponse);
                }
            }

            @Override
            public void onFailed(String error) {
                if (callback != null)
                    callback.onFailed(error);
            }
        });
    }

    @Override
    public void fetchCashierDeskByOrderNo(String orderNo, final TwlCallback<CashierDesk> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderNo", orderNo);
        requestProxy.request(2, ApiUrls.CASHIER_DESK_BY_ORDER_NO, params, new TypeToken<TwlResponse<String>>() {
        }.getType(), new TwlCallback<String>() {
            @Override
            public void onSuccess(TwlResponse<String> response) {
                if (response == null) {
                    if (callback != null)
                        callback.onFailed("服务器异常");
                    return;
                }

                if (response.isSuccess()) {
                    TwlResponse<CashierDesk> twlResponse = new TwlResponse<>();
                    twlResponse.setMsg(response.getMsg());
                    twlResponse.setCode(response.getCode());
                    twlResponse.setInfo(JsonUtils.fromJson(
                            response.getInfo(), new TypeToken<CashierDesk>() {
                            }.getType()));
                    if (callback != null)
                        callback.onSuccess(twlResponse);
                } else {
                    TwlResponse<CashierDesk> twlResponse = new TwlResponse<>();
                    twlResponse.setCode(response.getCode());
                    twlResponse.setMsg(response.getMsg());
                    if (callback != null)
                        callback.onSuccess(twlResponse);
                }
            }

            @Override
            public void onFailed(String error) {
                if (callback != null)
                    callback.onFailed(error);
            }
        });
    }

    /**
     * platform and paymentType are dereferenced while the form is built, so both must be non-null.
     * The response type comes from platform.getTypeToken(), so each platform decides how the
     * Payment info is parsed.
     */
    @Override
    public void submitPayment(PaymentType paymentType, String orderNo, String password,
                              final PaymentPlatform platform) {
        Map<String, Object> paramsData = new HashMap<>();
        paramsData.put("orderNo", orderNo);
        paramsData.put("type", platform.getPlatform());
        paramsData.put("channel", "APP");
        paramsData.put("channelToken", paymentType.getChannelToken());

        // dynamicCode is sent only when a password is given; a null password leaves the key out.
        if (password != null) {
            paramsData.put("dynamicCode", password);
        }

        requestProxy.request(2, ApiUrls.SUBMIT_PAYMENT, paramsData, platform.getTypeToken(), new TwlCallback<Payment>() {
            @Override
            public void onSuccess(TwlResponse<Payment> response) {
                // pay runs only when the response is non-null, successful and carries info. Every
                // other case, including success with empty info, goes to error with the server
                // message, or with null when there was no response.
                if (response != null && response.isSuccess() && response.getInfo() != null) {
                    platform.pay(response);
                } else {
                    platform.error(response == null ? null : response.getMsg());
                }
            }

            @Override
            public void onFailed(String error) {
                platform.error(error);
            }
        });
    }
}
