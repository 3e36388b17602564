/*
 * Carries two long update-time values, one named for car data and one for the store template. It
 * has plain getters and setters and no logic, and this class does not fix the unit of either
 * value.
 */
package com.lordera.qichechaoren.bean;

public class Bottom {
    private long carDayUpdateTime;
    private long storeTemplateUpdateTime;

    public long getCarDayUpdateTime() {
        return carDayUpdateTime;
    }

    public void setCarDayUpdateTime(long carDayUpdateTime) {
        this.carDayUpdateTime = carDayUpdateTime;
    }

    public long getStoreTemplateUpdateTime() {
        return storeTemplateUpdateTime;
    }

    public void setStoreTemplateUpdateTime(long storeTemplateUpdateTime) {
        this.storeTemplateUpdateTime = storeTemplateUpdateTime;
    }
    
    
}
