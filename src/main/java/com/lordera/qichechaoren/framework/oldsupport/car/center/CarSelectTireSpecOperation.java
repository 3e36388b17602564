/*
 * Implements the car selection action for tire specs. openSelector opens the tire spec editor
 * without a car. onCarSelected hands the picked car straight to tire spec selection with a new
 * SelectTireSpecForSearchTireOperation, then finishes. Unlike the other tire action, it neither
 * saves the car nor changes its default flag.
 */
package com.lordera.qichechaoren.framework.oldsupport.car.center;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.oldsupport.car.tire.SelectTireSpecForSearchTireOperation;

public class CarSelectTireSpecOperation implements CarSelectOperation {

    public CarSelectTireSpecOperation() {
    }

    @Override
    public void openSelector(Activity activity) {
        RouteHelper.openTireSpecEditorNoCar(activity);
    }

    @Override
    public void onCarSelected(final Activity activity, UserCar car) {
        // A new operation object is made for each pick and passed along with the car; the car is
        // not checked for null here.
        RouteHelper.openTireSpecSelect(activity,car,new SelectTireSpecForSearchTireOperation());
        activity.finish();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected CarSelectTireSpecOperation(Parcel in) {
    }

    /**
     * Android finds this field by name; nothing is read from the parcel.
     */
    public static final Parcelable.Creator<CarSelectTireSpecOperation> CREATOR = new Parcelable.Creator<CarSelectTireSpecOperation>() {
        @Override
        public CarSelectTireSpecOperation createFromParcel(Parcel source) {
            return new CarSelectTireSpecOperation(source);
        }

        @Override
        public CarSelectTireSpecOperation[] newArray(int size) {
            return new CarSelectTireSpecOperation[size];
        }
    };
}
