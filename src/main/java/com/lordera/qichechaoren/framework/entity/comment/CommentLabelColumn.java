/*
 * Plain summary data for comments: counts of good and bad comments plus a list of LabelItem tags,
 * stored and returned through getters and setters with no checks.
 */
package com.lordera.qichechaoren.framework.entity.comment;

import java.util.List;

/**
 * 评论总结数据
 *
 */
public class CommentLabelColumn {
    private long goodCommentCount;
    private long badCommentCount;
    /**
     * Stays null until setCommentBaseLabelROList is called, and the getter hands back the same
     * list that was stored.
     */
    private List<LabelItem> commentBaseLabelROList;

    public long getBadCommentCount() {
        return badCommentCount;
    }

    public List<LabelItem> getCommentBaseLabelROList() {
        return commentBaseLabelROList;
    }

    public long getGoodCommentCount() {
        return goodCommentCount;
    }

    public void setBadCommentCount(long badCommentCount) {
        this.badCommentCount = badCommentCount;
    }

    public void setCommentBaseLabelROList(
            List<LabelItem> commentBaseLabelROList) {
        this.commentBaseLabelROList = commentBaseLabelROList;
    }

    public void setGoodCommentCount(long goodCommentCount) {
        this.goodCommentCount = goodCommentCount;
    }

    @Override
    public String toString() {
        // Printing the label list prints each LabelItem through its own toString.
        return "CommentLabelColumn{" +
                "goodCommentCount=" + goodCommentCount +
                ", badCommentCount=" + badCommentCount +
                ", commentBaseLabelROList=" + commentBaseLabelROList +
                '}';
    }
}
