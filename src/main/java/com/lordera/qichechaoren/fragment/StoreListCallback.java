package com.lordera.qichechaoren.fragment;

import com.baidu.location.BDLocation;
import com.evvatro.map.Location;

/** The store tab's list request (written from its caller): the stores near the last known place. */
class StoreListCallback implements Runnable {
    private final NearStoreFragment fragment;

    StoreListCallback(NearStoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Location location = com.evvatro.map.LocationHelper.getInstance(fragment.getActivity()).getLocationOrDefault();
        BDLocation place = new BDLocation();
        place.setLatitude(location.getLatitude());
        place.setLongitude(location.getLongitude());
        fragment.requestNearStores(place);
    }
}
