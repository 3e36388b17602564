/*
 * Parcelable hook run on a picked car; shouldFinish tells the host whether to close the picking
 * screen.
 */
package com.lordera.qichechaoren.framework.modules.car;

import android.content.Context;
import android.os.Parcelable;

import com.lordera.qichechaoren.framework.entity.UserCar;

/**
 * Desc:选择/创建车辆事件，后置处理
 * <p/>
 */
public interface CarLevelEditor extends Parcelable {
    void onCarChosen(Context context, UserCar car);

    boolean shouldFinish();
}
