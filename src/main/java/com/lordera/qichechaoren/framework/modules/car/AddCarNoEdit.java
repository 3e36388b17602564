/*
 * Adds the chosen car without opening a further edit screen. With a login it saves the car through
 * the module registered as "ICarModule". When the response is non-null, is not taken by the error
 * handler and has a code of zero or more, it shows the add-success toast and posts IntEvent(-1)
 * followed by a CarChangeEvent for the car. Without a login there is no server call: the car is
 * kept as the temporary car in AppPrefs and the same two events are posted, with no toast.
 */
package com.lordera.qichechaoren.framework.modules.car;

import android.content.Context;
import android.os.Parcel;

import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.event.CarChangeEvent;
import com.lordera.qichechaoren.framework.event.IntEvent;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.framework.util.CommonUtil;
import com.lordera.qichechaoren.framework.util.ToastUtils;

import de.greenrobot.event.EventBus;

/**
 * Desc:单纯添加车辆不进入再编辑页
 * <p/>
 */
public class AddCarNoEdit implements CarLevelEditor{
    @Override
    public void onCarChosen(final Context context, final UserCar car) {
        if (CommonUtil.isUserLoggedIn()) {
            ((CarModule) ModuleRegistry.find("ICarModule")).saveCar(car, new TwlCallback<UserCar>() {
                @Override
                public void onSuccess(TwlResponse<UserCar> response) {
                    // A null response ends the callback with no toast and no events.
                    if(response == null){
                        return;
                    }
                    // When the shared handler reports that it dealt with the code, its handling
                    // stands and nothing more happens here.
                    if (ApiErrorHandler.handleApiError(context, response.getCode(), response.getMsg())) {
                        return;
                    }
                    // Only codes of zero and above count as success; a negative code the handler
                    // did not take is dropped with no feedback.
                    if (response.getCode() >= 0) {
                        ToastUtils.showStringRes(context, R.string.add_success);
                        EventBus.getDefault().post(new IntEvent(-1));
                        EventBus.getDefault().post(new CarChangeEvent(car));

                    }
                }
                @Override
                public void onFailed(String tag) {
                }
            });

        } else {
            EventBus.getDefault().post(new IntEvent(-1));
            // The car is stored after IntEvent(-1) and before CarChangeEvent, so CarChangeEvent is
            // only posted once the car has been written.
            AppPrefs.setTempCar(car);
            EventBus.getDefault().post(new CarChangeEvent(car));

        }
    }

    @Override
    public boolean shouldFinish() {
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public AddCarNoEdit() {
    }

    protected AddCarNoEdit(Parcel in) {
    }

    public static final Creator<AddCarNoEdit> CREATOR = new Creator<AddCarNoEdit>() {
        @Override
        public AddCarNoEdit createFromParcel(Parcel source) {
            return new AddCarNoEdit(source);
        }

        @Override
        public AddCarNoEdit[] newArray(int size) {
            return new AddCarNoEdit[size];
        }
    };
}
