/*
 * Handles orders settled without an external payment step and reports with platform code 15. pay
 * reports success only when the response carries info whose pay type is also 15. A null info or
 * any other pay type gives an error.
 */
package com.lordera.qichechaoren.framework.oldsupport.pay.platform;

import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.framework.entity.NoPayment;
import com.lordera.qichechaoren.framework.entity.TwlResponse;

import java.lang.reflect.Type;

public class NoPayPlatform extends PaymentPlatform<NoPayment> {
    public NoPayPlatform(PayCallback callback) {
        super(callback);
    }

    @Override
    public Type getTypeToken() {
        return new TypeToken<TwlResponse<NoPayment>>() {
        }.getType();
    }

    @Override
    public void pay(TwlResponse<NoPayment> payment) {
        NoPayment noPayment = payment.getInfo();
        if ( noPayment == null) {
            mCallback.onPayResult(15, PAY_RESULT_ERROR);
            return;
        }

        // For example, info with pay type 6 leads to PAY_RESULT_ERROR.
        if ( noPayment.getPayType() == 15) {
            mCallback.onPayResult(15, PAY_RESULT_SUCCESS);
        }else{
            mCallback.onPayResult(15, PAY_RESULT_ERROR);
        }
    }

    @Override
    public int getPlatform() {
        return 15;
    }
}
