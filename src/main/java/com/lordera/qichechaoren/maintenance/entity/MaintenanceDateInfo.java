/*
 * Pairs a mileage with a date, both kept as strings. Both fields stay null until their setters are
 * called.
 */
package com.lordera.qichechaoren.maintenance.entity;

public class MaintenanceDateInfo {
    private String Mileage;
    private String Date;

    public String getDate() {
        return Date;
    }

    public String getMileage() {
        return Mileage;
    }

    public void setDate(String date) {
        Date = date;
    }

    public void setMileage(String mileage) {
        Mileage = mileage;
    }

}
