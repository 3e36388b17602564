/*
 * Car editor variant that always saves the car as the default and hides the top hint, the
 * re-recognise button, the VIN and the engine rows. saveCar validates the form, fills the car from
 * it and then either calls submitCar for a logged-in user or, for a guest, stores the car in
 * AppPrefs as a temporary car. In the guest case it posts the same events that onEditSucceeded
 * posts and closes. Any exception thrown on the way is shown as a toast and keeps the screen open.
 */
package com.lordera.qichechaoren.car.info.view;

import de.greenrobot.event.EventBus;

import android.view.View;

import com.lordera.qichechaoren.framework.entity.MaintenanceArg;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.event.CarChangeEvent;
import com.lordera.qichechaoren.framework.event.CarEditDoneEvent;
import com.lordera.qichechaoren.framework.event.IntEvent;
import com.lordera.qichechaoren.framework.oldsupport.store.StoreHandler;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.framework.util.CommonUtil;
import com.lordera.qichechaoren.framework.util.ToastUtils;

public class CarEditWithCardActivity extends CarEditActivity {

    @Override
    protected void validateInput() {
        super.validateInput();
    }

    @Override
    protected void onEditSucceeded(UserCar newCar) {
        postCarEvent(newCar);
        EventBus.getDefault().post(new IntEvent(5));
        EventBus.getDefault().post(new IntEvent(-1));
        EventBus.getDefault().post(new CarEditDoneEvent());

        finish();
    }

    @Override
    protected void saveCar(UserCar car) {
        // Validation runs first, so an invalid form throws before the car is changed, and the
        // thrown message becomes the toast text.
        try {
            validateInput();
            // Every car saved from this screen is marked as the default, on both the logged-in and
            // the guest paths.
            car.setIsDefault(1);
            car.setCarNo(licenceView.getCarLicence());
            car.setMileage(mileageEdit.getText().toString());
            if (CommonUtil.isUserLoggedIn()) {
                submitCar();
            } else {
                AppPrefs.setTempCar(car);
                postCarEvent(car);
                EventBus.getDefault().post(new IntEvent(5));
                EventBus.getDefault().post(new IntEvent(-1));
                EventBus.getDefault().post(new CarEditDoneEvent());
                finish();
            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext, e.getMessage());
        }
    }

    /**
     * Both success paths call this, so the change is announced the same way either way.
     */
    protected void postCarEvent(UserCar newCar) {
        EventBus.getDefault().post(new CarChangeEvent(newCar));
    }

    @Override
    protected void initView() {

        MaintenanceArg maintenanceArg = getIntent().getParcelableExtra("dictId");
        StoreHandler storeHandler = getIntent().getParcelableExtra("StoreToOrderConfirmJumpStrategy");

        // These visibility changes run after super.initView, so they override whatever visibility
        // the base setup gave.
        super.initView();
        topHintLayout.setVisibility(View.GONE);
        rediscernButton.setVisibility(View.GONE);
        displacementYearLayout.setVisibility(View.GONE);
        vinLayout.setVisibility(View.GONE);
        engineLayout.setVisibility(View.GONE);
        // This later call leaves the displacement/year row visible despite the hide above.
        displacementYearLayout.setVisibility(View.VISIBLE);
    }
}
