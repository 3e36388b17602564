package com.lordera.qichechaoren.framework.event;

import com.lordera.qichechaoren.framework.entity.City;

/**
 * The city picked in the city list.
 */
public class CityChoiceResult {
    private final City city;

    public CityChoiceResult(City city) {
        this.city = city;
    }

    public City getCity() {
        return city;
    }
}
