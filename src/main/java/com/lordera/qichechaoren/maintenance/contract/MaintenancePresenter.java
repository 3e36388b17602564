/*
 * Presenter side of the maintenance screen. The view calls it to load, reload or refresh
 * maintenance items, goods and red bags for a car. It can also save the current maintenance
 * selection, switch or update the car, and toggle one-liter oil on a goods entry. Goods list,
 * maintenance list and name-pair holders register through the add methods. removeItem drops one
 * entry by its id.
 */
package com.lordera.qichechaoren.maintenance.contract;

import com.lordera.qichechaoren.framework.entity.Goods;
import com.lordera.qichechaoren.framework.entity.MaintenanceArg;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.maintenance.entity.Maintenance;
import com.lordera.qichechaoren.maintenance.entity.RedBag;
import com.lordera.qichechaoren.maintenance.holder.GoodsListHolder;
import com.lordera.qichechaoren.maintenance.holder.IndexedGoods;
import com.lordera.qichechaoren.maintenance.holder.MaintenanceListHolder;
import com.lordera.qichechaoren.maintenance.holder.NamePair;
import com.lordera.qichechaoren.maintenance.holder.TimeRangeHolder;

import java.util.ArrayList;

public interface MaintenancePresenter {
    void reload();

    RedBag getRedBag();

    void refresh();

    void saveMaintenance(ArrayList<Maintenance> maintenances, UserCar currentCar);

    void loadMaintenance(UserCar car, MaintenanceArg arg, boolean isNextUpkeep);

    void loadMaintenanceDetail(UserCar car, MaintenanceArg arg, boolean isNextUpkeep, boolean hasSaved);

    void updateCar(UserCar car, TimeRangeHolder timeRangeHolder);

    void toggleOneLiterOil(IndexedGoods goods, UserCar car);

    void addListener(GoodsListHolder listener);

    void addCallback(MaintenanceListHolder maintenanceListHolder);

    void addItemListener(NamePair adapter);

    void removeItem(long itemId);

    ArrayList<Goods> getGoodsList();

    void loadGoodsList(UserCar userCar, MaintenanceArg arg, boolean note);
}
