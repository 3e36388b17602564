/*
 * Implements CityDataSource over HTTP through one HttpRequestProxy created with a page name. It
 * also adds calls that resolve a city from coordinates and save the user's current area. Each
 * method builds a Gson TypeToken for the TwlResponse wrapper, so the proxy can parse the reply
 * into the payload type the callback expects.
 */
package com.lordera.qichechaoren.guide.city.api;

import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.CityInfo;
import com.lordera.qichechaoren.framework.entity.CityNewList;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.request.HttpRequestProxy;
import com.lordera.qichechaoren.framework.tags.ApiUrls;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HttpCityDataSource implements CityDataSource {
    private HttpRequestProxy requestProxy;

    public HttpCityDataSource(String pageName) {
        requestProxy = new HttpRequestProxy(pageName);
    }

    @Override
    public void fetchCityList(TwlCallback<List<CityNewList.CityNewBean>> callback) {
        // The anonymous TypeToken subclass keeps the full generic type at runtime, which a plain
        // class literal would erase.
        Type type = new TypeToken<TwlResponse<List<CityNewList.CityNewBean>>>() {
        }.getType();
        requestProxy.request(ApiUrls.HOT_CITY_LIST, type, callback);
    }

    public void locateCity(double latitude, double longitude, TwlCallback<CityInfo> callback) {
        Map<String, Object> paramMap = new HashMap<>();
        // Coordinates are sent as text via String.valueOf, so 31.2 is sent as "31.2".
        paramMap.put("latitude", String.valueOf(latitude));
        paramMap.put("longitude", String.valueOf(longitude));
        Type type = new TypeToken<TwlResponse<CityInfo>>() {
        }.getType();
        requestProxy.request(2, ApiUrls.LOCATE_CITY, paramMap, type, callback);
    }

    public void updateCurrentArea(String cityName, long cityId, TwlCallback<Boolean> callback) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("areaName", cityName);
        // The id is sent as a string while the name is passed through unchanged, and a null name
        // would be put in the map as is.
        paramMap.put("areaId", String.valueOf(cityId));
        Type type = new TypeToken<TwlResponse<Boolean>>() {
        }.getType();
        requestProxy.request(2, ApiUrls.UPDATE_CURRENT_AREA, paramMap, type, callback);
    }

}
