/*
 * Handles a chosen car by posting IntEvent(-1) and then opening the car settings route with it,
 * leaving any saving to that screen. It keeps no state, so parceling writes nothing, and
 * shouldFinish always returns true.
 */
package com.lordera.qichechaoren.framework.modules.car;

import android.content.Context;
import android.os.Parcel;

import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.event.IntEvent;
import com.lordera.qichechaoren.framework.entity.UserCar;

import de.greenrobot.event.EventBus;

/**
 * Desc:添加车辆进入再编辑页
 * <p/>
 */
public class AddCarWithEdit implements CarLevelEditor {

    @Override
    public void onCarChosen(Context context, UserCar car) {
        EventBus.getDefault().post(new IntEvent(-1));
        // The car is passed on unsaved; unlike AddCarNoEdit, there is no login check and no server
        // call here.
        RouteHelper.openCarSettings(context, car);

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

    public AddCarWithEdit() {
    }

    protected AddCarWithEdit(Parcel in) {
    }

    public static final Creator<AddCarWithEdit> CREATOR = new Creator<AddCarWithEdit>() {
        @Override
        public AddCarWithEdit createFromParcel(Parcel source) {
            return new AddCarWithEdit(source);
        }

        @Override
        public AddCarWithEdit[] newArray(int size) {
            return new AddCarWithEdit[size];
        }
    };
}
