/*
 * Asynchronous data source for the maintenance screen. No method returns a value; each result or
 * error arrives through its TwlCallback. Categories from loadDitcList are the input that
 * loadMaintenanceList turns into maintenance items. Goods for one item, the red bag list and a red
 * bag gift are loaded separately.
 */
package com.lordera.qichechaoren.maintenance.contract;

import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.MaintenanceArg;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.oldsupport.car.model.bean.CarAttr;
import com.lordera.qichechaoren.maintenance.entity.Maintenance;
import com.lordera.qichechaoren.maintenance.entity.MaintenanceDitc;
import com.lordera.qichechaoren.maintenance.entity.MaintenanceGoods;
import com.lordera.qichechaoren.maintenance.entity.RedBag;

import java.util.ArrayList;
import java.util.List;

public interface MaintenanceDataApi {
    /**
     * In MaintenanceDataRequest, isNextUpkeep true makes the query use the car's next recommended
     * mileage and time instead of its current mileage and use time.
     */
    void loadDitcList(boolean isNextUpkeep, UserCar userCar, List<CarAttr> carAttrList,
                      MaintenanceArg maintenanceArg,
                      TwlCallback<ArrayList<MaintenanceDitc>> callback);
    void loadMaintenanceList(UserCar currentCar, List<MaintenanceDitc> maintenanceDitcList,
                             MaintenanceArg maintenanceArg,
                             TwlCallback<ArrayList<Maintenance>> callback);
    void loadMaintenanceGoods(long currentUserCarId, long maintenanceId, TwlCallback<MaintenanceGoods> callback);
    void loadRedBagGift(long userCouponRuleId, TwlCallback<RedBag.RedBagGift> callback);
    void loadRedBags(TwlCallback<RedBag> callback);
}
