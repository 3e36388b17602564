/*
 * Declares the asynchronous user-side city operations: listing visited cities, resolving a city
 * from latitude and longitude, and recording a visited city, each reporting through a Callback.
 */
package com.lordera.qichechaoren.framework.oldsupport.user;

import com.lordera.qichechaoren.framework.base.net.Callback;
import com.lordera.qichechaoren.framework.entity.CityInfo;
import com.lordera.qichechaoren.framework.entity.city.LocationCity;

import java.util.List;

public interface IUserModel {

    /** 历史访问城市 */
    void getUserAccessCityList(Callback<List<CityInfo>> callBack);

    /** 根据经纬度返回城市信息 */
    void getCityInfoByLatLon(double lat, double lon, Callback<LocationCity> callback);

    /** 记载用户访问城市 */
    void recordUserAccessCity(long id, String userName, Callback<Boolean> callBack);

}
