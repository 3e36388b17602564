/*
 * Declares the cashier-desk calls: two loads of a CashierDesk, one from a parameter map and one
 * from an order number, both answered through a TwlCallback, and a payment submission whose
 * outcome goes to a PaymentPlatform instead.
 */
package com.lordera.qichechaoren.order.payment.api;

import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.CashierDesk;
import com.lordera.qichechaoren.framework.entity.PaymentType;
import com.lordera.qichechaoren.framework.oldsupport.pay.platform.PaymentPlatform;

import java.util.Map;

public interface CashierDeskApi {
    void fetchCashierDesk(Map<String, Object> params, TwlCallback<CashierDesk> callback);
    void fetchCashierDeskByOrderNo(String orderNo, TwlCallback<CashierDesk> callback);
    void submitPayment(PaymentType paymentType, String orderNo, String password,
                       PaymentPlatform platform);
}
