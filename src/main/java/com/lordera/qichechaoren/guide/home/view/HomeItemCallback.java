package com.lordera.qichechaoren.guide.home.view;

import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.jump.HomeData;
import com.lordera.qichechaoren.framework.entity.jump.HomeModule;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the all-items page with the modules that have elements. The ids of the items opened
 * before (a comma-terminated list) come along with it.
 */
class HomeItemCallback implements TwlCallback<HomeData> {

    private final AllItemActivity activity;
    private final String openedItems;

    HomeItemCallback(AllItemActivity activity, String openedItems) {
        this.activity = activity;
        this.openedItems = openedItems;
    }

    @Override
    public void onSuccess(TwlResponse<HomeData> response) {
        if (response == null || response.getInfo() == null || response.getInfo().getModuleList() == null) {
            return;
        }
        List<HomeModule> modules = new ArrayList<>();
        for (HomeModule module : response.getInfo().getModuleList()) {
            if (module.getElementList() != null && !module.getElementList().isEmpty()) {
                modules.add(module);
            }
        }
        activity.adapter.clear();
        activity.adapter.addAll(modules);
    }

    @Override
    public void onFailed(String errorMsg) {
    }
}
