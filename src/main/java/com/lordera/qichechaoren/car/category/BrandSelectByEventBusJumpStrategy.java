/*
 * A jump strategy that reports the chosen car over EventBus and carries no state. jump posts a
 * UserCarEvent with the car and then CarSelectEvent(1), which BrandSelectActivity.onEvent answers
 * by finishing itself; the activity argument is not used. Parcelling writes and reads nothing, and
 * the creator builds a new instance, so the strategy passes through an Intent extra as it is.
 */
package com.lordera.qichechaoren.car.category;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import com.lordera.qichechaoren.bean.UserCar;
import com.lordera.qichechaoren.event.CarSelectEvent;
import com.lordera.qichechaoren.event.UserCarEvent;

import de.greenrobot.event.EventBus;

public class BrandSelectByEventBusJumpStrategy implements BrandSelectJumpStrategy {
    @Override
    public void jump(Activity act, UserCar userCar) {
        // The car goes out before the state 1 event that closes the selection screen.
        EventBus.getDefault().post(new UserCarEvent(userCar));
        EventBus.getDefault().post(new CarSelectEvent(1));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public BrandSelectByEventBusJumpStrategy() {
    }

    protected BrandSelectByEventBusJumpStrategy(Parcel in) {
    }

    public static final Parcelable.Creator<BrandSelectByEventBusJumpStrategy> CREATOR = new ByEventBusJumpStrategyCreator();

    static class ByEventBusJumpStrategyCreator implements Parcelable.Creator<BrandSelectByEventBusJumpStrategy> {
        @Override
        public BrandSelectByEventBusJumpStrategy createFromParcel(Parcel source) {
            return new BrandSelectByEventBusJumpStrategy(source);
        }

        @Override
        public BrandSelectByEventBusJumpStrategy[] newArray(int size) {
            return new BrandSelectByEventBusJumpStrategy[size];
        }
    }
}
