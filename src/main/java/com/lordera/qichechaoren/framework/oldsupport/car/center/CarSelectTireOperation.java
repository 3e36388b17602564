/*
 * Implements the car selection action for tires. openSelector opens the tire editor without a car.
 * onCarSelected saves the picked car as default, opens the car edit page in choose-add mode with
 * that car, and finishes. It has no fields, so parcelling writes and reads nothing.
 */
package com.lordera.qichechaoren.framework.oldsupport.car.center;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.modules.car.CarModule;

public class CarSelectTireOperation implements CarSelectOperation {
    public CarSelectTireOperation() {
    }

    @Override
    public void openSelector(Activity activity) {
        // openSelector only routes away and does not finish the activity; finishing happens in the
        // save callbacks.
        RouteHelper.openTireEditorNoCar(activity);
    }

    @Override
    public void onCarSelected(final Activity activity, final UserCar car) {
        // The default flag is set on the caller's car before the save, so the car handed to the
        // edit page already carries it.
        car.setIsDefault(1);
        ((CarModule) ModuleRegistry.find("ICarModule")).saveCar(car, new TwlCallback<UserCar>() {
            // Success and failure alike call openCarEditWithChooseAdd with the local car and then
            // finish. The save response is never read.
            @Override
            public void onSuccess(TwlResponse<UserCar> response) {
                RouteHelper.openCarEditWithChooseAdd(activity, car);
                activity.finish();
            }
            @Override
            public void onFailed(String msg) {
                RouteHelper.openCarEditWithChooseAdd(activity, car);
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

    protected CarSelectTireOperation(Parcel in) {
    }

    /**
     * Android finds this field by name; nothing is read from the parcel.
     */
    public static final Parcelable.Creator<CarSelectTireOperation> CREATOR = new Parcelable.Creator<CarSelectTireOperation>() {
        @Override
        public CarSelectTireOperation createFromParcel(Parcel source) {
            return new CarSelectTireOperation(source);
        }

        @Override
        public CarSelectTireOperation[] newArray(int size) {
            return new CarSelectTireOperation[size];
        }
    };
}
