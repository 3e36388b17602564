package com.lordera.qichechaoren.framework.entity;

/**
 * The order list's filters with the status code the server takes.
 */
public enum OrderStatus {
    ALL(0, "全部"), WAIT_PAY(1, "待付款"), WAIT_VERIFICATION(4, "待使用"), AFTER_SALE(7, "售后");

    private final int code;
    /** The tab title of the order list. */
    private final String name;

    OrderStatus(int code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getCode() {
        return code;
    }
}
