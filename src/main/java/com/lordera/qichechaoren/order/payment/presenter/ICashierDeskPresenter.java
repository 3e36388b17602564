/*
 * Declares what the cashier desk screen asks its presenter to do: load the desk, choose coupons
 * and payment platforms, send SMS or voice codes, and pay or submit the order.
 * OrderSureVoiceDialog calls beginSendValidateCode on it from its get-code button.
 */
package com.lordera.qichechaoren.order.payment.presenter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lordera.qichechaoren.framework.base.coupon.modle.UserCouponBean;
import com.lordera.qichechaoren.framework.entity.PaymentType;

public interface ICashierDeskPresenter {

    void beginLoadCashierDesk();

    void setShowPrice();

    void beginCancelPay();

    void beginChooseCoupon();
    
    void init();

    void beginPay(PaymentType paymentType);

    void payByBocom(String code, String msgContent);

    void beginSendBocomCode(boolean isReSend);

    // 重新验证验证码
    void beginSendValidateCode();

    /**
     * The auth code may be null, as the annotation states.
     */
    void setAuthCode(@Nullable String authCode);

    void setOriginalPayment(boolean paymentType);

    void setCurrentPlatform(PaymentType type);

    void beginSubmitOrder();

    boolean hasOrdered();

    /**
     * The chosen coupon must not be null.
     */
    void chosenCoupon(@NonNull UserCouponBean bean);
}
