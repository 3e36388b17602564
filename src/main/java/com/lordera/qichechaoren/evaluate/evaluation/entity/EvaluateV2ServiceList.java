/*
 * Holds the data for one reviewed service entry as a mutable bean: identifiers for the server,
 * topic, comment, order, order server and store, three separate scores, a price, display names, a
 * category code, an integer mode and a list of image strings. Each field has a plain getter and
 * setter with no checks or conversion, so a value is whatever the last setter call put there.
 */
package com.lordera.qichechaoren.evaluate.evaluation.entity;

import java.util.List;

public class EvaluateV2ServiceList {
    /**
     * Numeric fields start at 0 and strings at null until set. Ids are split between int and long,
     * so a value above 2147483647 fits only in the long fields such as topicId, commentId and
     * orderId.
     */
    private int serverId;
    private long topicId;
    /**
     * The three scores and sprice are doubles that accept any value, including negatives or NaN,
     * because nothing here checks a range. A score of 0.0 therefore cannot be told apart from one
     * never set.
     */
    private double professionScore;
    private double sprice;
    private long commentId;
    private String serviceName;
    private String serverName;
    private String categoryCode;
    private double envScore;
    private double serviceScore;
    private List<String> images;
    private int mode;
    private long orderServerId;
    private int storeId;
    private String storeName;
    private long orderId;

    public String getCategoryCode() {
        return categoryCode;
    }

    public long getCommentId() {
        return commentId;
    }

    public double getEnvScore() {
        return envScore;
    }

    public List<String> getImages() {
        return images;
    }

    public int getMode() {
        return mode;
    }

    public long getOrderId() {
        return orderId;
    }

    public long getOrderServerId() {
        return orderServerId;
    }

    public double getProfessionScore() {
        return professionScore;
    }

    public int getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public String getServiceName() {
        return serviceName;
    }

    public double getServiceScore() {
        return serviceScore;
    }

    public double getSprice() {
        return sprice;
    }

    public int getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public long getTopicId() {
        return topicId;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public void setEnvScore(double envScore) {
        this.envScore = envScore;
    }

    /**
     * The list reference itself is stored, not a copy, so later changes the caller makes to that
     * list are seen through getImages; null is kept as null.
     */
    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setOrderServerId(long orderServerId) {
        this.orderServerId = orderServerId;
    }

    public void setProfessionScore(double professionScore) {
        this.professionScore = professionScore;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setServiceScore(double serviceScore) {
        this.serviceScore = serviceScore;
    }

    public void setSprice(double sprice) {
        this.sprice = sprice;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }
}
