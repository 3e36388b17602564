/*
 * Picker follow-up: jump runs without a car and jumpWithCar with one; being Parcelable lets it
 * travel in an intent.
 */
package com.lordera.qichechaoren.car.center;

import android.app.Activity;
import android.os.Parcelable;

import com.lordera.qichechaoren.bean.UserCar;

public interface CarSelectJumpStrategy extends Parcelable {
    void jump(Activity activity);

    void jumpWithCar(Activity activity, UserCar selectedCar);
}
