/*
 * Fetches weather for a city, given its id, asynchronously; the result arrives in the callback as
 * a CarWashingAdvertBean.
 */
package com.lordera.qichechaoren.car.center.model;

import com.lordera.qichechaoren.framework.base.net.Callback;
import com.lordera.qichechaoren.framework.entity.CarWashingAdvertBean;

public interface IWeatherModel {
    /**
     * 获取当前城市气温信息
     */
    void getCurrentWeatherInCity(long cityId, Callback<CarWashingAdvertBean> callback);
}
