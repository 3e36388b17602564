package com.lordera.qichechaoren.framework.entity;

/**
 * A placed order's id and number: the answer of the order-commit call the card-order confirm model
 * names (ICardOrderConfirmContract.IConfirmModel.commitOrder) and of the older super-card store page.
 */
public class OrderSureBean {
    private long orderId;
    private String orderNo;

    public long getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }
}
