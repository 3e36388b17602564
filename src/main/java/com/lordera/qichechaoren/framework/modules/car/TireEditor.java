/*
 * Saves the chosen car through the registry's car module and, on success, shows a toast, posts
 * IntEvent(-1) and opens tire spec selection with a SelectTireSpecOpenTireListOperation. Unlike
 * the maintenance and search editors it does not check login first, so every choice goes to the
 * server save. It holds no state, so the Parcel carries nothing.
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
import com.lordera.qichechaoren.framework.oldsupport.car.tire.SelectTireSpecOpenTireListOperation;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.framework.util.ToastUtils;

import de.greenrobot.event.EventBus;

 public class TireEditor implements CarLevelEditor {

    public TireEditor() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * There is no logged-out branch or temporary car here; the outcome depends only on the save
     * response.
     */
    @Override
    public void onCarChosen( final Context context, final UserCar car) {
        ((CarModule) ModuleRegistry.find("ICarModule")).saveCar(car, new TwlCallback<UserCar>() {
            @Override
            public void onSuccess(TwlResponse<UserCar> data) {
                if (data != null) {
                    // When the error handler takes the code, the flow stops before the toast and
                    // navigation.
                    if (ApiErrorHandler.handleApiError(context, data.getCode(), data.getMsg())) {
                        return;
                    }
                    // A null response or an untaken negative code skips navigation with no
                    // message.
                    if (data.getCode() >= 0) {
                        ToastUtils.showToast(context, R.string.add_success);
                        EventBus.getDefault().post(new IntEvent(-1));
                        // The event is posted before the tire spec screen opens, and the operation
                        // is built with a null argument.
                        RouteHelper.openTireSpecSelect(context,car,new SelectTireSpecOpenTireListOperation(null));
                    }
                }
            }

            // Network failure is ignored, so the user stays on the current screen.
            @Override
            public void onFailed(String msg) {
            }
        });

    }

    public static final Creator<TireEditor> CREATOR = new Creator<TireEditor>() {
        @Override
        public TireEditor createFromParcel(Parcel in) {
            return new TireEditor(in);
        }

        @Override
        public TireEditor[] newArray(int size) {
            return new TireEditor[size];
        }
    };

    @Override
    public boolean shouldFinish() {
        return true;
    }

    /**
     * Writes nothing, matching the empty Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
    }

    protected TireEditor(Parcel in) {
    }
}
