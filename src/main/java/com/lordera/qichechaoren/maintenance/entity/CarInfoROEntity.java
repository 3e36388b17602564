/*
 * Holds one car's summary as mostly text: category name, licence, mileage, road date and next
 * upkeep mileage and date, plus a numeric car id, with a getter and a setter for each field.
 */
package com.lordera.qichechaoren.maintenance.entity;

public class CarInfoROEntity {

    /**
     * Defaults to 0 until setCarId is called.
     */
    private long carId;
    /**
     * The string fields start empty rather than null, so getters on a fresh instance return "". A
     * setter given null still stores null.
     */
    private String mileage = "";
    private String carCategoryName = "";
    private String nextUpkeepMileage= "";;
    private String nextUpkeepDate= "";;
    private String roadDate= "";;
    private String license= "";;

    public String getCarCategoryName() {
        return carCategoryName;
    }
    
    public long getCarId() {
        return carId;
    }
    
    public String getLicense() {
        return license;
    }
    
    public String getMileage() {
        return mileage;
    }
    
    public String getNextUpkeepDate() {
        return nextUpkeepDate;
    }
    
    public String getNextUpkeepMileage() {
        return nextUpkeepMileage;
    }
    
    public String getRoadDate() {
        return roadDate;
    }
    
    public void setCarCategoryName(String carCategoryName) {
        this.carCategoryName = carCategoryName;
    }

    public void setCarId(long carId) {
        this.carId = carId;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public void setNextUpkeepDate(String nextUpkeepDate) {
        this.nextUpkeepDate = nextUpkeepDate;
    }

    public void setNextUpkeepMileage(String nextUpkeepMileage) {
        this.nextUpkeepMileage = nextUpkeepMileage;
    }

    public void setRoadDate(String roadDate) {
        this.roadDate = roadDate;
    }

}
