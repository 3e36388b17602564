package com.lordera.qichechaoren.framework.modules.car;

import com.lordera.qichechaoren.framework.entity.UserCar;

/**
 * 车辆选择器
 */
public interface CarSelector {

    /**
     *
     * @param selectCar 选择的对象，空代表没有选择车型
     */
    void onSelect(UserCar selectCar);

    /**
     *
     * @param selectCar 是否符合标记
     */
    boolean isCompletion(UserCar selectCar);

}
