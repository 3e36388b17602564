package com.lordera.qichechaoren.refuel.data.model;

public class RechargePayInfo {

    private String orderNo;

    private double payAmount;

    public String getOrderNo() {
        return orderNo;
    }

    /**
     * Scales payAmount by 100 and rounds to the nearest whole number, e.g. 12.5 gives 1250.
     */
    public long getPayAmount() {
        return Math.round(payAmount * 100);
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPayAmount(long payAmount) {
        this.payAmount = payAmount;
    }
}
