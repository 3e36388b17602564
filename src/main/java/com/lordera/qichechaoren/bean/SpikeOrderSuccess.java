package com.lordera.qichechaoren.bean;

/** The order a flash-sale purchase placed: its id and number. */
public class SpikeOrderSuccess {
    private long orderId;
    private String orderNo;

    public long getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }
}
