/*
 * Runs a UnionPay SE payment in two steps. pay asks the SDK for SE pay info, and on success
 * startSePay launches the payment with the returned cloudId and the server's transaction number.
 * The final result arrives as an IntentEvent on the default EventBus, which the constructor
 * subscribes to; onEvent reports it with platform code 100 and unregisters. If the query fails,
 * its onError path unregisters and reports an error itself.
 */
package com.lordera.qichechaoren.framework.oldsupport.pay.platform;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.UnionPayment;
import com.lordera.qichechaoren.framework.event.IntentEvent;
import com.lordera.qichechaoren.framework.util.LogUtils;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.unionpay.UPPayAssistEx;
import com.unionpay.UPQuerySEPayInfoCallback;

import java.lang.reflect.Type;

import de.greenrobot.event.EventBus;

public class UnionSePayPlatform extends PaymentPlatform<UnionPayment> {


    private final Activity activity;

    public UnionSePayPlatform(Activity activity, PayCallback callback) {
        super(callback);
        this.activity = activity;
        // Registration must happen before pay so the result event is not missed.
        EventBus.getDefault().register(this);
    }

    @Override
    public Type getTypeToken() {
        return new TypeToken<TwlResponse<UnionPayment>>() {
        }.getType();
    }

    public void onEvent(IntentEvent event) {
        if (event == null) {
            return;
        }
        Intent data = event.intent;
        // Matching ignores case. An unknown value makes no callback but still unregisters below.
        String payResult = data.getExtras().getString("pay_result");
        if ("success".equalsIgnoreCase(payResult)) {
            mCallback.onPayResult(100, PAY_RESULT_SUCCESS);
        } else if ("fail".equalsIgnoreCase(payResult)) {
            mCallback.onPayResult(100, PAY_RESULT_ERROR);
        } else if ("cancel".equalsIgnoreCase(payResult)) {
            mCallback.onPayResult(100, PAY_RESULT_CANCEL);
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void pay(TwlResponse<UnionPayment> payment) {

        // Declared final so the anonymous callback can use it after pay has returned.
        final UnionPayment info = payment.getInfo();
        // A null info shows a toast and returns with no callback, and the bus registration stays
        // in place.
        if (info == null) {
            ToastUtils.show(activity, "服务器异常");
            return;
        }
        UPPayAssistEx.getSEPayInfo(activity, new UPQuerySEPayInfoCallback() {
            @Override
            public void onError(String errCode, String errDesc, String nfcInfo, String message) {
                LogUtils.debug("UnionQuickPlatform", message);
                EventBus.getDefault().unregister(UnionSePayPlatform.this);
                mCallback.onPayResult(100, PAY_RESULT_ERROR);
            }

            @Override
            public void onResult(String result, String cloudId, int num, Bundle params) {
                LogUtils.debug("UnionQuickPlatform", "手机支付名称" + result + ";绑定的卡数量" + num);
                // startSEPay needs the cloudId from this query, so the payment can only start from
                // inside this callback.
                startSePay(info, cloudId);
            }
        });
    }

    private void startSePay(UnionPayment info, String cloudId) {
        String tn = info.getUnionPayTn();
        UPPayAssistEx.startSEPay(activity, null, null, tn, "00", cloudId);
    }

    @Override
    public int getPlatform() {
        return 8;
    }


}
