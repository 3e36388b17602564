package com.lordera.qichechaoren.car.model;

import com.lordera.qichechaoren.bean.UserCar;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;

import java.util.Map;

/** The older pages' writes of a user's car, given as the request's fields (userCarId, categoryId, mileage ...). */
public interface CarSource {
    /** Gives the user's car (or a new one) the chosen model. */
    void queryMatches(Map<String, Object> params, TwlCallback<UserCar> callback);
}
