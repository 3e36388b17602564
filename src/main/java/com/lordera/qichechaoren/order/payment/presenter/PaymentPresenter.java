/*
 * Operations the payment screen calls on its presenter: set up from launch data, load the cashier
 * desk, pick coupons and payment types, recompute the amount, send bank card codes, and pay
 * through a given channel or leave. hasOrderNo lets the caller tell whether an order already
 * exists.
 */
package com.lordera.qichechaoren.order.payment.presenter;

import com.lordera.qichechaoren.framework.base.coupon.modle.UserCouponBean;
import com.lordera.qichechaoren.framework.entity.PaymentType;

public interface PaymentPresenter {
    /**
     * 离开当前页面
     */
    void onCancel();

    /**
     * 初始化
     */
    void init();

    /**
     * 跳转优惠券选择页面
     */
    void showCoupons();

    /**
     * 支付
     */
    void selectPayment(PaymentType paymentType);

    /**
     * 使用指定渠道支付
     */
    void payWithChannel(String channel, String token);

    /**
     * 是否有订单
     */
    boolean hasOrderNo();

    /**
     * 重新计算支付金额
     */
    void refreshPayAmount();

    /**
     * 发送手机验证码
     */
    void sendBankCardCode(boolean showDialog);

    /**
     * 选择优惠券
     */
    void selectCoupon(UserCouponBean coupon);

    /**
     * 设置支付方式
     */
    void setPaymentType(PaymentType type);
    /**
     * 加载收银台信息
     */
    void loadCashier();
}
