/*
 * Wraps one user car, and the public field and getCar return the same reference.
 */
package com.lordera.qichechaoren.framework.event;

import com.lordera.qichechaoren.framework.entity.UserCar;

/**
 * Car Holder.
 */
public class CarHolder {
    public UserCar car;

    public CarHolder(UserCar car) {
        this.car = car;
    }

    public UserCar getCar() {
        return car;
    }
}
