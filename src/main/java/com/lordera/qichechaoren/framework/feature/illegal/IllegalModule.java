package com.lordera.qichechaoren.framework.feature.illegal;

import android.content.Context;
import android.content.Intent;

import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.service.car.CarModule;
import com.lordera.qichechaoren.illegal.ui.CarIllegalActivity;

/**
 * The violation module (key "IIllegalModule"): selecting a car opens its violation query screen.
 */
public class IllegalModule implements CarModule {

    @Override
    public String getKey() {
        return "IIllegalModule";
    }

    @Override
    public void selectCar(Context context, UserCar car) {
        Intent intent = new Intent(context, CarIllegalActivity.class);
        // CarIllegalActivity reads the car under the empty extra name
        intent.putExtra("", car);
        intent.putExtra("isNeedQuery", true);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
