/*
 * Reports an Alipay payment outcome through either a success or a failure callback.
 */
package com.lordera.qichechaoren.framework.listener;

/**
 * 支付宝支付结果监听器
 */
public interface OnAliPayResponseListener {
    void onAliPaySuccess();
    void onAliPayFail();
}
