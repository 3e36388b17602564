package com.lordera.qichechaoren.maintenance;

import com.lordera.qichechaoren.bean.UserCar;
import com.lordera.qichechaoren.framework.entity.MaintenanceArg;
import com.lordera.qichechaoren.maintenance.model.event.CarOperationEvent;
import com.lordera.qichechaoren.maintenance.model.event.MaintenanceCarEvent;

/** The older maintenance page's presenter: the car's maintenance, loaded again on the page's events. */
public interface MaintenancePresenter {
    void loadData(UserCar car, MaintenanceArg arg, boolean nextUpkeep);

    /** Another car, or the same car with a new mileage or road time (keepItems). */
    void changeCar(UserCar car, MaintenanceArg arg, boolean keepItems);

    /** An item chosen, changed or its goods replaced (MaintenanceSelectEvent, MaintenanceItemEvent, MaintenanceChangeEvent). */
    void handleEvent(Object event);

    void handleEvent(MaintenanceCarEvent event, UserCar car);

    void handleEvent(UserCar car, CarOperationEvent event);

    /** The car changed elsewhere, with what the change carried. */
    void handleEvent(Object payload, UserCar car);

    void refresh();
}
