package com.lordera.qichechaoren.framework.event;

import com.lordera.qichechaoren.framework.oldsupport.car.illegal.bean.IllegalCityRuleWrapper;

import java.util.List;

/**
 * The violation cities checked so far in the city list (posted on every check or uncheck).
 */
public class CityListEvent {
    public final List<IllegalCityRuleWrapper> cities;

    public CityListEvent(List<IllegalCityRuleWrapper> cities) {
        this.cities = cities;
    }
}
