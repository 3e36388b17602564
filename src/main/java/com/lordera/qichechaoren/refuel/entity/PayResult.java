/*
 * Wraps a single payResult string, null until set, with a plain getter and setter.
 */
package com.lordera.qichechaoren.refuel.entity;

public class PayResult {
    private String payResult;

    public String getPayResult() {
        return payResult;
    }

    public void setPayResult(String payResult) {
        this.payResult = payResult;
    }
}
