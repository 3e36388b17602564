package com.lordera.qichechaoren.event;

import com.lordera.qichechaoren.bean.UserCar;

/**
 * Posted by the older car pickers: a state code (0 model chosen, 1 chosen for the caller's event, 5 chosen
 * for maintenance ...) on which the picker pages close, or the car that was chosen.
 */
public class CarSelectEvent {
    public int state;
    public UserCar car;

    public CarSelectEvent(int state) {
        this.state = state;
    }

    public CarSelectEvent(UserCar car) {
        this.car = car;
    }
}
