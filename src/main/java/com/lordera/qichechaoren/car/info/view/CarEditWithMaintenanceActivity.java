/*
 * Car editor variant for the maintenance flow. It reads a MaintenanceArg and a StoreHandler from
 * the launching intent and, once the car is saved, opens the maintenance page with the car and
 * both values. A logged-in user goes through submitCar, while a guest gets the car stored as a
 * temporary car and the maintenance page opened right away. The form hides the VIN, engine and
 * displacement/year rows.
 */
package com.lordera.qichechaoren.car.info.view;

import de.greenrobot.event.EventBus;

import android.view.View;

import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.entity.MaintenanceArg;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.event.CarEditDoneEvent;
import com.lordera.qichechaoren.framework.event.IntEvent;
import com.lordera.qichechaoren.framework.oldsupport.store.StoreHandler;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.framework.util.CommonUtil;
import com.lordera.qichechaoren.framework.util.ToastUtils;

public class CarEditWithMaintenanceActivity extends CarEditActivity {
    /**
     * Set in initView from the "dictId" extra; it is null when the intent lacks it and is passed
     * on unchanged to the maintenance route.
     */
    MaintenanceArg maintenanceArg;
    /**
     * Set from the "StoreToOrderConfirmJumpStrategy" extra and passed on together with
     * maintenanceArg.
     */
    StoreHandler storeHandler;

    @Override
    protected void validateInput() {
        super.validateInput();
    }

    @Override
    protected void onEditSucceeded(UserCar newCar) {
        // The maintenance page is opened before the events are posted and the screen finishes.
        addCarForMaintenance(newCar);
        EventBus.getDefault().post(new IntEvent(5));
        EventBus.getDefault().post(new CarEditDoneEvent());
        finish();
    }

    @Override
    protected void saveCar(UserCar car) {
        try {
            validateInput();
            car.setIsDefault(1);
            car.setCarNo(licenceView.getCarLicence());
            // Unlike the card and year variants, this saveCar copies no mileage from the form.
            if (CommonUtil.isUserLoggedIn()) {
                submitCar();
            } else {
                AppPrefs.setTempCar(car);
                addCarForMaintenance(car);
                EventBus.getDefault().post(new IntEvent(5));
                finish();
            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext, e.getMessage());
        }
    }

    protected void addCarForMaintenance(UserCar newCar) {
        RouteHelper.openMaintenanceWithHandler(this, newCar,maintenanceArg,storeHandler);
    }

    @Override
    protected void initView() {

        // Read before super.initView, so both fields are set before any base setup runs.
        maintenanceArg = getIntent().getParcelableExtra("dictId");
        storeHandler = getIntent().getParcelableExtra("StoreToOrderConfirmJumpStrategy");

        super.initView();
        topHintLayout.setVisibility(View.GONE);
        rediscernButton.setVisibility(View.GONE);
        displacementYearLayout.setVisibility(View.GONE);
        vinLayout.setVisibility(View.GONE);
        engineLayout.setVisibility(View.GONE);
    }
}
