/*
 * Holds a single long car id, which is 0 until set.
 */
package com.lordera.qichechaoren.framework.base.jump.entity;

public class ArgWithMaintainCarId {
    private long car;

    public long getCar() {
        return car;
    }

    public void setCar(long car) {
        this.car = car;
    }
}
