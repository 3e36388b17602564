/*
 * Declares the asynchronous maintenance-history operations: loading records and maintenance items
 * for a vehicle id, changing a record, and fetching the next maintenance for a user car. Each
 * operation reports its result through a callback.
 */
package com.lordera.qichechaoren.maintenance.history.model;

import com.lordera.qichechaoren.framework.base.net.Callback;
import com.lordera.qichechaoren.framework.entity.NextMaintenance;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.maintenance.entity.MaintenanceItem;
import com.lordera.qichechaoren.maintenance.entity.MaintenanceRecord;

import java.util.List;

public interface IHistoryModel {
    void getHistoryItem(long vehicleMasterId, Callback<List<MaintenanceRecord>> callback);

    void getMaintenanceItem(long vehicleMasterId, Callback<List<MaintenanceItem>> callback);

    void changeHistory(MaintenanceRecord record,Callback<Integer> callback);

    void getNextMaintenance(UserCar mUserCar,Callback<NextMaintenance> callback);
}
