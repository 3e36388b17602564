package com.lordera.qichechaoren.event;

import com.lordera.qichechaoren.bean.UserCar;

/** The car the older brand picker built (brand and series), handed back to the page that opened it. */
public class UserCarEvent {
    public final UserCar userCar;

    public UserCarEvent(UserCar userCar) {
        this.userCar = userCar;
    }
}
