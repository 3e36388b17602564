/*
 * Declares the contract for a maintenance module that is found by the KEY string and extends
 * IModule. Methods that take a Context return nothing. getNextMaintenance delivers its result only
 * through its Callback.
 */
package com.lordera.qichechaoren.framework.modules.maintenance;

import android.content.Context;

import com.lordera.qichechaoren.framework.base.net.Callback;
import com.lordera.qichechaoren.framework.entity.MaintenanceArg;
import com.lordera.qichechaoren.framework.entity.NextMaintenance;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.modules.IModule;
import com.lordera.qichechaoren.framework.oldsupport.store.StoreHandler;

public interface IMaintenanceModule extends IModule {

    public static final String KEY = "IMaintenanceModule";

    void openMaintenance(Context context, UserCar userCar, MaintenanceArg maintenanceArg, StoreHandler storeHandler);

    void openMaintenanceHistory(Context context, UserCar car);

    void openAddCarInfoAcvivity(Context context, UserCar car, String addCarInfoAdapterType, long storeId);

    /**
     * Same as the overload above, plus vinDefault placed between addCarInfoAdapterType and
     * storeId. Both are Strings, so swapping them still compiles.
     */
    void openAddCarInfoAcvivity(Context context, UserCar car, String addCarInfoAdapterType, String vinDefault, long storeId);

    void getNextMaintenance(String carId, UserCar car, Callback<NextMaintenance> callback);

    void openCarStatus(Context context, String carNo);
   
    void openMaintenanceHelp(Context context, UserCar userCar);//打开保养帮助列表

    void openMaintenanceSpec(Context context, UserCar userCar);//打开保养规范列表
    
    /**
     * The return type is a raw Class, so callers get no compile-time check of which type comes
     * back.
     */
    public Class getCarStatusActivity();//获取车辆页面方便跳转
    
}
