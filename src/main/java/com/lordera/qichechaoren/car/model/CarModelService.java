package com.lordera.qichechaoren.car.model;

import com.lordera.qichechaoren.bean.UserCar;
import com.lordera.qichechaoren.framework.oldsupport.car.model.bean.SpecWrapper;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;

import java.util.List;

/** The older car pages' access to the user's cars and a car's tyre sizes. */
public interface CarModelService {
    /** The tyre sizes fitted to the car's model. */
    void querySpecs(UserCar car, TwlCallback<SpecWrapper> callback);

    /** Keeps the car the tyre flow's brand picker built as one of the user's cars. */
    void loadBrands(UserCar car, TwlCallback<UserCar> callback);

    /** Saves the car (a new one when it has no id yet). */
    void saveCar(UserCar car, TwlCallback<UserCar> callback);

    void save(UserCar car, TwlCallback<UserCar> callback);

    void addCar(UserCar car, TwlCallback<UserCar> callback);

    void delete(UserCar car, TwlCallback<Object> callback);

    /** The signed-in user's cars (the user id is the session's). */
    void loadCarList(long userId, TwlCallback<List<UserCar>> callback);

    void deleteCar(UserCar car, TwlCallback<Object> callback);

    /** The same list as loadCarList, for the older car list. */
    void getUserCars(long userId, TwlCallback<List<UserCar>> callback);

    /** Saves the car's query details, then queries its violations. */
    void queryIllegal(UserCar car, OnQueryIllegalListener listener);

    interface OnQueryIllegalListener {
        void onQueryStart(UserCar car);

        void onQuerySuccess(UserCar car);

        void onQueryError(Throwable error);

        void onQueryFinish(boolean success);
    }
}
