package com.lordera.qichechaoren.car.model;

/** The plate prefix of a city (浙A for 杭州), to start a new car's plate with. */
public interface CarPlateModel {
    String getCarNoPrefix(String cityName);
}
