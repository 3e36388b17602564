package com.lordera.qichechaoren.order.payment.view;

import com.lordera.qichechaoren.framework.base.coupon.modle.UserCouponBean;
import com.lordera.qichechaoren.framework.base.mvp.PageHost;
import com.lordera.qichechaoren.framework.entity.CashierDesk;
import com.lordera.qichechaoren.framework.entity.OrderSureOnlyServiceVo;
import com.lordera.qichechaoren.framework.entity.PaymentType;

import java.util.List;

/**
 * Page contract for the payment screen. getPayTypeIndex is the only method that returns a value;
 * the rest update the display.
 */
public interface PaymentView extends PageHost {
    void showEmpty();

    void showPaymentTypes(List<PaymentType> paymentTypes);

    void showToast(String msg, Object... args);

    void setSubmitEnabled(boolean enabled);

    void dismissDialog();

    void showDiscountPrice(String couponName);

    void refreshOrder();

    void setCouponChecked(boolean enabled);

    void hideCoupons();

    void showCoupons(List<UserCouponBean> coupons);

    void showServices(List<OrderSureOnlyServiceVo> orderSureOnlyServiceVos);

    void setBalanceUsed(boolean balance);

    void setPaymentEnabled(boolean enabled);

    void showCountdown(long limitTime);

    void showCashierDesk(CashierDesk cashierDesk);

    void showCoupon(UserCouponBean userCouponBean);

    int getPayTypeIndex();

    void hideLoading();

    void dismissLoading();
}
