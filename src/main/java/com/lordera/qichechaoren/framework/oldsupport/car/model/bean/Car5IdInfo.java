package com.lordera.qichechaoren.framework.oldsupport.car.model.bean;

import java.io.Serializable;

/**
 * A child level of the car category tree (model, year...): id and name.
 */
public class Car5IdInfo implements Serializable {
    private long carCategoryId;
    private String carCategoryName;
    private long parentId;
    private int carCategoryType;

    public long getCarCategoryId() {
        return carCategoryId;
    }

    public void setCarCategoryId(long carCategoryId) {
        this.carCategoryId = carCategoryId;
    }

    public String getCarCategoryName() {
        return carCategoryName;
    }

    public void setCarCategoryName(String carCategoryName) {
        this.carCategoryName = carCategoryName;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public int getCarCategoryType() {
        return carCategoryType;
    }

    public void setCarCategoryType(int carCategoryType) {
        this.carCategoryType = carCategoryType;
    }

}
