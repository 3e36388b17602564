/*
 * Response body whose info payload is a list of OrderItemBean entries, read and written only
 * through its getter and setter.
 */
package com.lordera.qichechaoren.response;

import com.lordera.qichechaoren.framework.entity.OrderItemBean;

import java.util.List;

public class GoodsCommentListResponse extends BaseResponse {
    private List<OrderItemBean> info;

    public List<OrderItemBean> getInfo() {
        return info;
    }

    public void setInfo(List<OrderItemBean> info) {
        this.info = info;
    }
}
