package com.lordera.qichechaoren.car.model;

/** What the older displacement/year pages show beside their help: the phone to ask. */
public interface ConcreteInfoModel {
    String getPhone();

    /** The user's current car, as the app keeps it, told to the listener. */
    void loadConcreteCarInfo(com.android.volley.Response.Listener<com.lordera.qichechaoren.bean.UserCar> listener);
}
