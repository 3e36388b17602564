/*
 * Carries a car id and an int flag; isNew() treats only 1 as true, so the default 0 or any other
 * value reads as not new.
 */
package com.lordera.qichechaoren.car.center.entity;

/**
 * 判断车辆是否为新车的返回结果
 */
public class ResultNew {

    private int isNew;

    private long carId;

    public long getCarId() {
        return carId;
    }

    public int getIsNew() {
        return isNew;
    }

    public boolean isNew() {
        return isNew == 1;
    }

    public void setCarId(long carId) {
        this.carId = carId;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

}
