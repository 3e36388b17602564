package com.lordera.qichechaoren.car.model;

import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.bean.UserCar;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.request.HttpRequestProxy;
import com.lordera.qichechaoren.framework.tags.ApiUrls;

import java.util.HashMap;
import java.util.Map;

/** Saves the user's car on the car endpoint, its fields renamed from the older pages' names to the endpoint's. */
public class CarRepository implements CarSource {
    private final HttpRequestProxy proxy;

    public CarRepository(String tag) {
        proxy = new HttpRequestProxy(tag);
    }

    @Override
    public void queryMatches(Map<String, Object> params, TwlCallback<UserCar> callback) {
        Map<String, Object> car = new HashMap<>(params);
        if (car.containsKey("userCarId")) {
            car.put("carId", car.remove("userCarId"));
        }
        if (car.containsKey("categoryId")) {
            car.put("carCategoryId", car.remove("categoryId"));
        }
        car.remove("twoCategoryId");
        proxy.request(2, ApiUrls.SAVE_USER_CAR, car, new TypeToken<TwlResponse<UserCar>>() {}.getType(), callback);
    }
}
