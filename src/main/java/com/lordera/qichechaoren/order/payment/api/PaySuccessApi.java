/*
 * Declares the request for the pay-success details of one order, identified by its numeric id.
 */
package com.lordera.qichechaoren.order.payment.api;

import android.content.Context;

import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.PaySuccessBean;

public interface PaySuccessApi {
    void fetchPaySuccess(Context context, long orderId, TwlCallback<PaySuccessBean> callback);
}
