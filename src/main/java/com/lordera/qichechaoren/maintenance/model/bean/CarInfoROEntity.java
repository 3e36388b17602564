/*
 * Holds one car's id, category name, licence, current mileage, road date, and next upkeep mileage
 * and date as a plain getter/setter bean. CarStatus carries one of these as its car info.
 */
package com.lordera.qichechaoren.maintenance.model.bean;

public class CarInfoROEntity {
    /**
     * Primitive long, so it reads 0 until it is set.
     */
    private long carId;
    /**
     * Mileage and the dates are kept as strings, not numbers or date types. They start as empty
     * strings, so the getters return text rather than null unless null is stored.
     */
    private String mileage = "";
    private String carCategoryName = "";
    private String nextUpkeepMileage = "";
    private String nextUpkeepDate = "";
    private String roadDate = "";
    private String license = "";

    public long getCarId() {
        return carId;
    }

    public void setCarId(long carId) {
        this.carId = carId;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getCarCategoryName() {
        return carCategoryName;
    }

    public void setCarCategoryName(String carCategoryName) {
        this.carCategoryName = carCategoryName;
    }

    public String getNextUpkeepMileage() {
        return nextUpkeepMileage;
    }

    public void setNextUpkeepMileage(String nextUpkeepMileage) {
        this.nextUpkeepMileage = nextUpkeepMileage;
    }

    public String getNextUpkeepDate() {
        return nextUpkeepDate;
    }

    public void setNextUpkeepDate(String nextUpkeepDate) {
        this.nextUpkeepDate = nextUpkeepDate;
    }

    public String getRoadDate() {
        return roadDate;
    }

    public void setRoadDate(String roadDate) {
        this.roadDate = roadDate;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }
}
