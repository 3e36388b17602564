/*
 * Carries an immutable reference to one user car for a car refresh event.
 */
package com.lordera.qichechaoren.framework.event;

import com.lordera.qichechaoren.framework.entity.UserCar;

public class CarRefreshEvent {
    public final UserCar car;

    public CarRefreshEvent(UserCar car) {
        this.car = car;
    }
}
