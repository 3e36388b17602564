/*
 * Handles a car chosen from the goods flow. Without a login it stores the car in AppPrefs as the
 * temporary car, posts IntEvent(-1) and CarEditDoneEvent, and returns before any network call.
 * With a login it saves the car through the "ICarModule" module. When the response is non-null, is
 * not taken by the error handler and has a code of zero or more, it shows the add-success toast
 * and posts IntEvent(-1) and CarOnlyEvent.
 */
package com.lordera.qichechaoren.framework.modules.car;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.event.CarEditDoneEvent;
import com.lordera.qichechaoren.framework.event.CarOnlyEvent;
import com.lordera.qichechaoren.framework.event.IntEvent;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.framework.util.CommonUtil;
import com.lordera.qichechaoren.framework.util.ToastUtils;

import de.greenrobot.event.EventBus;

/**
 * Desc:商品详情辅助层
 * <p/>
 */
public class GoodsEditor implements CarLevelEditor {


    @Override
    public void onCarChosen(final Context context, final UserCar car) {
        // The early return keeps a logged-out user away from the save call. The two paths end on
        // different events: CarEditDoneEvent here, CarOnlyEvent after a successful save.
        if (!CommonUtil.isUserLoggedIn()) {
            AppPrefs.setTempCar(car);
            EventBus.getDefault().post(new IntEvent(-1));
            EventBus.getDefault().post(new CarEditDoneEvent());
            return;
        }
        ((CarModule) ModuleRegistry.find("ICarModule")).saveCar(car, new TwlCallback<UserCar>() {
            @Override
            public void onSuccess(TwlResponse<UserCar> response) {
                if(response == null){
                    return;
                }
                // An API error the handler reports as handled stops here with no toast and no
                // events, the same as a null response or a call to onFailed.
                if (ApiErrorHandler.handleApiError(context, response.getCode(), response.getMsg())) {
                    return;
                }
                // Only codes of zero and above count as success; a negative code the handler did
                // not take posts nothing.
                if (response.getCode() >= 0) {
                    ToastUtils.showStringRes(context, R.string.add_success);
                    EventBus.getDefault().post(new IntEvent(-1));
                    EventBus.getDefault().post(new CarOnlyEvent());

                }
            }

            @Override
            public void onFailed(String tag) {
            }
        });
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

    public GoodsEditor() {
    }

    protected GoodsEditor(Parcel in) {
    }

    public static final Parcelable.Creator<GoodsEditor> CREATOR = new Parcelable.Creator<GoodsEditor>() {
        @Override
        public GoodsEditor createFromParcel(Parcel source) {
            return new GoodsEditor(source);
        }

        @Override
        public GoodsEditor[] newArray(int size) {
            return new GoodsEditor[size];
        }
    };
}
