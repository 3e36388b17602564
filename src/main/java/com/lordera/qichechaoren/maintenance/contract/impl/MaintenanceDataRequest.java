/*
 * Loads maintenance data over HTTP through a single HttpRequestProxy: categories, maintenance
 * items, goods for an item, red bags and red bag gifts. loadMaintenanceList sends the category ids
 * from loadDitcList as a JSON list. Under some conditions it merges the server's answer into a
 * maintenance history stored in AppPrefs, so earlier goods choices survive a reload. Those
 * conditions are: a history exists for the car, change saving is on and no card item is set. Every
 * successful maintenance list reply is first cached in AppPrefs, then passed to the caller.
 */
package com.lordera.qichechaoren.maintenance.contract.impl;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.MaintenanceArg;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.oldsupport.car.model.bean.CarAttr;
import com.lordera.qichechaoren.framework.request.HttpRequestProxy;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.framework.util.JsonUtils;
import com.lordera.qichechaoren.maintenance.contract.MaintenanceDataApi;
import com.lordera.qichechaoren.maintenance.entity.Maintenance;
import com.lordera.qichechaoren.maintenance.entity.MaintenanceDitc;
import com.lordera.qichechaoren.maintenance.entity.MaintenanceGoods;
import com.lordera.qichechaoren.maintenance.entity.MaintenanceHistory;
import com.lordera.qichechaoren.maintenance.entity.RedBag;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MaintenanceDataRequest implements MaintenanceDataApi {
    private final HttpRequestProxy proxy;

    public MaintenanceDataRequest(String baseUrl) {
        proxy = new HttpRequestProxy(baseUrl);
    }

    @Override
    public void loadDitcList(boolean isNextUpkeep, UserCar userCar, List<CarAttr> carAttrList,
                             MaintenanceArg maintenanceArg,
                             TwlCallback<ArrayList<MaintenanceDitc>> callback) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("sourceApp", "CAPP");
        params.put("plat", "CUSTOMER");
        params.put("carId", userCar.getCarCategoryId());
        // Next-upkeep mode queries by the car's recommended next mileage and time; otherwise it
        // uses the current mileage and use time.
        if (isNextUpkeep) {
            params.put("mileage", userCar.getNextTuijianMileage());
            params.put("roadTime", userCar.getNextTuijianData());
        } else {
            params.put("mileage", userCar.getMaintenanceMileage());
            params.put("roadTime", userCar.getUseTime());
        }
        // carAttrs is sent only when the list has entries. carAttrList and maintenanceArg must be
        // non-null, or this throws NullPointerException.
        if (carAttrList.size() > 0) {
            params.put("carAttrs", JsonUtils.toJson(carAttrList));
        }
        // Item and card item ids of zero or below count as unset and are left out of the request.
        if (maintenanceArg.getItemId() > 0) {
            params.put("itemId", maintenanceArg.getItemId());
        }
        if (maintenanceArg.getCardItemId() > 0) {
            params.put("couponId", maintenanceArg.getCardItemId());
        }
        params.put("filterStock", false);
        proxy.request(2, ApiUrls.MAINTENANCE_DITC_LIST, params,
                new TypeToken<TwlResponse<List<MaintenanceDitc>>>() {}.getType(),
                callback);
    }

    /**
     * ids must already be a serialized id string. A new MaintenanceArg is passed and no history is
     * given, so no merge happens.
     */
    public void loadMaintenanceByIds(UserCar currentCar, String ids, TwlCallback<ArrayList<Maintenance>> callback) {
        loadMaintenanceWithArg(currentCar, ids, new MaintenanceArg(), callback);
    }

    @Override
    public void loadMaintenanceList(UserCar currentCar, List<MaintenanceDitc> maintenanceDitcList,
                                    MaintenanceArg maintenanceArg,
                                    TwlCallback<ArrayList<Maintenance>> callback) {
        List<Long> idList = new ArrayList<>();
        // Ids are collected in category order.
        for (MaintenanceDitc d : maintenanceDitcList) {
            idList.add(d.getDitcId());
            // For argument type 8 with a home category set, the category whose id, as a string,
            // equals the first home upkeep category id is flagged as the chosen match; for
            // example, ditcId 15 matches "15".
            if (8 == maintenanceArg.getType() && maintenanceArg.getHomeDictid() != null
                    && maintenanceArg.getHomeDictid().getUpkeepCategoryId() != null
                    && String.valueOf(d.getDitcId()).equals(maintenanceArg.getHomeDictid().getUpkeepCategoryId().get(0)))
                d.setIsMatchChooseItem(1);
        }
        // The history is read fresh from AppPrefs on each call.
        MaintenanceHistory maintenanceHistory = JsonUtils
                .fromJson(AppPrefs.getMaintenanceHistory(), MaintenanceHistory.class);
        // All four conditions must hold to merge with history: a parsed history, an entry for this
        // car, isSaveChange true, and card item id exactly 0. Otherwise the list is requested
        // plainly.
        if (maintenanceHistory != null && maintenanceHistory.getMaintenanceHistory(currentCar) != null &&
                maintenanceArg.isSaveChange() && 0 == maintenanceArg.getCardItemId()) {
            requestMaintenance(currentCar, JsonUtils.toJson(idList), maintenanceArg, callback,
                    maintenanceHistory.getMaintenanceHistory(currentCar));
        } else {
            loadMaintenanceWithArg(currentCar, JsonUtils.toJson(idList), maintenanceArg, callback);
        }
    }

    private void loadMaintenanceWithArg(UserCar currentCar, String ids,
                                        MaintenanceArg arg,
                                        TwlCallback<ArrayList<Maintenance>> callback) {
        requestMaintenance(currentCar, ids, arg, callback, null);
    }

    private void requestMaintenance(final UserCar currentCar, String ids,
                                    final MaintenanceArg arg,
                                    final TwlCallback<ArrayList<Maintenance>> callback,
                                    final List<Maintenance> maintenanceHistory) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("sourceApp", "CAPP");
        params.put("plat", "CUSTOMER");
        params.put("carId", currentCar.getCarCategoryId());
        params.put("upCategoryIds", ids);
        // The engine attribute is added to the car's own attribute list as type 1 before carAttrs
        // is serialized. This changes the passed UserCar, so the attribute stays on it after the
        // call. getEngineModel() must be non-null.
        if (!TextUtils.isEmpty(currentCar.getEngineModel().getAttr())) {
            CarAttr carAttr = new CarAttr();
            carAttr.setType(1L);
            carAttr.setAttr(currentCar.getEngineModel().getAttr());
            currentCar.addCarAttrs(carAttr);
        }
        // Unlike loadDitcList, attributes come from the car itself, not from a separate list.
        if (currentCar.getCarAttrs().size() > 0) {
            params.put("carAttrs", JsonUtils.toJson(currentCar.getCarAttrs()));
        }
        if (arg.getItemId() > 0)
            params.put("itemId", arg.getItemId());
        params.put("filterStock", false);
        if (arg.getCardItemId() > 0) {
            params.put("couponId", arg.getCardItemId());
        }
        proxy.request(2, ApiUrls.MAINTENANCE_LIST, params,
                new TypeToken<TwlResponse<ArrayList<Maintenance>>>() {}.getType(),
                new TwlCallback<ArrayList<Maintenance>>() {
            @Override
            public void onSuccess(TwlResponse<ArrayList<Maintenance>> response) {
                // The cache is written before merging, so AppPrefs holds the server's unmerged
                // list.
                AppPrefs.setMaintenanceList(JsonUtils.toJson(response.getInfo()));
                if (null != maintenanceHistory) {
                    mergeMaintenance(arg.getItemId(), response.getInfo(), maintenanceHistory);
                }
                // The caller gets the same response object, whose info list may now hold history
                // entries in place of new ones.
                callback.onSuccess(response);
            }

            @Override
            public void onFailed(String errorMessage) {
                // Failures pass straight through, and nothing is cached.
                callback.onFailed(errorMessage);
            }
        });
    }

    /**
     * Each new item that shares a ditcId with a history item is replaced, at the same index, by
     * that history item, after the history item's goods are reconciled. If several history items
     * share that ditcId, the last one wins. Goods are reconciled in one of two ways. If any new
     * goods id equals itemId, the history item takes the whole new goods list. Otherwise each
     * history goods that is out of stock or unchanged is overwritten in place by the new goods
     * with the same id. Example: history [A changed, B unchanged], new [A2, B2], same ids as A and
     * B, no id equal to itemId; the result is [A, B2].
     */
    private void mergeMaintenance(long itemId, ArrayList<Maintenance> newMaintenance, List<Maintenance> maintenanceHistory) {
        for (int i = 0; i < newMaintenance.size(); i ++) {
            Maintenance n = newMaintenance.get(i);
            for (Maintenance h : maintenanceHistory) {
                if (h.getDitcId() != n.getDitcId()) continue;
                // Goods are reconciled only when both goods lists have entries. The code and
                // message below are still copied either way.
                if (null != h.getList() && !h.getList().isEmpty() && null != n.getList() && !n.getList().isEmpty()) {
                    // The label lets a match on itemId leave both loops at once. After the whole
                    // list is replaced, nothing is left to reconcile.
                    outer:
                    for (int j = 0; j < h.getList().size(); j ++) {
                        MaintenanceGoods hg = h.getList().get(j);
                        for (MaintenanceGoods ng : n.getList()) {
                            if (ng.getGoodsId() == itemId) {
                                h.setList(n.getList());
                                break outer;
                            }
                            //历史商品无货或未修改过时，用新返回的同一商品覆盖
                            if ((hg.getCode() == MaintenanceGoods.UpkeepState.NO_STOCK ||
                                    !hg.isChange()) &&
                                    hg.getGoodsId() == ng.getGoodsId()) {
                                h.getList().set(j, ng);
                            }
                        }
                    }
                }
                // Status and recommendation always come from the server, even when the history's
                // goods are kept.
                h.setCode(n.getCode());
                h.setRecommendMsg(n.getRecommendMsg());
                // Writing over index i keeps the item order the server returned.
                newMaintenance.set(i, h);
            }
        }
    }

    @Override
    public void loadMaintenanceGoods(long currentUserCarId, long maintenanceId, TwlCallback<MaintenanceGoods> callback) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("sourceApp", "CAPP");
        params.put("plat", "CUSTOMER");
        params.put("carId", currentUserCarId);
        // itemId is sent only when positive; the car id is always sent.
        if (maintenanceId > 0)
            params.put("itemId", maintenanceId);
        proxy.request(2, ApiUrls.MAINTENANCE_GOODS, params,
                new TypeToken<TwlResponse<MaintenanceGoods>>(){}.getType(),
                callback);
    }

    @Override
    public void loadRedBagGift(long id, TwlCallback<RedBag.RedBagGift> callback) {
        Map<String, Object> params = new HashMap<String, Object>();
        // The id parameter is sent under the name redbagId.
        params.put("redbagId", id);
        proxy.request(2, ApiUrls.RED_BAG_GIFT, params,
                new TypeToken<TwlResponse<RedBag.RedBagGift>>(){}.getType(),
                callback);
    }

    @Override
    public void loadRedBags(TwlCallback<RedBag> callback) {
        // Both red bag requests leave out the sourceApp and plat values the maintenance requests
        // send.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("entryType", 2);

        proxy.request(2, ApiUrls.RED_BAG_LIST, params,
                new TypeToken<TwlResponse<RedBag>>(){}.getType(),
                callback);
    }
}
