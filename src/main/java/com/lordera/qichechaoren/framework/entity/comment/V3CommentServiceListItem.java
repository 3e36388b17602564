/*
 * One store service item that can be scored: its comment id, three separate scores, store and
 * service names and ids, order type and id, a price and two further ids. Fields are only stored
 * and returned, with no validation or derived values, and each one is 0 or null until its setter
 * runs.
 */
package com.lordera.qichechaoren.framework.entity.comment;

/**
 * 门店项目信息
 *
 */
public class V3CommentServiceListItem {

    /**
     * 单个项目打分需要
     */
    private long commentId;
    /**
     * The three scores are held separately, and nothing here averages or combines them.
     */
    private double serviceScore; // 项目性价比分数
    private double professionScore;// 项目专业度分数
    private double envScore;// 服务环境分数
    private String storeName;// 门店名称
    /**
     * serveName and serviceName are distinct fields with their own accessors, so setting one
     * leaves the other unchanged.
     */
    private String serveName;
    private String serviceName;// 服务名称
    /**
     * serverId and storeId are int while orderId, topicId and orderServerId are long, so the
     * setters for the first two accept only int.
     */
    private int serverId;// 服务id
    private int mode; // 订单类型
    private long orderId;// 订单id
    private int storeId;// 门店id
    /**
     * sprice is a double, so an amount is held in floating point and may not be an exact decimal.
     */
    private double sprice;
    private long topicId;
    /**
     * orderServerId is separate from serverId and orderId and is not derived from either.
     */
    private long orderServerId;


    public long getCommentId() {
        return commentId;
    }

    public double getEnvScore() {
        return envScore;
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

    public String getServeName() {
        return serveName;
    }

    public int getServerId() {
        return serverId;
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

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public void setEnvScore(double envScore) {
        this.envScore = envScore;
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

    public void setServeName(String serveName) {
        this.serveName = serveName;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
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
