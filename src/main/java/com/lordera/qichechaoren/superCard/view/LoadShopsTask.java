package com.lordera.qichechaoren.superCard.view;

import com.baidu.location.BDLocation;
import com.evvatro.map.Location;
import com.evvatro.map.LocationHelper;
import com.lordera.qichechaoren.framework.tags.AppConstants;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the page of stores the shop page stands at (its city or area, its page number), once the
 * user's position is known (an order made there carries it).
 */
class LoadShopsTask implements Runnable {
    private final SuperCardShopActivity activity;

    LoadShopsTask(SuperCardShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.location != null) {
            load();
            return;
        }
        LocationHelper.getInstance(activity).requestLocation(new LocationHelper.LocationCallback() {
            @Override
            public void queryLocationSuccess(Location where) {
                BDLocation location = new BDLocation();
                location.setLatitude(where.getLatitude());
                location.setLongitude(where.getLongitude());
                activity.location = location;
                load();
            }
        });
    }

    private void load() {
        Map<String, Object> params = new HashMap<>();
        params.put("cardId", activity.cardId);
        params.put("cardExchangeId", activity.shopAdapter.getCardExchangedId());
        params.put("itemId", activity.shopAdapter.getItemId());
        params.put("cityId", activity.cityId);
        params.put("searchType", activity.searchType);
        params.put("areaId", activity.areaId);
        params.put("queryType", activity.queryType);
        params.put("lat", activity.location.getLatitude());
        params.put("lng", activity.location.getLongitude());
        params.put("pageNo", activity.pageNum);
        params.put("pageSize", AppConstants.PAGE_SIZE);
        activity.presenter.queryShops(params, activity);
    }
}
