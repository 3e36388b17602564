/*
 * Declares the four steps of tyre-spec selection: opening the spec list, logging in and then
 * picking a car, showing car info, and confirming a spec. It extends Parcelable so an
 * implementation can be placed in an Intent or Bundle.
 */
package com.lordera.qichechaoren.framework.oldsupport.car.tire;

import android.app.Activity;
import android.os.Parcelable;

import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.oldsupport.car.model.bean.Spec;
import com.lordera.qichechaoren.framework.oldsupport.store.StoreHandler;

/**
 * 选择轮胎规格跳转接口
 */
public interface SelectTireSpecOperation extends Parcelable{
    void openSpecList(Activity activity);

    void loginAndSelectSpec(Activity activity, UserCar car);

    void showCarInfo(Activity activity, UserCar car);

    void confirmSpec(Activity activity, UserCar car, Spec spec, StoreHandler storeHandler);
}
