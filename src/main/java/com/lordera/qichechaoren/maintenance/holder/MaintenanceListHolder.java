/*
 * Wraps a single list of maintenance entries in one public field set by the constructor.
 */
package com.lordera.qichechaoren.maintenance.holder;

import com.lordera.qichechaoren.maintenance.entity.Maintenance;

import java.util.ArrayList;

public class MaintenanceListHolder {
    public ArrayList<Maintenance> maintenances;

    public MaintenanceListHolder(ArrayList<Maintenance> maintenances) {
        this.maintenances = maintenances;
    }
}
