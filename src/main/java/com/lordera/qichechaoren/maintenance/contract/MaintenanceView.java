/*
 * What the maintenance presenter can ask its screen to do. It can show red bags, maintenance
 * entries, ads, messages, status codes, an item id or a tab index, and dismiss a dialog. It also
 * exposes the hosting Activity and the selected category.
 */
package com.lordera.qichechaoren.maintenance.contract;

import android.app.Activity;

import com.lordera.qichechaoren.framework.entity.AdInfo;
import com.lordera.qichechaoren.maintenance.entity.MaintenanceShow;
import com.lordera.qichechaoren.maintenance.entity.RedBag;

import java.util.List;

public interface MaintenanceView {
    void showRedBag(RedBag redBag);
    void showMaintenanceShows(List<MaintenanceShow> maintenanceShowList, long itemId);
    Activity getContext();

    void dismissDialog();

    void showMessage(String message);

    void showMaintenanceList(List<MaintenanceShow> maintenanceShows);

    void showStatusCode(int statusCode);

    void showItemId(long itemId);

    String getSelectedCategory();

    void showAds(List<AdInfo> adInfoList);

    void showTabIndex(int index);
}
