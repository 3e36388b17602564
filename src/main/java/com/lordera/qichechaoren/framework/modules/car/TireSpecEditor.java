/*
 * Saves the chosen car through the registry's car module and, on success, shows a toast, posts
 * IntEvent(-1) and opens tire spec selection with a SelectTireSpecForSearchTireOperation. It
 * follows the same steps as TireEditor, with the same lack of a login check. It differs in the
 * operation passed to the spec screen and in showing the failure message as a toast. It has no
 * fields, so writing and reading the Parcel both do nothing.
 */
package com.lordera.qichechaoren.framework.modules.car;

import android.content.Context;
import android.os.Parcel;

import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.event.IntEvent;
import com.lordera.qichechaoren.framework.oldsupport.car.tire.SelectTireSpecForSearchTireOperation;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.framework.util.ToastUtils;

import de.greenrobot.event.EventBus;

public class TireSpecEditor implements CarLevelEditor {
    public TireSpecEditor() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Every choice is sent to the server save; there is no local temporary car path.
     */
    @Override
    public void onCarChosen( final Context context, final UserCar car) {
        ((CarModule) ModuleRegistry.find("ICarModule")).saveCar(car, new TwlCallback<UserCar>() {
            @Override
            public void onSuccess(TwlResponse<UserCar> data) {
                if (data != null) {
                    // A code taken by the error handler ends the callback before any toast of this
                    // class.
                    if (ApiErrorHandler.handleApiError(context, data.getCode(), data.getMsg())) {
                        return;
                    }
                    // A null response or an untaken negative code ends with no toast and no
                    // navigation; only onFailed shows a message.
                    if (data.getCode() >= 0) {
                        ToastUtils.showToast(context, R.string.add_success);
                        EventBus.getDefault().post(new IntEvent(-1));
                        // The event goes out before the spec screen opens, so listeners learn of
                        // the save first.
                        RouteHelper.openTireSpecSelect(context, car, new SelectTireSpecForSearchTireOperation());
                    }
                }
            }
            // Failure shows the message and does not navigate.
            @Override
            public void onFailed(String msg) {
                ToastUtils.showToast(context, msg);
            }
        });
    }

    @Override
    public boolean shouldFinish() {
        return true;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

    }

    public static final Creator<TireSpecEditor> CREATOR = new Creator<TireSpecEditor>() {
        @Override
        public TireSpecEditor createFromParcel(Parcel in) {
            return new TireSpecEditor(in);
        }

        @Override
        public TireSpecEditor[] newArray(int size) {
            return new TireSpecEditor[size];
        }
    };

    /**
     * Reads nothing, since writeToParcel writes nothing.
     */
    protected TireSpecEditor(Parcel in) {
    }
}
