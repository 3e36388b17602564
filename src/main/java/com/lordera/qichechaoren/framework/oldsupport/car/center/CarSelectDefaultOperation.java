/*
 * Defines a car selection action that opens the default add-car route. When a car is picked, it
 * marks the car as default and saves it through the module registered under "ICarModule". The save
 * callback decides what happens next, and the activity is finished on either outcome. The class
 * has no fields, so its parcel is empty and the Parcel constructor reads nothing.
 */
package com.lordera.qichechaoren.framework.oldsupport.car.center;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.event.CarChangeEvent;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.modules.car.CarModule;

import de.greenrobot.event.EventBus;

/**
 * The lint check on parcel creators is suppressed at class level; CREATOR below still rebuilds a
 * fresh, equivalent instance since there is no state.
 */
@SuppressLint("ParcelCreator")
public class CarSelectDefaultOperation implements CarSelectOperation{

    public CarSelectDefaultOperation() {
    }

    @Override
    public void openSelector(Activity activity) {
        // openSelector only routes away and does not finish the activity; finishing happens in the
        // save callbacks.
        RouteHelper.openAddCarDefault(activity);
    }

    @Override
    public void onCarSelected(final Activity activity, final UserCar car) {
        // The default flag is set on the caller's car object before the save, so the change stays
        // on that object even if the save fails.
        car.setIsDefault(1);
        ((CarModule) ModuleRegistry.find("ICarModule")).saveCar(car, new TwlCallback<UserCar>() {
            @Override
            public void onSuccess(TwlResponse<UserCar> response) {
                // Only a successful save hands a CarChangeEvent, built from the local car rather
                // than the response, to EventBus.getDefault().b. A failed save finishes the activity with no
                // event.
                EventBus.getDefault().post(new CarChangeEvent(car));
                activity.finish();
            }

            @Override
            public void onFailed(String msg) {
                activity.finish();
            }
        });
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected CarSelectDefaultOperation(Parcel in) {
    }

    /**
     * Android finds this field by name; createFromParcel ignores the parcel contents because
     * nothing was written.
     */
    public static final Parcelable.Creator<CarSelectDefaultOperation> CREATOR = new Parcelable.Creator<CarSelectDefaultOperation>() {
        @Override
        public CarSelectDefaultOperation createFromParcel(Parcel source) {
            return new CarSelectDefaultOperation(source);
        }

        @Override
        public CarSelectDefaultOperation[] newArray(int size) {
            return new CarSelectDefaultOperation[size];
        }
    };
}
