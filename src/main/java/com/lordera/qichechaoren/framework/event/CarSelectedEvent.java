/*
 * Immutable position-and-car payload that CarPicker passes to its listener as onCarSelected
 * arguments.
 */
package com.lordera.qichechaoren.framework.event;

import com.lordera.qichechaoren.framework.entity.UserCar;

public class CarSelectedEvent {
    public final int position;
    public final UserCar car;

    public CarSelectedEvent(int position, UserCar car) {
        this.position = position;
        this.car = car;
    }
}
