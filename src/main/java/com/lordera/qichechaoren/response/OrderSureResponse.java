/*
 * Carries one OrderSureBean in its info field on top of BaseResponse; info stays null until set.
 */
package com.lordera.qichechaoren.response;

import com.lordera.qichechaoren.framework.entity.OrderSureBean;

public class OrderSureResponse extends BaseResponse {

    private OrderSureBean info;

    public OrderSureBean getInfo() {
        return info;
    }

    public void setInfo(OrderSureBean info) {
        this.info = info;
    }
}
