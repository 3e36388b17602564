package com.lordera.qichechaoren.ordersure.view;

/**
 * 订单确认页支付提示
 */
public class PayHintDialog {
}
