/*
 * Saves the chosen car and announces it, with no further navigation. When not logged in it stores
 * the car as the temporary car in AppPrefs and at once posts IntEvent(-1) and CarSavedEvent. When
 * logged in it saves through the registry's car module and posts the same two events, after a
 * toast, only when the response succeeds. It holds no state, so the Parcel is written and read
 * empty.
 */
package com.lordera.qichechaoren.framework.modules.car;

import android.content.Context;
import android.os.Parcel;

import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.event.CarSavedEvent;
import com.lordera.qichechaoren.framework.event.IntEvent;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.framework.util.CommonUtil;
import com.lordera.qichechaoren.framework.util.ToastUtils;

import de.greenrobot.event.EventBus;

/**
 * 适用于只想保存，并不做其它跳转
 */

 public class SearchEditor implements CarLevelEditor {

    public SearchEditor() {
    }


    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void onCarChosen( final Context context, final UserCar car) {
        // The logged-out path treats the local store as the save and so posts CarSavedEvent
        // without any server call.
        if (!CommonUtil.isUserLoggedIn()) {
            AppPrefs.setTempCar(car);
            EventBus.getDefault().post(new IntEvent(-1));
            EventBus.getDefault().post(new CarSavedEvent());
        } else {
            ((CarModule) ModuleRegistry.find("ICarModule")).saveCar(car, new TwlCallback<UserCar>() {
                @Override
                public void onSuccess(TwlResponse<UserCar> data) {
                    if (data != null) {
                        // If the error handler takes the code, neither event is posted, so
                        // listeners waiting for CarSavedEvent are not told.
                        if (ApiErrorHandler.handleApiError(context, data.getCode(), data.getMsg())) {
                            return;
                        }
                        // Only codes of zero or more count as a save; a null response or an
                        // untaken negative code ends silently.
                        if (data.getCode() >= 0) {
                            ToastUtils.showToast(context, R.string.add_success);
                            EventBus.getDefault().post(new IntEvent(-1));
                            EventBus.getDefault().post(new CarSavedEvent());
                        }
                    }
                }

                // A network failure posts no events and shows nothing.
                @Override
                public void onFailed(String msg) {
                }
            });
        }
    }

    @Override
    public boolean shouldFinish() {
        return true;
    }

    /**
     * Nothing is written, which matches the Parcel constructor reading nothing.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {

    }

    public static final Creator<SearchEditor> CREATOR = new Creator<SearchEditor>() {
        @Override
        public SearchEditor createFromParcel(Parcel in) {
            return new SearchEditor(in);
        }

        @Override
        public SearchEditor[] newArray(int size) {
            return new SearchEditor[size];
        }
    };

    protected SearchEditor(Parcel in) {
    }
}
