package com.lordera.qichechaoren.framework.entity;

/**
 * The order list's filters with the status code the server takes.
 */
public enum OrderStatus {
    ALL(0), WAIT_PAY(1), WAIT_VERIFICATION(4), AFTER_SALE(7);

    private final int code;

    OrderStatus(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
