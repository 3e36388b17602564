package com.lordera.qichechaoren.event;

import com.lordera.qichechaoren.bean.UserCar;

/** A car of the user was merged with another record of it: pages showing it refresh its violations. */
public class CombineUserCarEvent {
    public final UserCar userCar;

    public CombineUserCarEvent(UserCar userCar) {
        this.userCar = userCar;
    }
}
