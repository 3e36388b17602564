package com.lordera.qichechaoren.evaluate.evaluation.entity;

import java.io.Serializable;

/**
 * The score given to one associate (service or goods line) of an order, sent with a review.
 */
public class EvaluateOrderAssociateScoreItem implements Serializable {
    private long orderAssociateId;
    private int orderType;
    private double score;
    private String serviceName;
    private String categoryCode;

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

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }
}
