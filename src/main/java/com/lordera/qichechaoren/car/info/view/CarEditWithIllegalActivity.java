/*
 * Car editor variant for the violation flow that requires an engine number and a 17-character VIN
 * on top of the base checks. saveCar validates the form, marks the car as the default, and copies
 * the plate, VIN, engine number and mileage onto it. It then either calls submitCar for a
 * logged-in user or stores a temporary car for a guest and posts the events itself. Pressing back
 * asks for confirmation before leaving.
 */
package com.lordera.qichechaoren.car.info.view;

import de.greenrobot.event.EventBus;

import android.text.TextUtils;
import android.view.View;

import com.lordera.qichechaoren.car.R;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.event.CarChangeEvent;
import com.lordera.qichechaoren.framework.event.CarHolder;
import com.lordera.qichechaoren.framework.event.IntEvent;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.framework.util.CommonUtil;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.framework.widget.CommonDialog;

public class CarEditWithIllegalActivity extends CarEditActivity {
    /**
     * Only initView reads this, and with its default false the re-recognise button stays hidden.
     */
    private boolean showExtraField;

    /**
     * Shared by both success paths; IntEvent(-1) is posted before the car change.
     */
    private void postCarEvents(UserCar newCar) {
        EventBus.getDefault().post(new IntEvent(-1));
        EventBus.getDefault().post(new CarChangeEvent(newCar));
    }

    @Override
    protected void validateInput() {
        super.validateInput();
        // The checks run in order, so the toast names only the first problem. For example, a blank
        // engine number together with a 16-character VIN reports only the engine.
        if (TextUtils.isEmpty(engineEdit.getText())) {
            throw new IllegalArgumentException(getString(R.string.please_input_car_engine));
        }
        if (TextUtils.isEmpty(vinEdit.getText())) {
            throw new IllegalArgumentException(getString(R.string.please_input_car_vin));
        }
        // Only the length is checked: 17 characters of any kind pass, while 16 or 18 fail.
        if (vinEdit.getText().length() != 17) {
            throw new IllegalArgumentException(getString(R.string.please_input_right_car_vin_number));
        }
    }

    /**
     * Beyond the shared events, this path also posts IntEvent 1 and 6 and a CarHolder. The guest
     * path in saveCar posts IntEvent 5 instead.
     */
    @Override
    protected void onEditSucceeded(UserCar newCar) {
        postCarEvents(newCar);
        EventBus.getDefault().post(new IntEvent(1));
        EventBus.getDefault().post(new IntEvent(6));
        EventBus.getDefault().post(new CarHolder(newCar));
        finish();
    }


    @Override
    protected void saveCar(UserCar car) {
        try {
            validateInput();
            car.setIsDefault(1);
            car.setCarNo(licenceView.getCarLicence());
            // After validateInput both fields are non-empty, so these guards always pass here.
            if (!TextUtils.isEmpty(vinEdit.getText()))
                car.setVcode(vinEdit.getText().toString());
            if (!TextUtils.isEmpty(engineEdit.getText()))
                car.setEcode(engineEdit.getText().toString());
            car.setMileage(mileageEdit.getText().toString());
            if (CommonUtil.isUserLoggedIn()) {
                submitCar();
            } else {
                AppPrefs.setTempCar(car);
                postCarEvents(car);
                EventBus.getDefault().post(new IntEvent(5));
                finish();
            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext, e.getMessage());
        }
    }

    @Override
    protected void initView() {
        super.initView();
        topHintLayout.setVisibility(View.GONE);
        rediscernButton.setVisibility(showExtraField ? View.VISIBLE : View.GONE);
        engineInputLayout.setHint("发动机号(必填)");
        vinInputLayout.setHint("车架号(必填)");
    }

    /**
     * Back never closes the screen directly. Cancel has no listener and leaves the screen open;
     * only confirm posts IntEvent(-1) and finishes.
     */
    @Override
    public void onBackPressed() {
        CommonDialog dialog=new CommonDialog(mContext);
        dialog.create();
        dialog.setMessage("亲，您确定放弃保存当前的爱车信息？");
        dialog.setTitle("提示");
        dialog.setNegativeButton(mContext.getString(com.lordera.qichechaoren.framework.R.string.dialog_btn_cancel), null);
        dialog.setPositiveButton(mContext.getString(com.lordera.qichechaoren.framework.R.string.confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new IntEvent(-1));
                finish();
            }
        });
        dialog.show();
    }
}
