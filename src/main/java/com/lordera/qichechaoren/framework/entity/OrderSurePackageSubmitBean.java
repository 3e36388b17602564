package com.lordera.qichechaoren.framework.entity;

/** A package (a goods of team type 0) in an order being placed: its id. */
public class OrderSurePackageSubmitBean {
    private long packageId;

    public long getPackageId() {
        return packageId;
    }

    public void setPackageId(long packageId) {
        this.packageId = packageId;
    }
}
