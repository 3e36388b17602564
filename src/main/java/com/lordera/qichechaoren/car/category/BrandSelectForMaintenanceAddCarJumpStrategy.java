/*
 * Jump strategy for adding a car to maintenance. It keeps a MaintenanceArg given at construction
 * and parcels it as its only field. On jump it posts CarSelectEvent(5), opens the maintenance page
 * through OrderNavigator with the chosen car and that argument, then finishes the brand screen.
 */
package com.lordera.qichechaoren.car.category;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import com.lordera.qichechaoren.bean.UserCar;
import com.lordera.qichechaoren.event.CarSelectEvent;
import com.lordera.qichechaoren.framework.entity.MaintenanceArg;
import com.lordera.qichechaoren.utils.OrderNavigator;

import de.greenrobot.event.EventBus;

/**
 * 添加保养车型，选择完成后的跳转策略
 */
public class BrandSelectForMaintenanceAddCarJumpStrategy implements BrandSelectJumpStrategy {

    /**
     * Crosses the Intent only through writeToParcel and the Parcel constructor; a null argument is
     * written and read back as null.
     */
    private MaintenanceArg maintenanceArg;

    public BrandSelectForMaintenanceAddCarJumpStrategy(MaintenanceArg maintenanceArg) {
        this.maintenanceArg = maintenanceArg;
    }

    @Override
    public void jump(Activity act, UserCar userCar) {
        // State 5 is not the 1 that BrandSelectActivity.onEvent closes on, so the explicit finish
        // after navigating is what closes the brand screen.
        EventBus.getDefault().post(new CarSelectEvent(5));
        OrderNavigator.openMaintenance(act, userCar, maintenanceArg, false);
        act.finish();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.maintenanceArg, flags);
    }

    protected BrandSelectForMaintenanceAddCarJumpStrategy(Parcel in) {
        this.maintenanceArg = in.readParcelable(MaintenanceArg.class.getClassLoader());
    }

    public static final Parcelable.Creator<BrandSelectForMaintenanceAddCarJumpStrategy> CREATOR = new MaintenanceJumpStrategyCreator();

    static class MaintenanceJumpStrategyCreator implements Parcelable.Creator<BrandSelectForMaintenanceAddCarJumpStrategy> {
        @Override
        public BrandSelectForMaintenanceAddCarJumpStrategy createFromParcel(Parcel source) {
            return new BrandSelectForMaintenanceAddCarJumpStrategy(source);
        }

        @Override
        public BrandSelectForMaintenanceAddCarJumpStrategy[] newArray(int size) {
            return new BrandSelectForMaintenanceAddCarJumpStrategy[size];
        }
    }
}
