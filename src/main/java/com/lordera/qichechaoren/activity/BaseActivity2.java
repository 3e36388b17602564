package com.lordera.qichechaoren.activity;

import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.oldsupport.pay.platform.AliPayPlatform;
import com.lordera.qichechaoren.framework.oldsupport.pay.platform.PaymentPlatform;
import com.lordera.qichechaoren.framework.oldsupport.pay.platform.WechatPayPlatform;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.util.HttpClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the old payment screens: starts a payment of an order with a pay channel (Alipay 1,
 * WeChat 6) through the cashier's submitPayment and hands the channel SDK's answer to
 * {@link #onPayEvent}; an offline payment is confirmed with the server alone. Event types are the
 * platforms' results: 0 paid, -1 failed, -2 cancelled.
 */
public abstract class BaseActivity2 extends BaseActivity implements PaymentPlatform.PayCallback {

    protected abstract void onPayEvent(int eventCode, int eventType);

    protected void payByAlipay(String orderId) {
        payOrder(orderId, 1);
    }

    protected void payOrder(String orderId, final int payType) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("orderId", orderId);
        params.put("type", String.valueOf(payType));
        HttpClient.getInstance(this).request(ApiUrls.SUBMIT_PAYMENT, params, new HttpClient.Callback() {
            @Override
            public void onSuccess(JsonElement answer) {
                PaymentPlatform platform = payType == 6 ? new WechatPayPlatform(BaseActivity2.this, BaseActivity2.this)
                        : new AliPayPlatform(BaseActivity2.this, BaseActivity2.this);
                TwlResponse payment = new Gson().fromJson(answer, platform.getTypeToken());
                if (payment == null || payment.getCode() != 0) {
                    onError(payment == null ? null : payment.getMsg());
                    return;
                }
                platform.pay(payment);
            }

            @Override
            public void onFailure(String message) {
                onError(message);
            }
        });
    }

    protected void confirmOfflinePay(String orderNo, final int payType, String remark) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("orderNo", orderNo);
        params.put("payType", String.valueOf(payType));
        params.put("remark", remark);
        HttpClient.getInstance(this).request(ApiUrls.OFFLINE_PAY, params, new HttpClient.Callback() {
            @Override
            public void onSuccess(JsonElement answer) {
                TwlResponse result = new Gson().fromJson(answer, TwlResponse.class);
                if (result.getCode() != 0) {
                    onError(result.getMsg());
                    return;
                }
                onPayEvent(payType, PaymentPlatform.PAY_RESULT_SUCCESS);
            }

            @Override
            public void onFailure(String message) {
                onError(message);
            }
        });
    }

    @Override
    public void onPayResult(int platform, int result) {
        onPayEvent(platform, result);
    }

    @Override
    public void onError(String msg) {
        if (msg != null) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
        onPayEvent(0, PaymentPlatform.PAY_RESULT_ERROR);
    }
}
