/*
 * Wraps a list of EvaluateComment entries with a hasComment flag; the flag is stored on its own
 * and is not computed from whether the list is empty.
 */
package com.lordera.qichechaoren.evaluate.evaluation.entity;

import java.util.List;

public class EvaluateCommentRo {

    private List<EvaluateComment> v2OrderCommentROList;
    private boolean hasComment;


    public List<EvaluateComment> getV2OrderCommentROList() {
        return v2OrderCommentROList;
    }

    public boolean isHasComment() {
        return hasComment;
    }

    public void setHasComment(boolean hasComment) {
        this.hasComment = hasComment;
    }


    public void setV2OrderCommentROList(List<EvaluateComment> v2OrderCommentROList) {
        this.v2OrderCommentROList = v2OrderCommentROList;
    }
}
