/*
 * Starts a WeChat payment from server-supplied fields and learns the result from a broadcast with
 * action WECHAT_RESULT_BROADCAST. The constructor registers the receiver on the activity, so it is
 * ready before pay runs. The receiver passes the broadcast's PAY_RESULT_CODE straight through as
 * the result with platform code 6, then unregisters. When pay cannot send a request, it reports an
 * error and unregisters itself.
 */
package com.lordera.qichechaoren.framework.oldsupport.pay.platform;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.WechatPayResult;
import com.lordera.qichechaoren.framework.entity.WechatPayment;

import java.lang.reflect.Type;

public class WechatPayPlatform extends PaymentPlatform<WechatPayment> {



    private final Activity activity;

    public WechatPayPlatform(Activity activity2, PaymentPlatform.PayCallback callback) {
        super(callback);
        this.activity = activity2;
        registerResultReceiver();

    }

    public void registerResultReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("WECHAT_RESULT_BROADCAST");
        activity.registerReceiver(payResultReceiver, filter);
    }

    BroadcastReceiver payResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without this extra gives -1, the same value as PAY_RESULT_ERROR.
            int weixinPayResultCode = intent.getIntExtra("PAY_RESULT_CODE", -1);
            mCallback.onPayResult(6, weixinPayResultCode);
            unregisterResultReceiver();
        }
    };

    /**
     * Android throws IllegalArgumentException when a receiver that is not registered is
     * unregistered, so this must run at most once per registration.
     */
    public void unregisterResultReceiver() {
        activity.unregisterReceiver(payResultReceiver);
    }

    @Override
    public Type getTypeToken() {
        return new TypeToken<TwlResponse<WechatPayment>>() {
        }.getType();
    }

    @Override
    public void pay(TwlResponse<WechatPayment> payment) {
        com.lordera.qichechaoren.framework.entity.WechatPayment wxPayment = payment.getInfo();
        if ( wxPayment == null) {
            mCallback.onPayResult(6, PAY_RESULT_ERROR);
            unregisterResultReceiver();
            return;
        }

        WechatPayResult payResult = wxPayment.getWeChatPayResult();
        // An empty or null prepay id means there is no order to submit, so the else branch reports
        // an error.
        if (!TextUtils.isEmpty(payResult.getPrepayid())) {
            PayReq req = new PayReq();
            // Each PayReq field, including the sign, is copied from the server result, so the
            // client computes none of them.
            req.appId = payResult.getAppid();
            req.partnerId = payResult.getMchid();
            req.prepayId = payResult.getPrepayid();
            req.packageValue = payResult.getPackageValue();
            req.nonceStr = payResult.getNonceStr();
            req.timeStamp = payResult.getTimeStamp();
            req.sign = payResult.getSign();
            // sendReq only hands the request to WeChat; the outcome comes back later through
            // payResultReceiver, not from this method.
            IWXAPI api = WXAPIFactory.createWXAPI(activity, null);
            api.registerApp("YOUR_WECHAT_APP_ID");
            api.sendReq(req);
        }else{
            mCallback.onPayResult(6, PAY_RESULT_ERROR);
            unregisterResultReceiver();
        }
    }

    @Override
    public int getPlatform() {
        return 6;
    }

}
