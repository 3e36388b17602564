/*
 * Picker strategy for maintenance. Both paths open the maintenance screen with the MaintenanceArg
 * given at construction. jumpWithCar also passes the chosen car and finishes the picker, while
 * jump leaves the picker open. The argument is the only state, so it is the only value written to
 * and read from the parcel.
 */
package com.lordera.qichechaoren.car.center;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import com.lordera.qichechaoren.bean.UserCar;
import com.lordera.qichechaoren.framework.entity.MaintenanceArg;
import com.lordera.qichechaoren.utils.OrderNavigator;

public class CarSelectMaintenanceJumpStrategy implements CarSelectJumpStrategy {
    private MaintenanceArg maintenanceArg;

    public CarSelectMaintenanceJumpStrategy(MaintenanceArg maintenanceArg) {
        this.maintenanceArg = maintenanceArg;
    }

    @Override
    public void jump(Activity activity) {
        OrderNavigator.openMaintenance(activity, maintenanceArg);
    }

    @Override
    public void jumpWithCar(Activity activity, UserCar selectedCar) {
        OrderNavigator.openMaintenanceWithCar(activity, selectedCar, maintenanceArg);
        activity.finish();
    }

    /**
     * maintenanceArg stays null with this constructor.
     */
    public CarSelectMaintenanceJumpStrategy() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with the Parcel constructor, which reads this single value back using
        // MaintenanceArg's class loader.
        dest.writeParcelable(this.maintenanceArg, flags);
    }

    protected CarSelectMaintenanceJumpStrategy(Parcel in) {
        this.maintenanceArg = in.readParcelable(MaintenanceArg.class.getClassLoader());
    }

    public static final Parcelable.Creator<CarSelectMaintenanceJumpStrategy> CREATOR = new MaintenanceJumpStrategyCreator();

    static class MaintenanceJumpStrategyCreator implements Parcelable.Creator<CarSelectMaintenanceJumpStrategy> {
        @Override
        public CarSelectMaintenanceJumpStrategy createFromParcel(Parcel source) {
            return new CarSelectMaintenanceJumpStrategy(source);
        }

        @Override
        public CarSelectMaintenanceJumpStrategy[] newArray(int size) {
            return new CarSelectMaintenanceJumpStrategy[size];
        }
    }
}
