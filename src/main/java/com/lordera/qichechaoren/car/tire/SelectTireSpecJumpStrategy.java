/*
 * Declares the navigation steps a tyre-spec selection screen delegates: confirming a spec, opening
 * the car's spec list and picking a brand. It extends Parcelable so implementations can travel in
 * Intent extras and fragment arguments.
 */
package com.lordera.qichechaoren.car.tire;

import android.app.Activity;
import android.os.Parcelable;

import com.lordera.qichechaoren.bean.UserCar;
import com.lordera.qichechaoren.car.model.bean.Spec;
import com.lordera.qichechaoren.store.ui.OrderConfirmJumpStrategy;

public interface SelectTireSpecJumpStrategy extends Parcelable{

    void jumpToOrderConfirm(Activity activity, UserCar userCar, Spec mSpec, OrderConfirmJumpStrategy orderConfirmJumpStrategy);

    void jumpToSpecList(Activity activity, UserCar userCarSelected);

    void jumpToBrandSelect(Activity activity);

}
