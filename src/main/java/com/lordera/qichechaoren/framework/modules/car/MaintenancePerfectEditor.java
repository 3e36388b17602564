/*
 * Announces the chosen car right away by posting a CarTextEvent with the car and the remark, then
 * IntEvent(1), before any save is tried. Subscribers therefore get the choice whether or not the
 * user is logged in and whether or not the save succeeds. When logged in it also saves the car
 * through the registry's car module and shows a toast on success, but it never navigates. The
 * remark is the only state and the only value written to the Parcel.
 */
package com.lordera.qichechaoren.framework.modules.car;

import android.content.Context;
import android.os.Parcel;

import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.event.CarTextEvent;
import com.lordera.qichechaoren.framework.event.IntEvent;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.framework.util.CommonUtil;
import com.lordera.qichechaoren.framework.util.ToastUtils;

import de.greenrobot.event.EventBus;

 public class MaintenancePerfectEditor implements CarLevelEditor {

    /**
     * Starts empty and changes only when read from a Parcel, so an editor built with the
     * no-argument constructor always sends an empty remark.
     */
    private String remark = "";

    public MaintenancePerfectEditor() {
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void onCarChosen( final Context context, final UserCar car) {
        EventBus.getDefault().post(new CarTextEvent(car, remark));
        // This editor posts 1, where the other editors in this package post -1.
        EventBus.getDefault().post(new IntEvent(1));
        // When logged out, the car is only announced through the events and is not stored anywhere
        // by this method.
        if (CommonUtil.isUserLoggedIn()) {
            ((CarModule) ModuleRegistry.find("ICarModule")).saveCar(car, new TwlCallback<UserCar>() {
                @Override
                public void onSuccess(TwlResponse<UserCar> data) {
                    if (data != null) {
                        if (ApiErrorHandler.handleApiError(context, data.getCode(), data.getMsg())) {
                            return;
                        }
                        // Success here means only a toast; the events were already posted before
                        // the save.
                        if (data.getCode() >= 0) {
                            ToastUtils.showToast(context, R.string.add_success);
                        }
                    }
                }

                // Failures are ignored, and the events posted earlier are not withdrawn.
                @Override
                public void onFailed(String msg) {

                }
            });
        }
    }

    public static final Creator<MaintenancePerfectEditor> CREATOR = new Creator<MaintenancePerfectEditor>() {
        @Override
        public MaintenancePerfectEditor createFromParcel(Parcel in) {
            return new MaintenancePerfectEditor(in);
        }
        @Override
        public MaintenancePerfectEditor[] newArray(int size) {
            return new MaintenancePerfectEditor[size];
        }
    };

    @Override
    public boolean shouldFinish() {
        return true;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(remark);

    }

    protected MaintenancePerfectEditor(Parcel in) {
        // Reads back the single string written by writeToParcel.
        remark = in.readString();
    }
}
