/*
 * Caches the maintenance choices last made for a user car, together with the time they were saved,
 * and decides whether that cache may still be used. Both checks need a non-null list, the same car
 * category and an age of at most SAVE_DATA. isKeepChoose also needs the same maintenance mileage,
 * while getMaintenanceHistory(UserCar) needs the same car id.
 */
package com.lordera.qichechaoren.maintenance.entity;

import com.lordera.qichechaoren.framework.entity.UserCar;

import java.util.List;

public class MaintenanceHistory {
    private UserCar car;
    /**
     * A time that is compared with System.currentTimeMillis, so it must be in the same epoch
     * milliseconds.
     */
    private long data;
    private List<Maintenance> maintenanceHistory;

    /**
     * 48 hours in milliseconds: 48 × 60 × 60 × 1000 = 172,800,000.
     */
    private static final long SAVE_DATA = 48L * 60 * 60 * 1000;

    public UserCar getCar() {
        return car;
    }

    public long getData() {
        return data;
    }

    public List<Maintenance> getMaintenanceHistory() {
        return maintenanceHistory;
    }

    public boolean isKeepChoose(UserCar userCar) {
        // For example, a history saved 47 hours ago passes the age test and one saved 49 hours ago
        // fails it. Mileage is compared with equals.
        return (maintenanceHistory != null && car.getCarCategoryId() == userCar.getCarCategoryId()
                && userCar.getMaintenanceMileage().equals(car.getMaintenanceMileage()) && System
                .currentTimeMillis() - data <= SAVE_DATA);
    }

    public void setCar(UserCar car) {
        this.car = car;
    }

    public void setData(long data) {
        this.data = data;
    }

    public void setMaintenanceHistory(List<Maintenance> maintenanceHistory) {
        this.maintenanceHistory = maintenanceHistory;
    }

    public List<Maintenance> getMaintenanceHistory(UserCar userCar) {
        if (maintenanceHistory != null && car.getId() == userCar.getId() && car.getCarCategoryId() == userCar.getCarCategoryId() && System.currentTimeMillis() - data <= SAVE_DATA) {
            return maintenanceHistory;
        } else {
            return null;
        }
    }
}
