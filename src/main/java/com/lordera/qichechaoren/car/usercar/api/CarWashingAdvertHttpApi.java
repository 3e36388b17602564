/*
 * Fetches the car-washing advert for one city by sending its id as "cityId" through an
 * HttpRequestProxy bound to the caller's tag. The TypeToken tells the proxy to parse the reply as
 * a TwlResponse of CarWashingAdvertBean. The callback then receives that response as it is, with
 * no local handling.
 */
package com.lordera.qichechaoren.car.usercar.api;

import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.CarWashingAdvertBean;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.request.HttpRequestProxy;
import com.lordera.qichechaoren.framework.tags.ApiUrls;

import java.util.HashMap;
import java.util.Map;

public class CarWashingAdvertHttpApi implements CarWashingAdvertApi {
    private HttpRequestProxy httpProxy;

    public CarWashingAdvertHttpApi(String tag) {
        this.httpProxy = new HttpRequestProxy(tag);
    }

    @Override
    public void queryCarWashingAdvert(long cityId, TwlCallback<CarWashingAdvertBean> callback) {
        Map<String,Object> map = new HashMap<>();
        map.put("cityId",cityId);
        httpProxy.request(2, ApiUrls.CAR_WASHING_ADVERT,
                map,
                new TypeToken<TwlResponse<CarWashingAdvertBean>>(){}.getType(),
                callback
        );
    }
}
