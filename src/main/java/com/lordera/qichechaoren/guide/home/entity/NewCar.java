/*
 * Holds one new-car record: id, detail URL, price figures, brand, thumbnail, title and a valid
 * value. HomeModel.getNewCarInfo asks the proxy to parse a list of these out of the TwlResponse
 * reply. Every member is a plain getter or setter with no checks or defaults, so unset strings
 * stay null and unset numbers stay 0.
 */
package com.lordera.qichechaoren.guide.home.entity;

public class NewCar {

    private long carId;
    private String carInfoUrl;
    /**
     * The price, down payment and monthly payment are kept as text; nothing here parses or formats
     * them, so callers get back exactly the text that was set.
     */
    private String price;
    private String downPay;
    private String monthPay;
    private String brand;
    private String h5Thumb;
    private String title;
    private long valid;

    public String getBrand() {
        return brand;
    }

    public long getCarId() {
        return carId;
    }

    public String getCarInfoUrl() {
        return carInfoUrl;
    }

    public String getDownPay() {
        return downPay;
    }

    public String getH5Thumb() {
        return h5Thumb;
    }

    public String getMonthPay() {
        return monthPay;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public long getValid() {
        return valid;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCarId(long carId) {
        this.carId = carId;
    }

    public void setCarInfoUrl(String carInfoUrl) {
        this.carInfoUrl = carInfoUrl;
    }

    public void setDownPay(String downPay) {
        this.downPay = downPay;
    }

    public void setH5Thumb(String h5Thumb) {
        this.h5Thumb = h5Thumb;
    }

    public void setMonthPay(String monthPay) {
        this.monthPay = monthPay;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValid(long valid) {
        this.valid = valid;
    }
}
