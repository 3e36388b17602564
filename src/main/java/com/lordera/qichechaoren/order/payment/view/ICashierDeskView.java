/*
 * View contract that the cashier desk presenter drives, built on the framework IView. It shows
 * order info and the pay button total, and lists the payment platforms. It also shows coupon and
 * discount state and runs the loading animation and countdowns. The validate-code button, the
 * verify-code pop-up and the voice-code dialog are handled here as well. It also shows the
 * location, GPS and other-payment dialogs. The presenter reads the selected payment back through
 * getPaymentType.
 */
package com.lordera.qichechaoren.order.payment.view;

import android.support.annotation.NonNull;

import com.lordera.qichechaoren.framework.base.coupon.modle.UserCouponBean;
import com.lordera.qichechaoren.framework.base.mvp.IView;
import com.lordera.qichechaoren.framework.entity.CashierDesk;
import com.lordera.qichechaoren.framework.entity.OrderSureOnlyServiceVo;
import com.lordera.qichechaoren.framework.entity.PaymentType;
import com.lordera.qichechaoren.framework.oldsupport.ordersure.entity.PaymentTip;

import java.util.List;

public interface ICashierDeskView extends IView {
    /**
     * Two overloads fill the order info, one from a whole CashierDesk and one from a list of
     * service entries.
     */
    void setOrderInfo(CashierDesk cashierDesk);

    void setOrderInfo(List<OrderSureOnlyServiceVo> paymentVoList);

    void setTextOfPayButton(long totalPrice);

    void tryToUnLockSendValidateCodeButton();

    void tryToLockSendValidateCodeButton();

    /**
     * The declared exception is the countdown library's own IllegalStateException, not
     * java.lang.IllegalStateException, so callers must catch that class.
     */
    void startValidateCountdown() throws cn.lanbedex.vcbutton.IllegalStateException;

    void showVerifyCodePop();

    void enablePay(boolean isOk);

    void setPaymentList(List<PaymentType> resultList);

    void showLocationErrorDialog(long timeInMillis);

    void showOpenGPSDialog(long timeInMillis);

    void showOtherPaymentDialog(PaymentTip result);

    void setVisibilityOfService(boolean visibility);

    void setVisibilityOfCouponView(boolean visibility);

    void setDiscountPrice(String price);

    void startLoadingAnimation();

    void stopLoadingAnimation();

    void startCountdown();

    void setSelectedCoupon(UserCouponBean bean);

    void showCouponListView(@NonNull List<UserCouponBean> beans);

    void showVoiceCodeDialog();

    void tryToHideVoiceCodeDialog();

    void showError(boolean withNet);
    /**
     * Returns the payment choice as an int, unlike the PaymentType objects passed to
     * setPaymentList.
     */
    int getPaymentType();
}
