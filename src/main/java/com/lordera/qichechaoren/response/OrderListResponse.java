/*
 * Wraps a list of OrderVO records as the info payload of a BaseResponse subclass; the list may be
 * null.
 */
package com.lordera.qichechaoren.response;

import com.lordera.qichechaoren.bean.OrderVO;

import java.util.List;

public class OrderListResponse extends BaseResponse {
    private List<OrderVO> info;

    public List<OrderVO> getInfo() {
        return info;
    }

    public void setInfo(List<OrderVO> info) {
        this.info = info;
    }
}
