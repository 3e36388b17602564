package com.lordera.qichechaoren.event;

import com.lordera.qichechaoren.bean.UserCar;

/** A car of the user was chosen or changed; type tells the flow (5: chosen on the series page). */
public class CarChangedEvent {
    public final UserCar car;
    public final int type;

    public CarChangedEvent(UserCar car) {
        this(car, 0);
    }

    public CarChangedEvent(UserCar car, int type) {
        this.car = car;
        this.type = type;
    }
}
