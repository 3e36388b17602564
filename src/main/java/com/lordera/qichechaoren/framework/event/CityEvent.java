/*
 * Carries one city as the payload of an event, set at construction.
 */
package com.lordera.qichechaoren.framework.event;

import com.lordera.qichechaoren.framework.entity.City;

public class CityEvent {
    public City city;

    public CityEvent(City city) {
        this.city = city;
    }
}
