package com.lordera.qichechaoren.framework.base.jump.entity;

/**
 * Argument of the order routes.
 */
public class ArgWithOrder {
    private String orderId;
    private String orderNo;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

}
