package com.lordera.qichechaoren.guide.city.api;

import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.CityInfo;
import com.lordera.qichechaoren.framework.entity.city.LocationCity;

import java.util.List;

/**
 * The user's city on the server: the city chosen now, the cities chosen before, and the city at a
 * position.
 */
public interface CityService {

    /** Records the chosen city as the user's current one (it joins the user's history). */
    void setCity(int cityId, String cityName, TwlCallback<Boolean> callback);

    /** The cities the signed-in user chose before, latest first. */
    void listCities(TwlCallback<List<CityInfo>> callback);

    /** The city at a position (Baidu coordinates). */
    void locateCity(double latitude, double longitude, TwlCallback<LocationCity> callback);
}
