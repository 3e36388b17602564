/*
 * Carries a list of EvaluateReply items with a long total that is set independently, so the total
 * is not recomputed from the list and may differ from its size.
 */
package com.lordera.qichechaoren.evaluate.evaluation.entity;

import java.util.List;

public class EvaluateReplyWithNum {

    private long total;
    private List<EvaluateReply> v2CommentReplyROList;


    public long getTotal() {
        return total;
    }

    public List<EvaluateReply> getV2CommentReplyROList() {
        return v2CommentReplyROList;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public void setV2CommentReplyROList(List<EvaluateReply> v2CommentReplyROList) {
        this.v2CommentReplyROList = v2CommentReplyROList;
    }
}
