/*
 * Carries one user car as the payload of a car change event.
 */
package com.lordera.qichechaoren.framework.event;

import com.lordera.qichechaoren.framework.entity.UserCar;

public class CarChangeEvent {
    public UserCar car;

    public CarChangeEvent(UserCar car) {
        this.car = car;
    }
}
