/*
 * Defines a car selection action that opens the add-car default edit route. Once a car is picked,
 * it either reports the car at once or sends the user on to complete it. It holds no state and
 * writes nothing to its parcel.
 */
package com.lordera.qichechaoren.framework.oldsupport.car.center;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.event.CarChangeEvent;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.util.EventBusHelper;
import com.lordera.qichechaoren.framework.util.CommonUtil;

public class CarSelectH5Operation implements CarSelectOperation {
    public CarSelectH5Operation() {
    }

    @Override
    public void openSelector(Activity activity) {
        RouteHelper.openAddCarDefaultEdit(activity);
    }

    @Override
    public void onCarSelected(Activity activity, UserCar car) {
        // A car for which CommonUtil.hasCarYear is true is posted as a CarChangeEvent and the
        // screen closes. Otherwise openCarWithCallback opens the car page with false and null, and
        // this activity stays open.
        if (CommonUtil.hasCarYear(car)) {
            // The event goes through EventBusHelper rather than calling EventBus.getDefault()
            // directly.
            EventBusHelper.getInstance().postEvent(new CarChangeEvent(car));
            activity.finish();
        } else {
            RouteHelper.openCarWithCallback(activity, car, false, null);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected CarSelectH5Operation(Parcel in) {
    }

    /**
     * Android finds this field by name; the Parcel constructor reads nothing.
     */
    public static final Parcelable.Creator<CarSelectH5Operation> CREATOR = new Parcelable.Creator<CarSelectH5Operation>() {
        @Override
        public CarSelectH5Operation createFromParcel(Parcel source) {
            return new CarSelectH5Operation(source);
        }

        @Override
        public CarSelectH5Operation[] newArray(int size) {
            return new CarSelectH5Operation[size];
        }
    };
}
