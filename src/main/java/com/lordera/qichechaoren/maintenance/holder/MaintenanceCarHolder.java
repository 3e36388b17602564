/*
 * Carries a list of maintenance entries together with one user car in public fields; the
 * constructor stores both references as given.
 */
package com.lordera.qichechaoren.maintenance.holder;

import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.maintenance.entity.Maintenance;

import java.util.ArrayList;

public class MaintenanceCarHolder {
    public ArrayList<Maintenance> maintenances;
    public UserCar userCar;

    public MaintenanceCarHolder(ArrayList<Maintenance> maintenances, UserCar userCar) {
        this.maintenances = maintenances;
        this.userCar = userCar;
    }
}
