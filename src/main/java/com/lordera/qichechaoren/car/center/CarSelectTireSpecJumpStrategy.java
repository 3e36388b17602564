/*
 * Picker strategy for tire specs. Without a car it opens the tire spec screen and hands it a
 * BrandSelectForSelectSpecJumpStrategy. With a car it opens the spec screen for that car with a
 * SelectTireSpecForSearchTireJumpStrategy and finishes the picker. It has no fields, so its parcel
 * methods write and read nothing.
 */
package com.lordera.qichechaoren.car.center;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import com.lordera.qichechaoren.bean.UserCar;
import com.lordera.qichechaoren.car.category.BrandSelectForSelectSpecJumpStrategy;
import com.lordera.qichechaoren.car.tire.SelectTireSpecForSearchTireJumpStrategy;
import com.lordera.qichechaoren.utils.OrderNavigator;

public class CarSelectTireSpecJumpStrategy implements CarSelectJumpStrategy {

    @Override
    public void jump(Activity activity) {
        // A new strategy object is built on every call and passed on for the next screen to use.
        OrderNavigator.openTireSpec(activity, new BrandSelectForSelectSpecJumpStrategy());
    }

    @Override
    public void jumpWithCar(Activity activity, UserCar selectedCar) {
        // Unlike jump, this path closes the picker after opening the spec screen.
        OrderNavigator.openTireSpecWithCar(activity, selectedCar, new SelectTireSpecForSearchTireJumpStrategy());
        activity.finish();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public CarSelectTireSpecJumpStrategy() {
    }

    protected CarSelectTireSpecJumpStrategy(Parcel in) {
    }

    public static final Parcelable.Creator<CarSelectTireSpecJumpStrategy> CREATOR = new TireSpecJumpStrategyCreator();

    static class TireSpecJumpStrategyCreator implements Parcelable.Creator<CarSelectTireSpecJumpStrategy> {
        @Override
        public CarSelectTireSpecJumpStrategy createFromParcel(Parcel source) {
            return new CarSelectTireSpecJumpStrategy(source);
        }

        @Override
        public CarSelectTireSpecJumpStrategy[] newArray(int size) {
            return new CarSelectTireSpecJumpStrategy[size];
        }
    }
}
