/*
 * Asynchronous area operations whose results arrive through a Callback: hot cities, adding a city
 * by name and id, and resolving coordinates (longitude first) to city info.
 */
package com.lordera.qichechaoren.guide.city.model;

import com.lordera.qichechaoren.framework.base.net.Callback;
import com.lordera.qichechaoren.framework.entity.CityInfo;
import com.lordera.qichechaoren.framework.entity.CityNewList;

import java.util.List;

public interface IAreaModel {

    void getHotCityList(Callback<List<CityNewList.CityNewBean>> callback);

    void addCityInfo(String city, long cityId, Callback<Boolean> callback);

    void parseCityName(double longitude, double latitude, Callback<CityInfo> callback);
}
