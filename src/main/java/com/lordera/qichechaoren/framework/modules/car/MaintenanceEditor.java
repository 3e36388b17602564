/*
 * When a car level is picked, it posts IntEvent(-1), opens the car edit screen with the stored
 * maintenance arguments, and finishes the calling screen when it is an Activity. Its only state is
 * the MaintenanceArg. It goes through a Parcel so the editor can be handed between screens, and
 * writeToParcel and the Parcel constructor must write and read it in the same order.
 */
package com.lordera.qichechaoren.framework.modules.car;

import android.app.Activity;
import android.content.Context;
import android.os.Parcel;

import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.entity.MaintenanceArg;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.event.IntEvent;

import de.greenrobot.event.EventBus;

/**
 * 选择车型后，打开车辆编辑
 */

 public class MaintenanceEditor implements CarLevelEditor {

    /**
     * Set once, either by the public constructor or from a Parcel, and passed unchanged to the
     * edit screen.
     */
    private MaintenanceArg maintenanceArg;

    public MaintenanceEditor(MaintenanceArg maintenanceArg) {
        this.maintenanceArg = maintenanceArg;

    }

    @Override
    public void onCarChosen( Context context, UserCar car) {
        // The event is posted before navigation, so subscribers see it even though this screen
        // then closes.
        EventBus.getDefault().post(new IntEvent(-1));
        RouteHelper.openCarEditWithMaintenance(context, car, maintenanceArg, false);
        // Only an Activity can be finished here; with any other Context the current screen stays
        // open.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    public static final Creator<MaintenanceEditor> CREATOR = new Creator<MaintenanceEditor>() {
        @Override
        public MaintenanceEditor createFromParcel(Parcel in) {
            return new MaintenanceEditor(in);
        }

        @Override
        public MaintenanceEditor[] newArray(int size) {
            return new MaintenanceEditor[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean shouldFinish() {
        return true;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(maintenanceArg, i);
    }

    protected MaintenanceEditor(Parcel in) {
        // The class loader of MaintenanceArg is needed to rebuild the nested Parcelable; a null
        // written by writeToParcel reads back as null.
        maintenanceArg = in.readParcelable(MaintenanceArg.class.getClassLoader());
    }
}
