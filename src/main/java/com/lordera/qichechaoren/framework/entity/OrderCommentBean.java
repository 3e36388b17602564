package com.lordera.qichechaoren.framework.entity;

/**
 * The comment on one item of an order, sent as part of SUBMIT_ORDER_COMMENT's orderCommentList:
 * the item (orderAssociateId, orderType), a score of 1 to 5 (the rating bar's stars), the text and up to three
 * comma-joined image urls.
 */
public class OrderCommentBean {
    private long orderAssociateId;
    private int orderType;
    private float score;
    private String comment;
    private String imgs;

    public long getOrderAssociateId() {
        return orderAssociateId;
    }

    public void setOrderAssociateId(long orderAssociateId) {
        this.orderAssociateId = orderAssociateId;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }
}
