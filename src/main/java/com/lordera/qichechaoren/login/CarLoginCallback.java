package com.lordera.qichechaoren.login;

import com.lordera.qichechaoren.bean.UserCar;

/** Told the sign-in result (0 = signed in) together with the car the flow started with. */
public interface CarLoginCallback {
    void onResult(int code, UserCar userCar);
}
