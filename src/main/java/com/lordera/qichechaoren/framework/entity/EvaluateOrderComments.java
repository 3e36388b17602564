/*
 * Bundles one response of evaluation data: the list of order items to show and the pending and
 * completed comment counts. No constructor sets either field, so both stay null until a setter or
 * a deserializer fills them, and callers should expect that.
 */
package com.lordera.qichechaoren.framework.entity;

import java.util.List;

/**
 * 评价-实体对象
 */
public class EvaluateOrderComments {
    /**
     * 订单评价列表
     */
    private List<EvaluateOrderCommentsItem> orderCommentList;

    /**
     * 待评论数和已评论数
     */
    EvaluateOrderCommentCountRO v2OrderCommentCountRO;

    public List<EvaluateOrderCommentsItem> getOrderCommentList() {
        return orderCommentList;
    }

    public EvaluateOrderCommentCountRO getV2OrderCommentCountRO() {
        return v2OrderCommentCountRO;
    }

    public void setOrderCommentList(List<EvaluateOrderCommentsItem> orderCommentList) {
        this.orderCommentList = orderCommentList;
    }

    public void setV2OrderCommentCountRO(EvaluateOrderCommentCountRO v2OrderCommentCountRO) {
        this.v2OrderCommentCountRO = v2OrderCommentCountRO;
    }
}
