package com.lordera.qichechaoren.order.model;

/** An after-sale to look up: its id (asid) and the order's type. */
public class AsidOrderRequest {
    private final long asid;
    private final int type;

    public AsidOrderRequest(long asid, int type) {
        this.asid = asid;
        this.type = type;
    }

    public long getAsid() {
        return asid;
    }

    public int getType() {
        return type;
    }
}
