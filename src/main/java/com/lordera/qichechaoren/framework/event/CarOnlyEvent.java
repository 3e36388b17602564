/*
 * Neither constructor stores anything, so any car argument is dropped.
 */
package com.lordera.qichechaoren.framework.event;

import com.lordera.qichechaoren.framework.entity.UserCar;

public class CarOnlyEvent {
    public CarOnlyEvent() {

    }

    public CarOnlyEvent(UserCar car) {
    }
}
