package com.lordera.qichechaoren.maintenance.model.event;

import com.lordera.qichechaoren.bean.UserCar;

/** The older maintenance page's car was changed elsewhere, with what the change carried. */
public class CarChangedEvent {
    public final UserCar car;
    public final Object payload;

    public CarChangedEvent(UserCar car, Object payload) {
        this.car = car;
        this.payload = payload;
    }
}
