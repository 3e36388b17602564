/*
 * Pairs a user car with a name string in one event object.
 */
package com.lordera.qichechaoren.framework.event;

import com.lordera.qichechaoren.framework.entity.UserCar;

public class CarTextEvent {
    public UserCar car;
    public String name;

    public CarTextEvent(UserCar car, String name) {
        this.car = car;
        this.name = name;
    }
}
