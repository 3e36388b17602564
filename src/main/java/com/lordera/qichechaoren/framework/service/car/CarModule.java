package com.lordera.qichechaoren.framework.service.car;

import android.content.Context;

import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.module.KeyProvider;

/**
 * 车辆模块接口
 */
public interface CarModule extends KeyProvider {
    /**
     * 进入违章查询界面
     *
     * @param car     车辆信息
     */
    void gotoIllegalPage(Context context, UserCar car);

    /**
     * 进入违章城市修改选择界面
     */
    void gotoIllegalCitySelectPage(Context context, UserCar car);

    /**
     * 进入违章定位
     */
    void gotoIllegalLocation(Context context, UserCar car);
}
