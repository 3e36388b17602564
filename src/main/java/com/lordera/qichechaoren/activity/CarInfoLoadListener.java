package com.lordera.qichechaoren.activity;

import com.android.volley.Response;
import com.lordera.qichechaoren.bean.UserCar;
import com.lordera.qichechaoren.utils.CacheUtils;

/** The user's car came: it is kept as the car the old pages (maintenance, tyres) work on. */
class CarInfoLoadListener implements Response.Listener<UserCar> {
    CarInfoLoadListener(HomeActivityNew activity) {
    }

    @Override
    public void onResponse(UserCar car) {
        if (car != null) {
            CacheUtils.saveUserCar(car);
        }
    }
}
