/*
 * Contract for what happens after a brand is chosen; because it extends Parcelable, a strategy can
 * be passed between screens.
 */
package com.lordera.qichechaoren.car.category;

import android.app.Activity;
import android.os.Parcelable;

import com.lordera.qichechaoren.bean.UserCar;

public interface BrandSelectJumpStrategy extends Parcelable {

    void jump(Activity activity, UserCar userCar);
}
