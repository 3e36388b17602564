/*
 * Turns a chosen car into a filter: it posts a CarCategoryFilter built from the car's category
 * list and engine model, then posts IntEvent(1000). Nothing is saved or routed. It keeps no state,
 * so its Parcel form is empty, and shouldFinish returns true.
 */
package com.lordera.qichechaoren.framework.modules.car;

import android.content.Context;
import android.os.Parcel;

import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.event.CarCategoryFilter;
import com.lordera.qichechaoren.framework.event.IntEvent;

import de.greenrobot.event.EventBus;

/**
 * Desc:选车型辅助层
 * <p/>
 */
public class Callback2Editor implements CarLevelEditor {


    @Override
    public void onCarChosen(Context context, UserCar car) {
        // The car must be non-null, since its getters are called directly; the filter event always
        // goes out before the int event.
        CarCategoryFilter event = new CarCategoryFilter(car.getCarCategoryList(), car.getEngineModel());
        EventBus.getDefault().post(event);
        EventBus.getDefault().post(new IntEvent(1000));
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

    public Callback2Editor() {
    }

    protected Callback2Editor(Parcel in) {
    }

    public static final Creator<Callback2Editor> CREATOR = new Creator<Callback2Editor>() {
        @Override
        public Callback2Editor createFromParcel(Parcel source) {
            return new Callback2Editor(source);
        }

        @Override
        public Callback2Editor[] newArray(int size) {
            return new Callback2Editor[size];
        }
    };
}
