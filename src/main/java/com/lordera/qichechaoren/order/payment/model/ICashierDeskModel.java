/*
 * Declares the data operations behind the cashier desk: sending a voice verification code, loading
 * an order's payment options, starting a payment on a chosen platform, and fetching a payment tip
 * for a given set of discounts. Results come back through the callbacks passed in, except for pay,
 * which takes no callback.
 */
package com.lordera.qichechaoren.order.payment.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.evvatro.superapi.http.JsonCallback;
import com.lordera.qichechaoren.framework.base.net.Callback;
import com.lordera.qichechaoren.framework.entity.CashierDesk;
import com.lordera.qichechaoren.framework.entity.PaymentType;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.oldsupport.ordersure.entity.PaymentTip;
import com.lordera.qichechaoren.framework.oldsupport.pay.platform.PaymentPlatform;

/**
 * 收银台接口
 */
public interface ICashierDeskModel {

    void sendVoiceValidateCode(JsonCallback<TwlResponse<Object>> callback);

    /**
     * The overload below differs only in leaving out createTime.
     */
    void getPaymentPlatform(String orderNo, String createTime, Callback<CashierDesk> callback);

    void getPaymentPlatform(String orderNo, Callback<CashierDesk> callback);

    /**
     * orderNo and platform must not be null, while realFee may be null.
     */
    void pay(PaymentType paymentType, @NonNull String orderNo, @Nullable String realFee, @NonNull PaymentPlatform platform);


    void obtainPaymentTip(long shopId, long welfarePrice, long jfDiscountPrice, String orderNos, String couponCode, int promotionId, String moduleClassName, Callback<PaymentTip> presenterCallback);
}
