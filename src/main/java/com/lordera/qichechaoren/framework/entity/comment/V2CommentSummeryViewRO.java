/*
 * Pairs the comment statistics with the list of comments. getAverage and getNum read the score and
 * score count out of the statistics object and return 0 when none has been set.
 */
package com.lordera.qichechaoren.framework.entity.comment;

import java.util.List;

/**
 *
 *评论数据
 */
public class V2CommentSummeryViewRO {

    private V2CommentStatisticRO v2CommentStatisticRO;

    /**
     * 评论基本数据
     */
    private List<V2CommentBaseViewRO> v2CommentBaseROList;

    /**
     * For example, with statistics holding a score of 4.5 this returns 4.5; with no statistics it
     * returns 0 instead of throwing.
     */
    public double getAverage(){
        if(getV2CommentStatisticRO()==null){
            return 0;
        }
       return getV2CommentStatisticRO().getScore();
    }

    /**
     * Returns scoreCount from the statistics, not the size of the comment list, so the two numbers
     * can differ.
     */
    public long getNum(){
        if(getV2CommentStatisticRO()==null){
            return 0;
        }
        return getV2CommentStatisticRO().getScoreCount();
    }

    public List<V2CommentBaseViewRO> getV2CommentBaseROList() {
        return v2CommentBaseROList;
    }

    public V2CommentStatisticRO getV2CommentStatisticRO() {
        return v2CommentStatisticRO;
    }

    public void setV2CommentBaseROList(
            List<V2CommentBaseViewRO> v2CommentBaseROList) {
        this.v2CommentBaseROList = v2CommentBaseROList;
    }

    public void setV2CommentStatisticRO(
            V2CommentStatisticRO v2CommentStatisticRO) {
        this.v2CommentStatisticRO = v2CommentStatisticRO;
    }
}
