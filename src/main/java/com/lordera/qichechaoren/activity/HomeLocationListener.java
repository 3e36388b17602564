package com.lordera.qichechaoren.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/** A fix came: locating stops and the stores near it are loaded. */
class HomeLocationListener implements BDLocationListener {
    private final HomeActivityNew activity;

    HomeLocationListener(HomeActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location == null) {
            return;
        }
        activity.locationClient.stop();
        activity.lastLocateTime = System.currentTimeMillis();
        activity.loadNearStores(location.getLatitude(), location.getLongitude());
    }
}
