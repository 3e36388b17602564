/*
 * Totals for a set of comments: good, medium and bad counts, a count of comments with images, and
 * an overall score with the number of scores behind it. Values are only stored and returned.
 * Nothing here sums the counts or computes the score from them.
 */
package com.lordera.qichechaoren.framework.entity.comment;

/**
 *总评论
 *
 */
public class V2CommentStatisticRO {

    private long goodCommentCount;

    private long mediumCommentCount;

    private long badCommentCount;

    /**
     * Kept apart from the good, medium and bad counts, so it is neither their sum nor checked
     * against them.
     */
    private long withImageCount;

    public long getBadCommentCount() {
        return badCommentCount;
    }

    public long getGoodCommentCount() {
        return goodCommentCount;
    }

    public long getMediumCommentCount() {
        return mediumCommentCount;
    }

    /**
     * score and scoreCount are declared among the accessors but are ordinary fields like the rest;
     * V2CommentSummeryViewRO reads them through getAverage and getNum.
     */
    private double score;
    private long scoreCount;
    public double getScore() {
        return score;
    }

    public long getScoreCount() {
        return scoreCount;
    }

    public long getWithImageCount() {
        return withImageCount;
    }

    public void setBadCommentCount(long badCommentCount) {
        this.badCommentCount = badCommentCount;
    }

    public void setGoodCommentCount(long goodCommentCount) {
        this.goodCommentCount = goodCommentCount;
    }

    public void setMediumCommentCount(long mediumCommentCount) {
        this.mediumCommentCount = mediumCommentCount;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setScoreCount(long scoreCount) {
        this.scoreCount = scoreCount;
    }

    public void setWithImageCount(long withImageCount) {
        this.withImageCount = withImageCount;
    }
}
