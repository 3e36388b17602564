/*
 * Defines the car picker strategy: openSelector starts a flow and onCarSelected handles the pick.
 * Being Parcelable lets instances travel between components.
 */
package com.lordera.qichechaoren.framework.oldsupport.car.center;

import android.app.Activity;
import android.os.Parcelable;

import com.lordera.qichechaoren.framework.entity.UserCar;

/**
 * Description: 在选车页面选中一个汽车后，需要进行的操作
 */
public interface CarSelectOperation extends Parcelable{
    void openSelector(Activity activity);
    void onCarSelected(Activity activity, UserCar car);
}
