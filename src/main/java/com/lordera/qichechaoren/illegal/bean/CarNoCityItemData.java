package com.lordera.qichechaoren.illegal.bean;

/**
 * The row at the top of the violation city list: the city the car's plate belongs to.
 */
public class CarNoCityItemData {
    private String city;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
