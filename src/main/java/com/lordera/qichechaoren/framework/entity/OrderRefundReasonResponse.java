/*
 * Response wrapper that adds a list of refund-reason entries to the fields inherited from
 * BaseResponse. info stays null until set.
 */
package com.lordera.qichechaoren.framework.entity;

import java.util.List;

public class OrderRefundReasonResponse extends BaseResponse {
    private List<OrderRefundReasonResponseInfo> info;

    public List<OrderRefundReasonResponseInfo> getInfo() {
        return info;
    }

    public void setInfo(List<OrderRefundReasonResponseInfo> info) {
        this.info = info;
    }
}
