package com.lordera.qichechaoren.maintenance;

import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.maintenance.entity.Maintenance;
import com.lordera.qichechaoren.maintenance.entity.MaintenanceOtherGoods;

import java.util.Map;

/** The older change-goods page's requests: a page of other goods for an item, and the item with chosen goods. */
public interface MaintenanceDataSource {
    void loadOtherGoods(Map<String, Object> params, TwlCallback<MaintenanceOtherGoods> callback);

    void loadReplaceGoods(Map<String, Object> params, TwlCallback<Maintenance> callback);
}
