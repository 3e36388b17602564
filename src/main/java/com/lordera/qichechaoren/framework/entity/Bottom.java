/*
 * Holds two long update-time values, carDayUpdateTime and storeTemplateUpdateTime, behind plain
 * getters and setters; both are 0 until set.
 */
package com.lordera.qichechaoren.framework.entity;

public class Bottom {

    private long carDayUpdateTime;
    private long storeTemplateUpdateTime;


    public long getCarDayUpdateTime() {
        return carDayUpdateTime;
    }

    public long getStoreTemplateUpdateTime() {
        return storeTemplateUpdateTime;
    }




    public void setCarDayUpdateTime(long carDayUpdateTime) {
        this.carDayUpdateTime = carDayUpdateTime;
    }

    public void setStoreTemplateUpdateTime(long storeTemplateUpdateTime) {
        this.storeTemplateUpdateTime = storeTemplateUpdateTime;
    }


}
