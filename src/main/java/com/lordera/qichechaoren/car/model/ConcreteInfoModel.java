package com.lordera.qichechaoren.car.model;

/** What the older displacement/year pages show beside their help: the phone to ask. */
public interface ConcreteInfoModel {
    String getPhone();
}
