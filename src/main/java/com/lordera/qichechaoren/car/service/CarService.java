package com.lordera.qichechaoren.car.service;

import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.CarWashingAdvertBean;

/** The older car page's car-wash advert (today's wash index and the cheapest wash nearby). */
public interface CarService {
    void queryAdvert(long userId, TwlCallback<CarWashingAdvertBean> callback);
}
