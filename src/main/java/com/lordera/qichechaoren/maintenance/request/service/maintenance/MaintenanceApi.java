/*
 * Declares the maintenance calls: next maintenance for a car, the records of a user car, the
 * maintenance items, and submitting a record, each returning its result through a TwlCallback.
 */
package com.lordera.qichechaoren.maintenance.request.service.maintenance;

import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.NextMaintenance;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.maintenance.entity.MaintenanceItem;
import com.lordera.qichechaoren.maintenance.entity.MaintenanceRecord;

import java.util.List;

public interface MaintenanceApi {
    /**
     * 获取下次保养时间和里程数
     * */
    public void fetchNextMaintenance(UserCar userCar, TwlCallback<NextMaintenance> callback);
    /**
     * 获取保养记录
     * */
    public void fetchRecords(long userCarId,TwlCallback<List<MaintenanceRecord>> callback);

    public void fetchItems(long category,TwlCallback<List<MaintenanceItem>> callback);

    public void submitRecord(MaintenanceRecord record,TwlCallback<Integer> callback);

}
