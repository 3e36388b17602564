/*
 * Saves the chosen car without opening the car editor, then moves on to maintenance. For a
 * logged-in user it saves through the registry's car module, and only a successful response leads
 * to a toast, an IntEvent(-1) and the maintenance plan from the maintenance module. For a user who
 * is not logged in it stores the car as the temporary car in AppPrefs and opens maintenance at
 * once through RouteHelper. The MaintenanceArg is the only state, and it is parcelled the same way
 * as in MaintenanceEditor.
 */
package com.lordera.qichechaoren.framework.modules.car;

import android.content.Context;
import android.os.Parcel;

import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.service.module.MaintenanceModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.entity.MaintenanceArg;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.event.IntEvent;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.framework.util.CommonUtil;
import com.lordera.qichechaoren.framework.util.ToastUtils;

import de.greenrobot.event.EventBus;

/**
 * 仅仅自动保存，不编辑车辆。
 */

 public class MaintenanceNoEdit implements CarLevelEditor {
    private MaintenanceArg maintenanceArg;

    public MaintenanceNoEdit(MaintenanceArg maintenanceArg) {
        this.maintenanceArg = maintenanceArg;

    }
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

    @Override
    public void onCarChosen( final Context context, final UserCar car) {
        // The login state chooses between a server save and a local temporary car; nothing is sent
        // to the server when logged out.
        if (CommonUtil.isUserLoggedIn()) {
            ((CarModule) ModuleRegistry.find("ICarModule")).saveCar(car, new TwlCallback<UserCar>() {
                @Override
                public void onSuccess(TwlResponse<UserCar> data) {
                    // A null response ends the callback with no feedback.
                    if (data != null) {
                        // When the error handler takes the code, stop here: no toast, no event and
                        // no maintenance plan.
                        if (ApiErrorHandler.handleApiError(context, data.getCode(), data.getMsg())) {
                            return;
                        }
                        // A negative code that the error handler did not take also ends silently,
                        // with no toast, event or navigation.
                        if (data.getCode() >= 0) {
                            ToastUtils.showToast(context, R.string.add_success);
                            // The event and the maintenance plan come only after a successful save.
                            EventBus.getDefault().post(new IntEvent(-1));
                            ((MaintenanceModule) ModuleRegistry.find("IMaintenanceModule")).openMaintenancePlan(context, car, maintenanceArg, null);
                        }
                    }
                }

                // Network failure is ignored: no message and no navigation.
                @Override
                public void onFailed(String msg) {

                }
            });
        } else {
            // Here the event is posted before the temporary car is stored and before navigation,
            // with no save step in between.
            EventBus.getDefault().post(new IntEvent(-1));
            AppPrefs.setTempCar(car);
            // The handler argument is null, the same as in the maintenance plan call on the
            // logged-in path.
            RouteHelper.openMaintenanceWithHandler(context,car,maintenanceArg,null);
        }
    }

    public static final Creator<MaintenanceNoEdit> CREATOR = new Creator<MaintenanceNoEdit>() {
        @Override
        public MaintenanceNoEdit createFromParcel(Parcel in) {
            return new MaintenanceNoEdit(in);
        }
        @Override
        public MaintenanceNoEdit[] newArray(int size) {
            return new MaintenanceNoEdit[size];
        }
    };

    protected MaintenanceNoEdit(Parcel in) {
        // Must match writeToParcel, which writes only the MaintenanceArg.
        maintenanceArg = in.readParcelable(MaintenanceArg.class.getClassLoader());
    }
}
