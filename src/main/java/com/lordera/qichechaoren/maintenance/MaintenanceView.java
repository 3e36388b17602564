package com.lordera.qichechaoren.maintenance;

import android.app.Activity;

import com.lordera.qichechaoren.framework.entity.AdInfo;
import com.lordera.qichechaoren.maintenance.entity.MaintenanceShow;
import com.lordera.qichechaoren.store.ui.OrderConfirmJumpStrategy;

import java.util.List;

/** The older maintenance page as its presenter sees it. */
public interface MaintenanceView {
    String getPageName();

    Activity getActivity();

    /** The page's notes (the maintenance description is the "upkeepDesc" one). */
    void showMaintains(List<AdInfo> maintains);

    void showMaintenances(List<MaintenanceShow> maintenanceShows, long totalPrice);

    void handleStatus(int status);

    /** In cents. */
    void setTotalPrice(long totalprice);

    void updateMaintenances(List<MaintenanceShow> maintenanceShows);

    OrderConfirmJumpStrategy getJumpStrategy();
}
