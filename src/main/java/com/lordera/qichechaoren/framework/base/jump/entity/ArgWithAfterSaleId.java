package com.lordera.qichechaoren.framework.base.jump.entity;

/**
 * Argument of the refund routes: the after-sale id.
 */
public class ArgWithAfterSaleId {
    private long longId;

    public long getLongId() {
        return longId;
    }

    public void setLongId(long longId) {
        this.longId = longId;
    }

}
