/*
 * Picker strategy for the web flow. Adding a car opens the H5 car selection page. Choosing a car
 * posts a CarSelectedEvent that carries it and closes the picker, instead of starting a new
 * screen. The strategy holds no state, so its Parcelable code writes and reads nothing.
 */
package com.lordera.qichechaoren.car.center;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import com.lordera.qichechaoren.bean.UserCar;
import com.lordera.qichechaoren.framework.event.CarSelectedEvent;
import com.lordera.qichechaoren.framework.util.EventBusHelper;
import com.lordera.qichechaoren.framework.util.JsonUtils;
import com.lordera.qichechaoren.utils.OrderNavigator;

public class CarSelectH5JumpStrategy implements CarSelectJumpStrategy {
    @Override
    public void jump(Activity activity) {
        OrderNavigator.openCarSelectH5(activity);
    }

    @Override
    public void jumpWithCar(Activity activity, UserCar selectedCar) {
        // The event carries framework.entity.UserCar, so the chosen car goes through a JSON round
        // trip into that type.
        CarSelectedEvent event = new CarSelectedEvent(0,
                JsonUtils.fromJson(JsonUtils.toJson(selectedCar), com.lordera.qichechaoren.framework.entity.UserCar.class));
        EventBusHelper.getInstance().postEvent(event);
        activity.finish();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public CarSelectH5JumpStrategy() {
    }

    /**
     * Reads nothing, matching writeToParcel, which writes nothing.
     */
    protected CarSelectH5JumpStrategy(Parcel in) {
    }

    /**
     * Android uses this CREATOR field to rebuild the strategy when it is read back from an intent
     * extra.
     */
    public static final Parcelable.Creator<CarSelectH5JumpStrategy> CREATOR = new TripJumpStrategyCreator();

    static class TripJumpStrategyCreator implements Parcelable.Creator<CarSelectH5JumpStrategy> {
        @Override
        public CarSelectH5JumpStrategy createFromParcel(Parcel source) {
            return new CarSelectH5JumpStrategy(source);
        }

        @Override
        public CarSelectH5JumpStrategy[] newArray(int size) {
            return new CarSelectH5JumpStrategy[size];
        }
    }
}
