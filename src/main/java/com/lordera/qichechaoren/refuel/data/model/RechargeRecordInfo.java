package com.lordera.qichechaoren.refuel.data.model;

/**
 * One fuel-card recharge order in the records list.
 */
public class RechargeRecordInfo {
    private long rechargeId;
    /** 0 while the order is unpaid. */
    private int status;
    private String createTime;
    private String statusName;
    private String img;
    private double money;
    private String cardNo;
    private String desc;
    private double realCost;
    private boolean contactKefu;

    public long getRechargeId() {
        return rechargeId;
    }

    public int getStatus() {
        return status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getImg() {
        return img;
    }

    public double getMoney() {
        return money;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getDesc() {
        return desc;
    }

    public double getRealCost() {
        return realCost;
    }

    public boolean isContactKefu() {
        return contactKefu;
    }
}
