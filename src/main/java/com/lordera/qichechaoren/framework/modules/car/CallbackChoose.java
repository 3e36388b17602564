/*
 * Reports a chosen car back by posting a CarTextEvent with the car and the remark, then
 * IntEvent(-1). Nothing is saved. shouldFinish returns false, so a host that checks it keeps the
 * picking screen open. The remark is its one Parcel field.
 */
package com.lordera.qichechaoren.framework.modules.car;

import android.content.Context;
import android.os.Parcel;

import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.event.CarTextEvent;
import com.lordera.qichechaoren.framework.event.IntEvent;

import de.greenrobot.event.EventBus;

/**
 * Desc:发送选车结果事件，并且不去关闭activity
 * <p/>
 */
public class CallbackChoose implements CarLevelEditor {


    /**
     * Starts empty and is replaced only when the object is rebuilt from a Parcel. writeToParcel
     * and the Parcel constructor must write and read it in the same order.
     */
    private String remark = "";

    @Override
    public void onCarChosen(Context context, UserCar car) {
        EventBus.getDefault().post(new CarTextEvent(car, remark));
        EventBus.getDefault().post(new IntEvent(-1));
    }

    @Override
    public boolean shouldFinish() {
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.remark);
    }

    public CallbackChoose() {
    }

    public CallbackChoose(boolean flag) {
    }

    protected CallbackChoose(Parcel in) {
        this.remark = in.readString();
    }

    public static final Creator<CallbackChoose> CREATOR = new Creator<CallbackChoose>() {
        @Override
        public CallbackChoose createFromParcel(Parcel source) {
            return new CallbackChoose(source);
        }

        @Override
        public CallbackChoose[] newArray(int size) {
            return new CallbackChoose[size];
        }
    };
}
