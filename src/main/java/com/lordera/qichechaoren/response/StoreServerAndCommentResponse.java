/*
 * Response carrying a list of ServerOrder records as its info payload, on top of the status fields
 * that BaseResponse provides.
 */
package com.lordera.qichechaoren.response;

import com.lordera.qichechaoren.superCard.model.bean.ServerOrder;

import java.util.List;

/**
 * @包名 com.lordera.qichechaoren.response
 * @类描述 获取套餐数量和评论数量
 */
public class StoreServerAndCommentResponse extends BaseResponse {
    private List<ServerOrder> info;

    public List<ServerOrder> getInfo() {
        return info;
    }

    public void setInfo(List<ServerOrder> info) {
        this.info = info;
    }
}
