package com.lordera.qichechaoren.guide.city.api;

import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.CityInfo;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.city.LocationCity;
import com.lordera.qichechaoren.framework.request.HttpRequestProxy;
import com.lordera.qichechaoren.framework.tags.ApiUrls;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * CityService over HTTP; requests carry the page name given.
 */
public class CityServiceImpl implements CityService {
    private final HttpRequestProxy requestProxy;

    public CityServiceImpl(String pageName) {
        requestProxy = new HttpRequestProxy(pageName);
    }

    @Override
    public void setCity(int cityId, String cityName, TwlCallback<Boolean> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("areaName", cityName);
        params.put("areaId", String.valueOf(cityId));
        requestProxy.request(2, ApiUrls.UPDATE_CURRENT_AREA, params,
                new TypeToken<TwlResponse<Boolean>>() {
                }.getType(), callback);
    }

    @Override
    public void listCities(TwlCallback<List<CityInfo>> callback) {
        requestProxy.request(ApiUrls.CITY_HISTORY, new TypeToken<TwlResponse<List<CityInfo>>>() {
        }.getType(), callback);
    }

    @Override
    public void locateCity(double latitude, double longitude, TwlCallback<LocationCity> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("latitude", String.valueOf(latitude));
        params.put("longitude", String.valueOf(longitude));
        requestProxy.request(2, ApiUrls.LOCATE_CITY, params,
                new TypeToken<TwlResponse<LocationCity>>() {
                }.getType(), callback);
    }
}
