package com.lordera.qichechaoren.activity;

import com.lordera.qichechaoren.base.net.NetManager;
import com.lordera.qichechaoren.bean.Bottom;
import com.lordera.qichechaoren.utils.CacheUtils;

/**
 * The tabs' update times came: a tab whose content changed since the user last looked at it
 * (news: the car-day time; stores: the store template's) gets its dot.
 */
class DataReadyCallback implements NetManager.DataCallback<Bottom> {
    private final HomeActivityNew activity;

    DataReadyCallback(HomeActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onData(Bottom bottom) {
        activity.bottom = bottom;
        if (bottom.getCarDayUpdateTime() > CacheUtils.getLong("carDayUpdateTime", 0)) {
            activity.dock.setTabsVisible(true, 2);
        }
        if (bottom.getStoreTemplateUpdateTime() > CacheUtils.getLong("storeTemplateUpdateTime", 0)) {
            activity.dock.setTabsVisible(true, 1);
        }
    }
}
