package com.lordera.qichechaoren.maintenance.entity;

/**
 * A cell of the maintenance schedule: status 1 when the item is due at that period, and whether
 * the cell lies in the period the car is at now.
 */
public class MaintenanceOrderInfo {
    private int status;
    private boolean choose;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
