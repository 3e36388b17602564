/*
 * Holds the data for adding one evaluation: comment text, an image string, an overall score plus
 * environment, profession and service scores, the associated order ids with per-association score
 * items, order type codes, a service count and the store id. Each field is a plain getter and
 * setter pair with no validation, so scores are unbounded doubles, lists may be null, and numeric
 * fields stay 0 until set.
 */
package com.lordera.qichechaoren.evaluate.evaluation.entity;

import java.util.List;

public class EvaluateAddItem {
    private String comment;
    private double envScore;
    /**
     * Images are held as one String, not as a list like in EvaluateAppendItem; the class does not
     * split or join it.
     */
    private String imgs;
    /**
     * Associated order ids and their score items are two separate lists; nothing here keeps them
     * the same length or in matching order.
     */
    private List<Long> orderAssociateIds;
    private List<EvaluateOrderAssociateScoreItem> orderAssociateScore;
    private String orderBizType;
    private int orderType;
    private double professionScore;
    /**
     * The overall score is stored on its own and is not derived from the three aspect scores.
     */
    private double score;
    private int serviceNum;
    private double serviceScore;
    private long storeId;

    public static final int GOOD = 0;
    public static final int SERVICE = 1;

    public String getComment() {
        return comment;
    }

    public double getEnvScore() {
        return envScore;
    }

    public String getImgs() {
        return imgs;
    }

    public List<Long> getOrderAssociateIds() {
        return orderAssociateIds;
    }

    public List<EvaluateOrderAssociateScoreItem> getOrderAssociateScore() {
        return orderAssociateScore;
    }

    public String getOrderBizType() {
        return orderBizType;
    }

    public int getOrderType() {
        return orderType;
    }

    public double getProfessionScore() {
        return professionScore;
    }

    public double getScore() {
        return score;
    }

    public int getServiceNum() {
        return serviceNum;
    }

    public double getServiceScore() {
        return serviceScore;
    }

    public long getStoreId() {
        return storeId;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setEnvScore(double envScore) {
        this.envScore = envScore;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public void setOrderAssociateIds(List<Long> orderAssociateIds) {
        this.orderAssociateIds = orderAssociateIds;
    }

    public void setOrderAssociateScore(List<EvaluateOrderAssociateScoreItem> orderAssociateScore) {
        this.orderAssociateScore = orderAssociateScore;
    }

    public void setOrderBizType(String orderBizType) {
        this.orderBizType = orderBizType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setProfessionScore(double professionScore) {
        this.professionScore = professionScore;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setServiceNum(int serviceNum) {
        this.serviceNum = serviceNum;
    }

    public void setServiceScore(double serviceScore) {
        this.serviceScore = serviceScore;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }
}
