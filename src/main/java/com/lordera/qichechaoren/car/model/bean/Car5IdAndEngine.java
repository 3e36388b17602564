/*
 * Plain holder pairing a car's five-level category id with its engine model; the getters and
 * setters store and return values unchecked.
 */
package com.lordera.qichechaoren.car.model.bean;

/**
 * 五级车型级发动机型号
 */
public class Car5IdAndEngine {
    private int carCategoryId;//车型五级id
    private String engineModel;//发动机型号

    public int getCarCategoryId() {
        return carCategoryId;
    }

    public void setCarCategoryId(int carCategoryId) {
        this.carCategoryId = carCategoryId;
    }

    public String getEngineModel() {
        return engineModel;
    }

    public void setEngineModel(String engineModel) {
        this.engineModel = engineModel;
    }
}
