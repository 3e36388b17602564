/*
 * Reports a payment result with platform code 13 straight from the server response, with no SDK
 * call. A response whose isSuccess is false gives PAY_RESULT_ERROR, and any other response gives
 * PAY_RESULT_SUCCESS.
 */
package com.lordera.qichechaoren.framework.oldsupport.pay.platform;

import android.app.Activity;

import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.framework.entity.BocomPayment;
import com.lordera.qichechaoren.framework.entity.TwlResponse;

import java.lang.reflect.Type;

public class BocomPayPlatform extends PaymentPlatform<BocomPayment> {

    public BocomPayPlatform(Activity activity, PayCallback callback) {
        super(callback);
    }

    @Override
    public Type getTypeToken() {
        return new TypeToken<TwlResponse<BocomPayment>>() {
        }.getType();
    }

    @Override
    public void pay(TwlResponse<BocomPayment> payment) {
        // The response's info is never read; only its success flag decides the result.
        if (!payment.isSuccess()) {
            mCallback.onPayResult(13, PAY_RESULT_ERROR);
            return;
        }
        mCallback.onPayResult(13, PAY_RESULT_SUCCESS);
    }

    @Override
    public int getPlatform() {
        return 13;
    }


}
