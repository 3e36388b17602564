package com.lordera.qichechaoren.fragment;

/**
 * Starts locating for the store tab (written from its caller): the fix is kept by the app's
 * location helper, where the store request reads it.
 */
class LocationHelper implements com.evvatro.map.LocationHelper.LocationCallback {
    private final NearStoreFragment fragment;

    LocationHelper(NearStoreFragment fragment) {
        this.fragment = fragment;
    }

    void start() {
        com.evvatro.map.LocationHelper.getInstance(fragment.getActivity()).requestLocation(this);
    }

    @Override
    public void queryLocationSuccess(com.evvatro.map.Location location) {
    }
}
