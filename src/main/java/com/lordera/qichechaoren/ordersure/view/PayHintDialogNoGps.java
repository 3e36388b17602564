package com.lordera.qichechaoren.ordersure.view;

/**
 * 无gps定位时支付提示
 */
public class PayHintDialogNoGps {
}
