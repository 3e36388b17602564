/*
 * Declares an asynchronous lookup of the car-washing advert for one city id.
 */
package com.lordera.qichechaoren.car.usercar.api;

import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.CarWashingAdvertBean;

public interface CarWashingAdvertApi {
    void queryCarWashingAdvert(long cityId, TwlCallback<CarWashingAdvertBean> callback);
}
