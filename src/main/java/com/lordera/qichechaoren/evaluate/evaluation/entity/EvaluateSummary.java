package com.lordera.qichechaoren.evaluate.evaluation.entity;

import java.util.List;

/**
 * A list of comment details together with one statistics object for the whole set.
 */
public class EvaluateSummary {

    private List<EvaluateDetail> v2CommentBaseROList;
    private EvaluateStatistic v2CommentStatisticRO;


    public List<EvaluateDetail> getV2CommentBaseROList() {
        return v2CommentBaseROList;
    }

    public EvaluateStatistic getV2CommentStatisticRO() {
        return v2CommentStatisticRO;
    }

    public void setV2CommentBaseROList(List<EvaluateDetail> v2CommentBaseROList) {
        this.v2CommentBaseROList = v2CommentBaseROList;
    }

    public void setV2CommentStatisticRO(EvaluateStatistic v2CommentStatisticRO) {
        this.v2CommentStatisticRO = v2CommentStatisticRO;
    }
}
