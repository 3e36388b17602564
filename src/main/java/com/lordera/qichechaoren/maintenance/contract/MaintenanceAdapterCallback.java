/*
 * Operations a maintenance list adapter offers: checking and selectability of rows by position or
 * by item, header queries, removing a row and replacing the whole list.
 */
package com.lordera.qichechaoren.maintenance.contract;

import com.lordera.qichechaoren.maintenance.entity.Maintenance;

import java.util.List;

public interface MaintenanceAdapterCallback {
    void setItemChecked(int position, boolean checked);
    boolean isItemSelectable(int position);
    long getHeaderId();
    int getHeaderCount();
    void setMaintenanceChecked(Maintenance maintenance, boolean checked);
    void removeItemAt(int adapterPosition);
    void setMaintenances(List<Maintenance> maintenances);
}
