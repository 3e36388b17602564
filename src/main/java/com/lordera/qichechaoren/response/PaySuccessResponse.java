/*
 * Carries one PaySuccessBean in its info field on top of BaseResponse; info stays null until set.
 */
package com.lordera.qichechaoren.response;

import com.lordera.qichechaoren.bean.PaySuccessBean;

public class PaySuccessResponse extends BaseResponse {

    private PaySuccessBean info;

    public PaySuccessBean getInfo() {
        return info;
    }

    public void setInfo(PaySuccessBean info) {
        this.info = info;
    }
}
