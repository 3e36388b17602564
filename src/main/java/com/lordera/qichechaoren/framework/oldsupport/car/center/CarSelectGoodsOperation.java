/*
 * Implements the car selection action for the goods flow. openSelector opens the car module's
 * editor, and onCarSelected saves the picked car as default, then posts a CarOnlyEvent and
 * finishes on either outcome. The event carries the car returned by the save on success and no car
 * on failure, so listeners can tell the two apart. No state is held, so parcelling writes nothing.
 */
package com.lordera.qichechaoren.framework.oldsupport.car.center;

import android.app.Activity;
import android.os.Parcel;

import com.lordera.qichechaoren.framework.event.CarOnlyEvent;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.modules.car.CallbackEditor;
import com.lordera.qichechaoren.framework.modules.car.CarModule;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;

import de.greenrobot.event.EventBus;

/**
 * Opens the car editor with a CallbackEditor. After a pick, the car is saved as default and a
 * CarOnlyEvent is handed to EventBus.getDefault().b.
 */
public class CarSelectGoodsOperation implements CarSelectOperation{
    @Override
    public void openSelector(Activity activity) {
        // The module is found by its registry key and cast on each call rather than cached.
        CarModule carModule = ((CarModule) ModuleRegistry.find("ICarModule"));
        carModule.openEditor(activity, new CallbackEditor());
    }

    @Override
    public void onCarSelected(final Activity activity, final UserCar car) {
        // The default flag is set on the passed car before the save, changing the caller's object.
        car.setIsDefault(1);
        ((CarModule) ModuleRegistry.find("ICarModule")).saveCar(car, new TwlCallback<UserCar>() {
            @Override
            public void onSuccess(TwlResponse<UserCar> response) {
                // The event is built from response.getInfo(), not the local car, so it carries
                // what the save returned.
                EventBus.getDefault().post(new CarOnlyEvent(response.getInfo()));
                activity.finish();
            }

            @Override
            public void onFailed(String msg) {
                // An event with no argument stands for the failed save.
                EventBus.getDefault().post(new CarOnlyEvent());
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

    public CarSelectGoodsOperation() {
    }

    protected CarSelectGoodsOperation(Parcel in) {
    }

    /**
     * Android finds this field by name; with nothing written, each call simply builds a new
     * instance.
     */
    public static final Creator<CarSelectGoodsOperation> CREATOR = new Creator<CarSelectGoodsOperation>() {
        @Override
        public CarSelectGoodsOperation createFromParcel(Parcel source) {
            return new CarSelectGoodsOperation(source);
        }

        @Override
        public CarSelectGoodsOperation[] newArray(int size) {
            return new CarSelectGoodsOperation[size];
        }
    };
}
