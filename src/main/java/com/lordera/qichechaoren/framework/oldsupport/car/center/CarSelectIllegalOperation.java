package com.lordera.qichechaoren.framework.oldsupport.car.center;

import android.app.Activity;
import android.os.Parcel;
import android.text.TextUtils;

import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.entity.UserCar;

public class CarSelectIllegalOperation implements CarSelectOperation {
    @Override
    public void openSelector(Activity activity) {
        RouteHelper.openIllegalEditor(activity);
    }

    @Override
    public void onCarSelected(Activity activity, UserCar car) {
        // Any one of these sends the user to the violation car edit: a null car, id 0, empty car
        // number, null or empty city list, empty city, or failed checkIllegalParamsCompletion.
        // Only a car passing every check opens the illegal list. car may be null when passed to
        // openCarEditWithIllegal.
        if (car == null || car.getId() == 0 || TextUtils.isEmpty(car.getCarNo()) || car.getCityList() == null || car.getCityList().size() <= 0 || TextUtils.isEmpty(car.getCity())  || !car.checkIllegalParamsCompletion()) {
            RouteHelper.openCarEditWithIllegal(activity, car);
            // Both branches finish this activity after opening the next screen.
            activity.finish();
        } else {
            RouteHelper.openIllegalList(activity, car, true);
            activity.finish();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public CarSelectIllegalOperation() {
    }

    protected CarSelectIllegalOperation(Parcel in) {
    }

    public static final Creator<CarSelectIllegalOperation> CREATOR = new Creator<CarSelectIllegalOperation>() {
        @Override
        public CarSelectIllegalOperation createFromParcel(Parcel source) {
            return new CarSelectIllegalOperation(source);
        }

        @Override
        public CarSelectIllegalOperation[] newArray(int size) {
            return new CarSelectIllegalOperation[size];
        }
    };
}
