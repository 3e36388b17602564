/*
 * Combines a list of EvaluateDetail entries with one V2CommentStatisticRO object, so a caller
 * receives evaluations and their statistics as one value.
 */
package com.lordera.qichechaoren.evaluate.evaluation.entity;

import com.lordera.qichechaoren.framework.entity.comment.V2CommentStatisticRO;

import java.util.List;

public class EvaluateSummary {

    /**
     * Both fields start null and the setters accept null, so callers must check each before use.
     */
    private List<EvaluateDetail> v2CommentBaseROList;
    private V2CommentStatisticRO v2CommentStatisticRO;


    public List<EvaluateDetail> getV2CommentBaseROList() {
        return v2CommentBaseROList;
    }

    public V2CommentStatisticRO getV2CommentStatisticRO() {
        return v2CommentStatisticRO;
    }

    public void setV2CommentBaseROList(List<EvaluateDetail> v2CommentBaseROList) {
        this.v2CommentBaseROList = v2CommentBaseROList;
    }

    public void setV2CommentStatisticRO(V2CommentStatisticRO v2CommentStatisticRO) {
        this.v2CommentStatisticRO = v2CommentStatisticRO;
    }
}
