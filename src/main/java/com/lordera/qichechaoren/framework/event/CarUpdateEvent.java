package com.lordera.qichechaoren.framework.event;

import com.lordera.qichechaoren.framework.entity.UserCar;

/**
 * The result of a sign-in that carried a car: login result code and the car.
 */
public class CarUpdateEvent {
    public int resultCode;
    public UserCar userCar;

    public CarUpdateEvent() {
    }

    public CarUpdateEvent(int resultCode, UserCar userCar) {
        this.resultCode = resultCode;
        this.userCar = userCar;
    }
}
