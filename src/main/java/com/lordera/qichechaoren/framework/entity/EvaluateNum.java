/*
 * Holds two comment counters as ints, both 0 until set; the class only stores them and derives
 * nothing from them.
 */
package com.lordera.qichechaoren.framework.entity;

public class EvaluateNum {
    private int commentCompletedCount;
    private int toCommentCount;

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
