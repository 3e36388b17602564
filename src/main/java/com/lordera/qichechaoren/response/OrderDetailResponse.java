/*
 * Wraps one OrderVO as the info payload of a BaseResponse subclass.
 */
package com.lordera.qichechaoren.response;

import com.lordera.qichechaoren.bean.OrderVO;

public class OrderDetailResponse extends BaseResponse {
    private OrderVO info;

    public OrderVO getInfo() {
        return info;
    }

    public void setInfo(OrderVO info) {
        this.info = info;
    }
}
