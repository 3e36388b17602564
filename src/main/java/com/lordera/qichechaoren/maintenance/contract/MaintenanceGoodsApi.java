/*
 * Asynchronous goods queries for a maintenance item. One fetches a page of alternative goods for
 * an item, optionally filtered by brand. The other reloads one maintenance item for a category,
 * with a flag for the one-liter variant. Results come back through the callback.
 */
package com.lordera.qichechaoren.maintenance.contract;

import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.oldsupport.car.model.bean.CarAttr;
import com.lordera.qichechaoren.maintenance.entity.Maintenance;
import com.lordera.qichechaoren.maintenance.entity.MaintenanceGoods;
import com.lordera.qichechaoren.maintenance.entity.MaintenanceOtherGoods;

import java.util.List;

public interface MaintenanceGoodsApi {
    void loadOtherGoods(MaintenanceGoods maintenanceGoods, int page,
                        long carId, List<CarAttr> carAttrList, String brandId,
                        TwlCallback<MaintenanceOtherGoods> callback);

    void loadMaintenance(long goodsId, long maintenanceId, boolean isReturnOneLiter,
                         long ditcId, List<CarAttr> carAttrList,
                         TwlCallback<Maintenance> callback);
}
