/*
 * Pairs a user's car with its wash advert data in public fields; both start null and the class has
 * no logic.
 */
package com.lordera.qichechaoren.framework.entity.jump;

import com.lordera.qichechaoren.framework.entity.CarWashingAdvertBean;
import com.lordera.qichechaoren.framework.entity.UserCar;

public class HomeCarInfo {
    public UserCar userCar;
    public CarWashingAdvertBean washInfo;

    public HomeCarInfo() {
    }
}
