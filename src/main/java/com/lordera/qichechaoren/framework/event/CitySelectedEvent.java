package com.lordera.qichechaoren.framework.event;

import com.lordera.qichechaoren.framework.oldsupport.car.illegal.bean.IllegalCityRule;

import java.util.List;

/**
 * The violation cities confirmed in the city list.
 */
public class CitySelectedEvent {
    public final List<IllegalCityRule> cities;

    public CitySelectedEvent(List<IllegalCityRule> cities) {
        this.cities = cities;
    }
}
