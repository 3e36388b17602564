/*
 * Wraps one OrderNumBean as the info payload of a BaseResponse subclass; null until set.
 */
package com.lordera.qichechaoren.response;

import com.lordera.qichechaoren.bean.OrderNumBean;

public class OrderNumResponse extends BaseResponse {
    private OrderNumBean info;

    public OrderNumBean getInfo() {
        return info;
    }

    public void setInfo(OrderNumBean info) {
        this.info = info;
    }
}
