/*
 * Holds the two counts shown for evaluation: orders still waiting for a comment and orders already
 * commented, each defaulting to zero until set.
 */
package com.lordera.qichechaoren.framework.entity;

/**
 * 评价数量数据实体对象
 */
public class EvaluateOrderCommentCountRO {
    /*待评价*/
    private int toCommentCount;
    /*已评价*/
    private int commentCompletedCount;

    public int getCommentCompletedCount() {
        return commentCompletedCount;
    }

    public int getToCommentCount() {
        return toCommentCount;
    }

    public void setCommentCompletedCount(int commentCompletedCount) {
        this.commentCompletedCount = commentCompletedCount;
    }

    public void setToCommentCount(int toCommentCount) {
        this.toCommentCount = toCommentCount;
    }
}
