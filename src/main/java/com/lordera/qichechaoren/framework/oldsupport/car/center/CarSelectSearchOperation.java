/*
 * Implements the car selection action for search. openSelector opens the car module's editor with
 * a CallbackEditor. onCarSelected saves the picked car as default, then posts a CarSearchEvent and
 * finishes. It holds no state, so its parcel is empty and the Parcel constructor reads nothing.
 */
package com.lordera.qichechaoren.framework.oldsupport.car.center;

import android.app.Activity;
import android.os.Parcel;

import com.lordera.qichechaoren.framework.event.CarSearchEvent;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.modules.car.CallbackEditor;
import com.lordera.qichechaoren.framework.modules.car.CarModule;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;

import de.greenrobot.event.EventBus;

public class CarSelectSearchOperation implements CarSelectOperation{
    @Override
    public void openSelector(Activity activity) {
        // The module is looked up by its registry key and cast; a module of another type under
        // that key would throw ClassCastException here.
        CarModule carModule = ((CarModule) ModuleRegistry.find("ICarModule"));
        carModule.openEditor(activity, new CallbackEditor());
    }

    @Override
    public void onCarSelected(final Activity activity, final UserCar car) {
        // The default flag is set on the passed car before the save, so the caller's object
        // changes even on failure.
        car.setIsDefault(1);
        ((CarModule) ModuleRegistry.find("ICarModule")).saveCar(car, new TwlCallback<UserCar>() {
            @Override
            public void onSuccess(TwlResponse<UserCar> response) {
                // Success and failure both hand a CarSearchEvent with no data to EventBus.getDefault().b and
                // then finish. Listeners cannot tell the two outcomes apart.
                EventBus.getDefault().post(new CarSearchEvent());
                activity.finish();
            }

            @Override
            public void onFailed(String msg) {
                EventBus.getDefault().post(new CarSearchEvent());
                activity.finish();
            }
        });
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * There is nothing to write, so CREATOR just builds a fresh instance.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {


    }

    public CarSelectSearchOperation() {
    }

    protected CarSelectSearchOperation(Parcel in) {
    }

    /**
     * Android finds this field by name; createFromParcel ignores the parcel contents.
     */
    public static final Creator<CarSelectSearchOperation> CREATOR = new Creator<CarSelectSearchOperation>() {
        @Override
        public CarSelectSearchOperation createFromParcel(Parcel source) {
            return new CarSelectSearchOperation(source);
        }

        @Override
        public CarSelectSearchOperation[] newArray(int size) {
            return new CarSelectSearchOperation[size];
        }
    };
}
