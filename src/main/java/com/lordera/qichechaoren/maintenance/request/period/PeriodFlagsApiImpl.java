/*
 * Implements the period-flags lookup over an HttpRequestProxy built with the caller's tag. The car
 * id and period number go into a parameter map, and the result reaches the callback as a list of
 * PeriodFlags.
 */
package com.lordera.qichechaoren.maintenance.request.period;

import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.request.HttpRequestProxy;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.maintenance.entity.PeriodFlags;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PeriodFlagsApiImpl implements PeriodFlagsApi {
    private final HttpRequestProxy requestProxy;

    public PeriodFlagsApiImpl(String tag) {
        requestProxy = new HttpRequestProxy(tag);
    }

    @Override
    public void fetchPeriodFlags(long carId, int periodNum, final TwlCallback<List<PeriodFlags>> callback) {
        Map<String,Object> map = new HashMap<>();
        map.put("carId",carId);
        map.put("periodNum",periodNum);
        // The anonymous TypeToken subclass keeps the full generic type, so Gson can parse the body
        // into TwlResponse<List<PeriodFlags>> rather than raw maps.
        requestProxy.request(2, ApiUrls.PERIOD_FLAGS,map,
                new TypeToken<TwlResponse<List<PeriodFlags>>>(){}.getType(),callback);
    }
}
