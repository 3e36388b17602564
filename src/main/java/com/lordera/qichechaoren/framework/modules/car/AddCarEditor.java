/*
 * Reacts to a chosen car by opening the car edit route with that car, with no network save and no
 * events posted. It keeps no state, so its Parcel form is empty and the creator builds a fresh
 * instance; shouldFinish reports true so the host can close the picking screen afterwards.
 */
package com.lordera.qichechaoren.framework.modules.car;

import android.content.Context;
import android.os.Parcel;

import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.entity.UserCar;

/**
 * Desc:添加车辆后首先去选车界面
 * <p/>
 */
public class AddCarEditor implements CarLevelEditor {


    /**
     * Nothing is saved here; the car is handed on to the car edit screen.
     */
    @Override
    public void onCarChosen(Context context, UserCar car) {
        RouteHelper.openCarEditWithChooseAdd(context, car);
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

    public AddCarEditor() {
    }

    protected AddCarEditor(Parcel in) {
    }

    /**
     * Parcelable needs this creator so the editor can travel inside an Intent or Bundle; it reads
     * nothing from the Parcel, matching the empty writeToParcel.
     */
    public static final Creator<AddCarEditor> CREATOR = new Creator<AddCarEditor>() {
        @Override
        public AddCarEditor createFromParcel(Parcel source) {
            return new AddCarEditor(source);
        }

        @Override
        public AddCarEditor[] newArray(int size) {
            return new AddCarEditor[size];
        }
    };
}
