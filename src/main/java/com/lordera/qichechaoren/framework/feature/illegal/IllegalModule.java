package com.lordera.qichechaoren.framework.feature.illegal;

import android.content.Context;
import android.content.Intent;

import com.lordera.qichechaoren.framework.base.net.Callback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.oldsupport.car.illegal.bean.IllegalRule;
import com.lordera.qichechaoren.framework.service.car.CarModule;
import com.lordera.qichechaoren.illegal.model.IllegalModelImpl;
import com.lordera.qichechaoren.illegal.ui.CarIllegalActivity;
import com.lordera.qichechaoren.illegal.ui.IllegalCitySelectActivity;
import com.lordera.qichechaoren.illegal.ui.IllegalLocationActivity;

/**
 * The violation module (key "IIllegalModule"): gotoIllegalPage opens a car's violation query screen.
 */
public class IllegalModule implements CarModule {

    @Override
    public String getKey() {
        return "IIllegalModule";
    }

    @Override
    public void gotoIllegalPage(Context context, UserCar car) {
        Intent intent = new Intent(context, CarIllegalActivity.class);
        // CarIllegalActivity reads the car under the empty extra name
        intent.putExtra("", car);
        intent.putExtra("isNeedQuery", true);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The city list needs the violation city rules: they are synced first (the cached ones serve when offline). */
    @Override
    public void gotoIllegalCitySelectPage(final Context context, final UserCar car) {
        new IllegalModelImpl("IllegalModule").syncIllegalRule(new Callback<IllegalRule>() {
            @Override
            public void onSuccess(TwlResponse<IllegalRule> response) {
                openCitySelect(context, car);
            }

            @Override
            public void onFailed(String error) {
                openCitySelect(context, car);
            }
        });
    }

    /** The violation map around the user, with the car's own records on it. */
    @Override
    public void gotoIllegalLocation(Context context, UserCar car) {
        Intent intent = new Intent(context, IllegalLocationActivity.class);
        intent.putExtra("car", car);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static void openCitySelect(Context context, UserCar car) {
        Intent intent = new Intent(context, IllegalCitySelectActivity.class);
        intent.putExtra("car", car);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
