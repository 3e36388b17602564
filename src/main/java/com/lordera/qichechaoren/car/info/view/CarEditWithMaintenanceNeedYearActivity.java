/*
 * Maintenance editor variant that, for one maintenance type, also requires mileage and a
 * registration date, and always shows the displacement/year row. validateInput runs the parent
 * checks and then this pair when needsYearInput matches. saveCar differs from the parent's only in
 * also copying mileage onto the car; the submit and guest paths are otherwise the same.
 */
package com.lordera.qichechaoren.car.info.view;

import de.greenrobot.event.EventBus;

import android.text.TextUtils;
import android.view.View;

import com.lordera.qichechaoren.car.R;
import com.lordera.qichechaoren.framework.entity.MaintenanceArg;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.event.IntEvent;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.framework.util.CommonUtil;
import com.lordera.qichechaoren.framework.util.ToastUtils;

public class CarEditWithMaintenanceNeedYearActivity extends CarEditWithMaintenanceActivity {

    // type 34 requires mileage and registration date
    private boolean needsYearInput(MaintenanceArg arg) {
        // The argument is read without a null check. Without the "dictId" extra, validateInput
        // throws, and saveCar's catch shows the exception message as a toast.
        return arg.getType() == 34;
    }

    @Override
    protected void validateInput() {
        super.validateInput();
        if (needsYearInput(maintenanceArg)) {
            // Mileage is checked before the date, so when both are empty only the mileage message
            // appears.
            if (TextUtils.isEmpty(mileageEdit.getText())) {
                throw new IllegalArgumentException(getString(R.string.please_input_travel_km));
            }
            if (TextUtils.isEmpty(useTimeText.getText())) {
                throw new IllegalArgumentException(getString(R.string.please_choose_use_time));
            }
        }
    }

    @Override
    protected void saveCar(UserCar car) {
        try {
            validateInput();
            car.setIsDefault(1);
            car.setCarNo(licenceView.getCarLicence());
            car.setMileage(mileageEdit.getText().toString());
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

    @Override
    protected void initView() {
        // Runs after the parent's initView hides the displacement/year row, so this call shows it
        // again, and the hints mark both fields as required.
        super.initView();
        travelKmLayout.setHint("当前里程(必填)");
        useTimeLayout.setHint("注册日期(必填)");
        displacementYearLayout.setVisibility(View.VISIBLE);
    }


}
