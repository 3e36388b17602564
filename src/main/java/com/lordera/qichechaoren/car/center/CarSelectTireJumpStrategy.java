/*
 * Picker strategy for tires. Adding a car opens the tire screen with no car, and choosing one
 * opens it with that car and finishes the picker. The strategy carries no state, so parceling
 * writes and reads nothing and CREATOR just builds a new instance.
 */
package com.lordera.qichechaoren.car.center;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import com.lordera.qichechaoren.bean.UserCar;
import com.lordera.qichechaoren.utils.OrderNavigator;

public class CarSelectTireJumpStrategy implements CarSelectJumpStrategy {

    @Override
    public void jump(Activity activity) {
        OrderNavigator.openTire(activity);
    }

    @Override
    public void jumpWithCar(Activity activity, UserCar selectedCar) {
        OrderNavigator.openTireWithCar(activity, selectedCar);
        // Finishing removes the picker, so going back from the tire screen does not return to it;
        // jump leaves the picker in place.
        activity.finish();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public CarSelectTireJumpStrategy() {
    }

    protected CarSelectTireJumpStrategy(Parcel in) {
    }

    public static final Parcelable.Creator<CarSelectTireJumpStrategy> CREATOR = new TireJumpStrategyCreator();

    static class TireJumpStrategyCreator implements Parcelable.Creator<CarSelectTireJumpStrategy> {
        @Override
        public CarSelectTireJumpStrategy createFromParcel(Parcel source) {
            return new CarSelectTireJumpStrategy(source);
        }

        @Override
        public CarSelectTireJumpStrategy[] newArray(int size) {
            return new CarSelectTireJumpStrategy[size];
        }
    }
}
