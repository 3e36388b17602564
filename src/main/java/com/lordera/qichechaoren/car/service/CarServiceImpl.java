package com.lordera.qichechaoren.car.service;

import com.lordera.qichechaoren.car.usercar.api.CarWashingAdvertHttpApi;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.CarWashingAdvertBean;
import com.lordera.qichechaoren.framework.entity.CityInfo;
import com.lordera.qichechaoren.framework.util.AppPrefs;

/** The wash advert of the user's city, from the garage's advert endpoint. */
public class CarServiceImpl implements CarService {
    private final CarWashingAdvertHttpApi api;

    public CarServiceImpl(String tag) {
        api = new CarWashingAdvertHttpApi(tag);
    }

    @Override
    public void queryAdvert(long userId, TwlCallback<CarWashingAdvertBean> callback) {
        CityInfo city = AppPrefs.getMyCity();
        api.queryCarWashingAdvert(city == null ? 0 : city.getId(), callback);
    }
}
