/*
 * Routes calls from other modules into the maintenance screens. Each open method builds an
 * explicit Intent for one activity, puts its arguments in as extras under fixed string keys, and
 * starts the activity from the given Context. No state is kept between calls. The receiving
 * activities must read the same keys with the same value types.
 */
package com.lordera.qichechaoren.maintenance.route;

import android.content.Context;
import android.content.Intent;

import com.lordera.qichechaoren.framework.entity.MaintenanceArg;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.service.module.MaintenanceModule;
import com.lordera.qichechaoren.framework.oldsupport.store.StoreHandler;
import com.lordera.qichechaoren.framework.util.LogUtils;
import com.lordera.qichechaoren.maintenance.carstatus.CarStatusActivity;
import com.lordera.qichechaoren.maintenance.entity.MaintenanceShow;
import com.lordera.qichechaoren.maintenance.help.view.MaintenanceHelpActivity;
import com.lordera.qichechaoren.maintenance.history.view.MaintenanceHistoryActivity;
import com.lordera.qichechaoren.maintenance.main.view.MaintenanceChangeActivity;
import com.lordera.qichechaoren.maintenance.main.view.MaintenanceTabActivity;
import com.lordera.qichechaoren.maintenance.perfectcar.AddCarInfoActivity;
import com.lordera.qichechaoren.maintenance.spec.MaintenanceSpecActivity;

/**
 * 模块间路由接口实现类
 */
public class MaintenanceNavigator implements MaintenanceModule {

    @Override
    public void openMaintenanceSpec(Context context, UserCar userCar) {
        // The car is passed under the key userCar, the same key used by every other method that
        // takes a UserCar.
        Intent intent = new Intent(context, MaintenanceSpecActivity.class);
        intent.putExtra("userCar", userCar);
        context.startActivity(intent);
    }

    @Override
    public void openAddCarAttr(Context context, UserCar userCar, String dictId, long attrType) {
        // Same screen and keys as openAddCarInfo, but from_page is the fixed literal
        // "AddCarInfoAcvivity". It is a plain string, not a class reference, so renaming a class
        // does not change it.
        Intent intent = new Intent(context, AddCarInfoActivity.class);
        intent.putExtra("userCar", userCar);
        intent.putExtra("from_page", "AddCarInfoAcvivity");
        intent.putExtra("dictId", dictId);
        // The attribute type goes under the generic key ARG2 as a long, so the receiver must read
        // it as a long.
        intent.putExtra("ARG2", attrType);
        context.startActivity(intent);
    }

    @Override
    public void openCarStatus(Context context, String orderNo) {
        // The order number is handed to CarStatusActivity as the "orderNo" extra.
        Intent intent = new Intent(context, CarStatusActivity.class);
        intent.putExtra("orderNo", orderNo);
        context.startActivity(intent);
    }

    @Override
    public void openMaintenanceHelp(Context context, UserCar userCar) {
        Intent intent = new Intent(context, MaintenanceHelpActivity.class);
        intent.putExtra("userCar", userCar);
        context.startActivity(intent);
    }

    @Override
    public void openMaintenanceHistory(Context context, UserCar userCar) {
        Intent intent = new Intent(context, MaintenanceHistoryActivity.class);
        intent.putExtra("userCar", userCar);
        context.startActivity(intent);


    }

    @Override
    public void openMaintenancePlan(Context context, UserCar userCar, MaintenanceArg maintenanceArg, StoreHandler storeHandler) {
        Intent intent = new Intent(context, MaintenanceTabActivity.class);
        // The store handler travels under the key StoreToOrderConfirmJumpStrategy, which does not
        // match its parameter name.
        intent.putExtra("StoreToOrderConfirmJumpStrategy", storeHandler);
        intent.putExtra("userCar", userCar);
        // The key dictId carries a MaintenanceArg here, but a String in openAddCarInfo and
        // openAddCarAttr. The receiving activity must read the type that matches its own caller.
        intent.putExtra("dictId", maintenanceArg);
        // Logs the Intent as a URI string for debugging before the activity starts.
        LogUtils.debug("intent.toUri", intent.toUri(0));
        context.startActivity(intent);
    }

    @Override
    public void openAddCarInfo(Context context, UserCar userCar, String fromPage, String dictId, long attrType) {
        Intent intent = new Intent(context, AddCarInfoActivity.class);
        intent.putExtra("userCar", userCar);
        intent.putExtra("from_page", fromPage);
        intent.putExtra("dictId", dictId);
        intent.putExtra("ARG2", attrType);
        context.startActivity(intent);
    }

    @Override
    public String getKey() {
        // Fixed name that identifies this module; the receiving side must use the same string.
        return "IMaintenanceModule";
    }

    /**
     * Passes the list position, the category id as a long, and the MaintenanceShow item to the
     * change screen, logging the Intent first.
     */
    public void openMaintenanceChange(Context context, int position, long categoryId, MaintenanceShow maintenance) {
        Intent intent = new Intent(context, MaintenanceChangeActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("categoryId", categoryId);
        intent.putExtra("maintenance", maintenance);
        LogUtils.debug("intent.toUri", intent.toUri(0));
        context.startActivity(intent);

    }


}
