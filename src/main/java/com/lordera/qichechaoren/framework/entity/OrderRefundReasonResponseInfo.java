package com.lordera.qichechaoren.framework.entity;

/**
 * One reason a user can give for a refund or a return (REFUND_REASONS): its id, sent back as
 * "reason", and its name.
 */
public class OrderRefundReasonResponseInfo {
    private int id;
    private String name;

    public OrderRefundReasonResponseInfo() {
    }

    public OrderRefundReasonResponseInfo(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
