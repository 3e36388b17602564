package com.lordera.qichechaoren.bean;

import com.google.gson.annotations.SerializedName;

/** One order of the older order lists: number, state and amount as the order list answers them. */
public class OrderVO {
    @SerializedName("orderNo")
    private String no;
    private String statusName;
    private String storeName;
    private double realCost;
    private String createTime;

    public String getNo() {
        return no;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getStoreName() {
        return storeName;
    }

    public double getRealCost() {
        return realCost;
    }

    public String getCreateTime() {
        return createTime;
    }
}
