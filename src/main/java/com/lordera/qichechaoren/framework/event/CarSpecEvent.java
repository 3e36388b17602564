/*
 * Pairs a user car with a spec in one event, and both fields stay public and mutable.
 */
package com.lordera.qichechaoren.framework.event;

import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.oldsupport.car.model.bean.Spec;

public class CarSpecEvent {
    public UserCar car;
    public Spec spec;

    public CarSpecEvent(UserCar car, Spec spec) {
        this.car = car;
        this.spec = spec;
    }
}
