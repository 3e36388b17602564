/*
 * Sends payment and bank-card requests through its own HttpRequestProxy, created from the caller's
 * tag. requestPayment lets the proxy parse the reply into TwlResponse<CommonResult> and hand it
 * straight to the TwlCallback. The two bank-card calls instead pass a JsonCallback that forwards
 * the parsed reply to onSuccess and failures to onFailed.
 */
package com.lordera.qichechaoren.order.payment.api;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.evvatro.superapi.http.JsonCallback;
import com.lordera.qichechaoren.framework.base.net.ResultListener;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.oldsupport.pay.model.bean.CommonResult;
import com.lordera.qichechaoren.framework.request.HttpRequestProxy;
import com.lordera.qichechaoren.framework.tags.ApiUrls;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class PaymentApi {

    /**
     * Created once per instance from the tag and used by all three requests.
     */
    private final HttpRequestProxy requestProxy;

    public PaymentApi(String tag) {
        requestProxy = new HttpRequestProxy(tag);
    }

    /**
     * orderNo is sent as businessNo and account as channelToken, together with a fixed appName.
     */
    public void requestPayment(String account, String orderNo, int payChannelType,
                               String amount, TwlCallback<CommonResult> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("businessNo", orderNo);
        params.put("payChannel", payChannelType);
        params.put("channelToken", account);
        params.put("appName", "corderprod");
        // amount is optional: TextUtils.isEmpty treats both null and an empty string as absent, so
        // the key is then omitted.
        if (!TextUtils.isEmpty(amount)) {
            params.put("amount", amount);
        }

        requestProxy.request(2, ApiUrls.REQUEST_PAYMENT,
                params, new TypeToken<TwlResponse<CommonResult>>() {
                }.getType(), callback);
    }

    /**
     * Sends the card expiry, name and number with a fixed cardType of 1 and the given pay channel.
     */
    public void bindBankCard(String account, String date, String userCardName, String
            userCardNo, int payChannelType, final TwlCallback<CommonResult> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("expiryDate", date);
        params.put("cardName", userCardName);
        params.put("cardNo", userCardNo);
        params.put("cardType", 1);
        params.put("payChannel", payChannelType);
        params.put("channelToken", account);

        requestProxy.request(2, ApiUrls.BIND_BANK_CARD, params,
                new JsonCallback<TwlResponse<CommonResult>>() {

                    // A transport failure reaches the caller as the exception's toString text.
                    @Override
                    public void onFailure(Exception e) {
                        callback.onFailed(e.toString());
                    }

                    @Override
                    public void onResponse(TwlResponse<CommonResult> response) throws IOException {
                        // Every parsed reply reaches onSuccess whatever its code, so the caller
                        // must judge success itself; with a null callback the reply is dropped.
                        ResultListener resultListener = callback;
                        if (resultListener == null) {
                            return;
                        }

                        resultListener.onSuccess(response);
                    }
                });
    }

    /**
     * payToken is sent under the cardNo key together with the SMS code; the reply is handled the
     * same way as in bindBankCard.
     */
    public void verifyBankCode(String account, String smsCode, String payToken,
                               int payChannelType, final TwlCallback<CommonResult> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("verifyCode", smsCode);
        params.put("cardNo", payToken);
        params.put("payChannel", payChannelType);
        params.put("channelToken", account);

        requestProxy.request(2, ApiUrls.VERIFY_BANK_CODE, params,
                new JsonCallback<TwlResponse<CommonResult>>() {
                    @Override
                    public void onFailure(Exception e) {
                        callback.onFailed(e.toString());
                    }

                    @Override
                    public void onResponse(TwlResponse<CommonResult> response) throws IOException {
                        ResultListener resultListener = callback;
                        if (resultListener == null) {
                            return;
                        }

                        resultListener.onSuccess(response);
                    }
                });
    }
}
