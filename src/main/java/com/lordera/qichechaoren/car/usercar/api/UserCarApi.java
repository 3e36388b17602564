/*
 * Declares the user-car requests: loading car info, listing a city's cars, saving, deleting and
 * fetching result lists for several cars. Each call is asynchronous and reports through the given
 * callback. loadCarInfo alone takes a raw JsonCallback instead of a TwlCallback.
 */
package com.lordera.qichechaoren.car.usercar.api;

import com.evvatro.superapi.http.JsonCallback;
import com.lordera.qichechaoren.car.center.entity.ResultNew;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.UserCar;

import java.util.List;

public interface UserCarApi {
    void loadCarInfo(long id, JsonCallback<TwlResponse<Object>> callback);

    void queryUserCarsByCity(long id, TwlCallback<List<UserCar>> callback);

    void saveUserCar(UserCar userCar, TwlCallback<UserCar> callback);

    void queryCarResultList(List<UserCar> userCarList, TwlCallback<List<ResultNew>> callback);

    void deleteUserCar(UserCar userCar, TwlCallback<Object> callback);
}
