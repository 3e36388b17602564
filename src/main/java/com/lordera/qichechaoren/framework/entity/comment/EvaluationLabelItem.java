/*
 * Bundles an order id, an order type, an associated id and a category code for one evaluation
 * label, all supplied together through the only constructor. Setters allow any value to be
 * replaced later, and toString prints all four values.
 */
package com.lordera.qichechaoren.framework.entity.comment;

public class EvaluationLabelItem {
    private String categoryCode;// 评价标签类型code
    private long orderId;                   // 订单Id
    private int orderType;                  //订单类型   1-服务  2-商品   4-智慧门店
    private long orderAssociateId;        // 用于三合在一服务评价时查询请求

    /**
     * Parameters come in a different sequence from the field declarations: categoryCode is last
     * here but declared first.
     */
    public EvaluationLabelItem(long orderId, int orderType, long orderAssociateId, String categoryCode) {
        this.orderId = orderId;
        this.orderType = orderType;
        this.orderAssociateId = orderAssociateId;
        this.categoryCode = categoryCode;
    }

    public String getCategoryCode() {
        return categoryCode;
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

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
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

    /**
     * For example, new EvaluationLabelItem(12, 1, 0, "A") prints as
     * EvaluationLabelItem{orderId=12, orderType=1, orderAssociateId=0, categoryCode='A'}.
     */
    @Override
    public String toString() {
        return "EvaluationLabelItem{" +
                "orderId=" + orderId +
                ", orderType=" + orderType +
                ", orderAssociateId=" + orderAssociateId +
                ", categoryCode='" + categoryCode + '\'' +
                '}';
    }
}
