package com.lordera.qichechaoren.framework.base.jump.entity;

/**
 * Argument of the logistics route.
 */
public class ArgWithLogistics {
    private String orderId;
    private String company;
    private String id;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

}
