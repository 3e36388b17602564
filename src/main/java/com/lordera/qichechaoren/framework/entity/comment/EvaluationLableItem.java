/*
 * Holds one score for one named category of an order, together with the order id, order type,
 * associated id, category code and the name of what was served. All seven values are supplied
 * through the one constructor and can be changed through setters. toString lists those seven
 * values for logging or debugging.
 */
package com.lordera.qichechaoren.framework.entity.comment;

public class EvaluationLableItem {
    private long userId;
    private double score;                   // 维度分值
    private String categoryName;            // 维度描述(服务态度 or 专业水准 or 环境卫生)
    private long orderId;                   // 订单Id
    private int orderType;                  //订单类型   1-服务  2-商品   4-智慧门店
    private long orderAssociateId;          // 用于三合在一服务评价时查询请求
    private String categoryCode;            //标签对应的编码
    private String serviceName;                //服务对象的名称（服务名，商品名）

    /**
     * Arguments are assigned one to one without checks, so a null categoryName or serviceName is
     * stored as is and the score keeps whatever double it is given.
     */
    public EvaluationLableItem(double score, String categoryName, long orderId, int orderType, long orderAssociateId, String categoryCode, String serviceName) {
        this.score = score;
        this.categoryName = categoryName;
        this.orderId = orderId;
        this.orderType = orderType;
        this.orderAssociateId = orderAssociateId;
        this.categoryCode = categoryCode;
        this.serviceName = serviceName;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public long getOrderAssociateId() {
        return orderAssociateId;
    }

    public long getOrderId() {
        return orderId;
    }

    public int getOrderType() {
        return orderType;
    }

    public double getScore() {
        return score;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setOrderAssociateId(long orderAssociateId) {
        this.orderAssociateId = orderAssociateId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    /**
     * Quoted values are wrapped in single quotes even when null. For example, with score 4.5,
     * categoryName null, orderId 7, orderType 2, orderAssociateId 0, categoryCode "C1" and
     * serviceName "Wash", it prints EvaluationLableItem{score=4.5, categoryName='null', orderId=7,
     * orderType=2, orderAssociateId=0, categoryCode='C1', serviceName='Wash'}.
     */
    @Override
    public String toString() {
        return "EvaluationLableItem{" +
                "score=" + score +
                ", categoryName='" + categoryName + '\'' +
                ", orderId=" + orderId +
                ", orderType=" + orderType +
                ", orderAssociateId=" + orderAssociateId +
                ", categoryCode='" + categoryCode + '\'' +
                ", serviceName='" + serviceName + '\'' +
                '}';
    }
}
