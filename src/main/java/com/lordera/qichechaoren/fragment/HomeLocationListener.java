package com.lordera.qichechaoren.fragment;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.lordera.qichechaoren.activity.HomeActivityNew;

/**
 * A fix (or a failed one) came for the home feed: locating stops and the home activity loads the
 * feed, which it hands to the fragment's handler.
 */
class HomeLocationListener implements BDLocationListener {
    private final HomeFragmentV2 fragment;

    HomeLocationListener(HomeFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        fragment.locationClient.stop();
        if (fragment.isLoading || !(fragment.getActivity() instanceof HomeActivityNew)) {
            return;
        }
        fragment.isLoading = true;
        ((HomeActivityNew) fragment.getActivity()).fetchHomeData();
    }
}
