/*
 * Defines a car selection action for maintenance that holds a MaintenanceArg and opens the
 * maintenance route with it. After a pick, it saves the car as default and opens the maintenance
 * page for that car with the same argument, then finishes. The argument is the only state and the
 * only value carried through the parcel, so it survives the hand-off between components.
 */
package com.lordera.qichechaoren.framework.oldsupport.car.center;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.entity.MaintenanceArg;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.modules.car.CarModule;

public class CarSelectMaintenanceOperation implements CarSelectOperation {

    /**
     * Set by the one-argument constructor or read from a parcel. It stays null when the
     * no-argument constructor is used and is then passed on as null.
     */
    private MaintenanceArg maintenanceArg;

    public CarSelectMaintenanceOperation(MaintenanceArg maintenanceArg) {
        this.maintenanceArg = maintenanceArg;
    }

    @Override
    public void openSelector(Activity activity) {
        RouteHelper.openMaintenance(activity, maintenanceArg);
    }

    @Override
    public void onCarSelected(final Activity activity, final UserCar car) {
        // The default flag is set on the caller's car before the save.
        car.setIsDefault(1);
        ((CarModule)ModuleRegistry.find("ICarModule")).saveCar(car, new TwlCallback<UserCar>() {
            @Override
            public void onSuccess(TwlResponse<UserCar> response) {
                // Success and failure take the same route with the local car, so the maintenance
                // page opens whether or not the save worked; the response is not read.
                RouteHelper.openMaintenanceForCarArg(activity,car, maintenanceArg);
                activity.finish();
            }

            @Override
            public void onFailed(String msg) {
                RouteHelper.openMaintenanceForCarArg(activity,car,maintenanceArg);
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
        // This is the only value in the parcel, and the Parcel constructor reads exactly this one
        // value back.
        dest.writeParcelable(this.maintenanceArg, flags);
    }

    public CarSelectMaintenanceOperation() {
    }

    protected CarSelectMaintenanceOperation(Parcel in) {
        // readParcelable needs a class loader that can find MaintenanceArg; MaintenanceArg's own
        // loader is used to build the nested object.
        this.maintenanceArg = in.readParcelable(MaintenanceArg.class.getClassLoader());
    }

    /**
     * Android finds this field by name; createFromParcel restores the maintenance argument through
     * the Parcel constructor.
     */
    public static final Parcelable.Creator<CarSelectMaintenanceOperation> CREATOR = new Parcelable.Creator<CarSelectMaintenanceOperation>() {
        @Override
        public CarSelectMaintenanceOperation createFromParcel(Parcel source) {
            return new CarSelectMaintenanceOperation(source);
        }

        @Override
        public CarSelectMaintenanceOperation[] newArray(int size) {
            return new CarSelectMaintenanceOperation[size];
        }
    };
}
