/*
 * Bundles a list of order comments with the comment counters held in an EvaluateNum; both stay
 * null until set, and the class only stores and returns them.
 */
package com.lordera.qichechaoren.framework.entity;

import java.util.List;

public class EvaluateListAndCount {
    private List<EvaluateOrderCommentsItem> orderCommentList;
    private EvaluateNum v2OrderCommentCountRO;

    public List<EvaluateOrderCommentsItem> getOrderCommentList() {
        return orderCommentList;
    }

    public EvaluateNum getV2OrderCommentCountRO() {
        return v2OrderCommentCountRO;
    }

    public void setOrderCommentList(List<EvaluateOrderCommentsItem> orderCommentList) {
        this.orderCommentList = orderCommentList;
    }

    public void setV2OrderCommentCountRO(EvaluateNum v2OrderCommentCountRO) {
        this.v2OrderCommentCountRO = v2OrderCommentCountRO;
    }
}
