/*
 * Goods-side requests for the maintenance screen, made through one HttpRequestProxy.
 * loadOtherGoods pages through alternative goods for the category and item of a given
 * MaintenanceGoods, optionally filtered by brand. loadMaintenance fetches one maintenance item for
 * a category. Both send fixed sourceApp and plat values and add carAttrs only when the attribute
 * list has entries. Each passes the parsed TwlResponse straight to the caller's callback.
 */
package com.lordera.qichechaoren.maintenance.contract.impl;

import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.oldsupport.car.model.bean.CarAttr;
import com.lordera.qichechaoren.framework.request.HttpRequestProxy;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.framework.tags.AppConstants;
import com.lordera.qichechaoren.framework.util.JsonUtils;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.maintenance.contract.MaintenanceGoodsApi;
import com.lordera.qichechaoren.maintenance.entity.Maintenance;
import com.lordera.qichechaoren.maintenance.entity.MaintenanceGoods;
import com.lordera.qichechaoren.maintenance.entity.MaintenanceOtherGoods;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MaintenanceGoodsRequest implements MaintenanceGoodsApi {
    private final HttpRequestProxy proxy;

    public MaintenanceGoodsRequest(String baseUrl) {
        proxy = new HttpRequestProxy(baseUrl);
    }

    @Override
    public void loadOtherGoods(MaintenanceGoods maintenanceGoods, int page,
                               long carId, List<CarAttr> carAttrList, String brandId,
                               TwlCallback<MaintenanceOtherGoods> callback) {
        Map<String, Object> param = new HashMap<>();
        param.put("sourceApp", "CAPP");
        param.put("plat", "CUSTOMER");
        // Item id and category id both come from the given goods entry. Pages are
        // AppConstants.PAGE_SIZE long.
        param.put("itemId", maintenanceGoods.getGoodsId());
        param.put("page", page);
        param.put("pageSize", AppConstants.PAGE_SIZE);
        param.put("upCategoryId", maintenanceGoods.getDitcId());
        param.put("carId", carId);
        // carAttrList must be non-null, or this throws NullPointerException.
        if (carAttrList.size() > 0) {
            param.put("carAttrs", JsonUtils.toJson(carAttrList));
        }
        // brandId is left out when PriceFormatter.isEmptyText reports it empty, so the results are
        // not filtered by brand.
        if (!PriceFormatter.isEmptyText(brandId)) {
            param.put("brandId", brandId);
        }
        proxy.request(2, ApiUrls.MAINTENANCE_OTHER_GOODS, param,
                new TypeToken<TwlResponse<MaintenanceOtherGoods>>() {}.getType(),
                callback);
    }

    @Override
    public void loadMaintenance(long goodsId, long maintenanceId, boolean isReturnOneLiter,
                                long ditcId, List<CarAttr> carAttrList,
                                final TwlCallback<Maintenance> callback) {
        Map<String, Object> param = new HashMap<>();
        param.put("sourceApp", "CAPP");
        param.put("plat", "CUSTOMER");
        // The goodsId argument is what gets sent as carId, so callers must pass the car id in that
        // position.
        param.put("carId", goodsId);
        // Unlike the other requests, itemId is always sent here, even when zero. isReturn1L goes
        // out as the raw boolean.
        param.put("itemId", maintenanceId);
        param.put("isReturn1L", isReturnOneLiter);
        param.put("upCategoryId", ditcId);
        if (carAttrList.size() > 0) {
            param.put("carAttrs", JsonUtils.toJson(carAttrList));
        }
        proxy.request(2, ApiUrls.MAINTENANCE_ITEM, param,
                new TypeToken<TwlResponse<Maintenance>>() {}.getType(),
                callback);
    }
}
