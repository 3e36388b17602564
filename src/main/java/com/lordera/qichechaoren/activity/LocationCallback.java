package com.lordera.qichechaoren.activity;

import com.baidu.location.BDLocation;
import com.evvatro.map.Location;
import com.evvatro.map.LocationHelper;

/** City page: hands the phone's position (or null when none came) to the page. */
class LocationCallback implements LocationHelper.LocationCallback {
    private final CityCategoryActivity activity;

    LocationCallback(CityCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void queryLocationSuccess(Location location) {
        BDLocation loc = null;
        if (location != null) {
            loc = new BDLocation();
            loc.setLatitude(location.getLatitude());
            loc.setLongitude(location.getLongitude());
        }
        activity.onLocated(loc);
    }
}
