/*
 * Contract between a payment page and its presenter. The presenter pushes payment types,
 * cashier-desk data, order services, coupons, the selected coupon and its discount, and the amount
 * to pay, and toggles loading, the error page, the pay button and the verification-code dialog and
 * countdown. getPayTypeIndex is the one method declared here that reads state back from the page.
 */
package com.lordera.qichechaoren.order.payment.view;

import com.lordera.qichechaoren.framework.base.coupon.modle.UserCouponBean;
import com.lordera.qichechaoren.framework.base.mvp.PageHost;
import com.lordera.qichechaoren.framework.entity.CashierDesk;
import com.lordera.qichechaoren.framework.entity.OrderSureOnlyServiceVo;
import com.lordera.qichechaoren.framework.entity.PaymentType;

import java.util.List;

public interface PaymentView extends PageHost {
    void hideLoading();

    void showPaymentTypes(List<PaymentType> paymentTypes);

    void showToast(String msg, Object... args);

    void showErrorPage(boolean show);

    void showCodeDialog();

    void showCouponDiscount(String discount);

    void onOrderCreated();

    void setPayEnabled(boolean enabled);

    void startCodeCountdown();

    void showCouponList(List<UserCouponBean> coupons);

    void showOrderServices(List<OrderSureOnlyServiceVo> orderSureOnlyServiceVos);

    void showServiceCost(boolean show);

    void showCouponEntry(boolean show);

    void showPayAmount(long amount);

    void showCashierDesk(CashierDesk cashierDesk);

    void showSelectedCoupon(UserCouponBean userCouponBean);

    int getPayTypeIndex();

    void showLoading();

    void dismissLoading();
}
