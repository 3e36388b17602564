/*
 * Extends BaseResponse with one PaymentBean in info, which stays null until setInfo is called.
 */
package com.lordera.qichechaoren.response;

import com.lordera.qichechaoren.bean.PaymentBean;

public class PaymentResponse extends BaseResponse {

    private PaymentBean info;

    public PaymentBean getInfo() {
        return info;
    }

    public void setInfo(PaymentBean info) {
        this.info = info;
    }
}
