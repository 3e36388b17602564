package com.lordera.qichechaoren.search.event;

import com.lordera.qichechaoren.bean.UserCar;
import com.lordera.qichechaoren.car.model.bean.Spec;

/** The car and tyre size picked for the tyre search, handed back to the search page. */
public class SearchSpecEvent {
    public final UserCar userCar;
    public final Spec spec;

    public SearchSpecEvent(UserCar userCar, Spec spec) {
        this.userCar = userCar;
        this.spec = spec;
    }
}
