/*
 * Saves the chosen car through the "ICarModule" module, then reports the outcome on the EventBus.
 * On success it posts CarSaveSuccessEvent and a CarTextEvent with the car and the remark. These
 * come before IntEvent(-1), CarOnlyEvent and CarEditDoneEvent, which follow on either outcome. On
 * failure only those last three go out. The remark string is its one piece of Parcel state.
 */
package com.lordera.qichechaoren.framework.modules.car;

import android.content.Context;
import android.os.Parcel;

import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.event.CarEditDoneEvent;
import com.lordera.qichechaoren.framework.event.CarOnlyEvent;
import com.lordera.qichechaoren.framework.event.CarSaveSuccessEvent;
import com.lordera.qichechaoren.framework.event.CarTextEvent;
import com.lordera.qichechaoren.framework.event.IntEvent;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;

import de.greenrobot.event.EventBus;

/**
 * Desc:选车品牌辅助层
 * <p/>
 */
public class CallbackEditor implements CarLevelEditor {


    private String remark = "";
    @Override
    public void onCarChosen(Context context, final UserCar car) {
        ((CarModule) ModuleRegistry.find("ICarModule")).saveCar(car, new TwlCallback<UserCar>() {
            @Override
            public void onSuccess(TwlResponse<UserCar> response) {
                // The response is not inspected: every reply delivered to onSuccess, including a
                // null one or a negative code, posts all five events in this order.
                EventBus.getDefault().post(new CarSaveSuccessEvent());
                EventBus.getDefault().post(new CarTextEvent(car, remark));
                EventBus.getDefault().post(new IntEvent(-1));
                EventBus.getDefault().post(new CarOnlyEvent());
                EventBus.getDefault().post(new CarEditDoneEvent());
            }

            @Override
            public void onFailed(String tag) {
                // The same three closing events are posted in the same order as on success, so
                // their subscribers hear from both paths.
                EventBus.getDefault().post(new IntEvent(-1));
                EventBus.getDefault().post(new CarOnlyEvent());
                EventBus.getDefault().post(new CarEditDoneEvent());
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
        // This is the one Parcel field; the Parcel constructor must read it back in the same
        // position.
        dest.writeString(this.remark);
    }

    public CallbackEditor() {
    }

    protected CallbackEditor(Parcel in) {
        this.remark = in.readString();
    }

    public static final Creator<CallbackEditor> CREATOR = new Creator<CallbackEditor>() {
        @Override
        public CallbackEditor createFromParcel(Parcel source) {
            return new CallbackEditor(source);
        }

        @Override
        public CallbackEditor[] newArray(int size) {
            return new CallbackEditor[size];
        }
    };
}
