/*
 * Builds a parameter map for each goods or tire query and hands it to one HttpRequestProxy, with a
 * Gson TypeToken so the reply is parsed into a TwlResponse of the right list type before the
 * caller's TwlCallback sees it. requestTireList first asks LocationHelper for a position, then
 * builds and sends its request inside the location success callback, adding lng and lat. The other
 * two methods send at once. In every method an empty or null coupon id is sent as the string 0.
 */
package com.lordera.qichechaoren.goodsmodule.request;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.evvatro.map.Location;
import com.evvatro.map.LocationHelper;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.GoodsListItem;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.module.app.IAppModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.request.HttpRequestProxy;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.framework.tags.AppConstants;
import com.lordera.qichechaoren.goodsmodule.list.entity.TireFilterModel;
import com.lordera.qichechaoren.goodsmodule.list.entity.TireListItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TireRequestImpl implements TireRequest {
    /**
     * One proxy per instance, shared by all three methods.
     */
    private HttpRequestProxy request;

    /**
     * All three requests carry this tag.
     */
    public TireRequestImpl(String requestTag) {
        request = new HttpRequestProxy(requestTag);
    }

    @Override
    @Deprecated
    public void requestGoodsList(String couponId, long areaId, String categoryCode, String sortBySalNum,
                                 String sortByPrice, String descOrAsc, List<Integer> brandIdList, int pageNum, int pageSize,
                                 TwlCallback<List<GoodsListItem>> callback) {
        Map<String, Object> param = new HashMap<>();
        param.put("areaId", areaId);
        // pageNum is sent as a string, so 3 becomes "3", while pageSize and areaId stay numeric.
        // The tire methods send pageNum as an int.
        param.put("pageNum", pageNum + "");
        param.put("pageSize", pageSize);
        param.put("brandIdList", brandIdList);
        param.put("sortBySalNum", sortBySalNum);
        param.put("sortByPrice", sortByPrice);
        param.put("descOrAsc", descOrAsc);
        param.put("couponId", TextUtils.isEmpty(couponId) ? "0" : couponId);
        // A null or empty categoryCode is left out of the map entirely rather than sent blank.
        if (!TextUtils.isEmpty(categoryCode)) {
            param.put("categoryCode", categoryCode);
        }
        // The empty anonymous TypeToken subclass keeps the full generic type at runtime, which
        // Gson needs to parse the nested list.
        request.request(2, ApiUrls.GOODS_LIST, param, new TypeToken<TwlResponse<List<GoodsListItem>>>() {
        }.getType(), callback);

    }

    /**
     * The LocationHelper comes from the Application returned by the registered IAppModule. Only
     * queryLocationSuccess is implemented, so the map is built and the request sent only after a
     * location arrives.
     */
    @Override
    public void requestTireList(final String couponId, final long areaID, String categoryCode, final List<String> brandIdList,
                                final List<String> specNameList, final long carCategoryId, final int sortType,
                                final int page, final String filterData,
                                final TwlCallback<List<TireListItem>> callback) {
        // 先定位，拿到经纬度后再请求轮胎列表
        LocationHelper.getInstance(((IAppModule) ModuleRegistry.getInstance().get("IAppModule")).getApplication()).requestLocation(
                new LocationHelper.LocationCallback() {
                    @Override
                    public void queryLocationSuccess(Location location) {
                        // The lists are captured by reference, so a caller that changes
                        // brandIdList or specNameList before the location arrives changes what is
                        // sent.
                        Map<String, Object> param = new HashMap<>();
                        param.put("carCategoryId", carCategoryId);
                        param.put("specNameList", specNameList);
                        param.put("brandIdList", brandIdList);
                        param.put("filterData", filterData);
                        param.put("areaId", areaID);
                        param.put("pageNum", page);
                        param.put("pageSize", AppConstants.PAGE_SIZE);
                        // location is used without a null check, so the helper must deliver a
                        // non-null Location.
                        double lng = location.getLongitude();
                        double lat = location.getLatitude();
                        param.put("lng", lng);
                        param.put("lat", lat);
                        // sortOrder always carries the raw sortType, and the switch below only
                        // adds flags. For example, sortType 5 sends sortOrder 5, sortBySalNum
                        // false, sortByPrice true and descOrAsc desc, while sortType 1 sends
                        // sortOrder 1 alone.
                        param.put("sortOrder", sortType);
                        // 2：销量降序，4：价格升序，5：价格降序，其余不带排序参数
                        switch (sortType) {
                            case 1:
                                break;
                            case 2:
                                param.put("sortBySalNum", true);
                                param.put("descOrAsc", "desc");
                                param.put("sortByPrice", false);
                                break;
                            case 3:
                                break;
                            case 4:
                                param.put("sortBySalNum", false);
                                param.put("descOrAsc", "asc");
                                param.put("sortByPrice", true);
                                break;
                            case 5:
                                param.put("sortBySalNum", false);
                                param.put("descOrAsc", "desc");
                                param.put("sortByPrice", true);
                                break;
                        }
                        if (TextUtils.isEmpty(couponId)) {
                            param.put("couponId", "0");
                        } else {
                            param.put("couponId", couponId);
                        }
                        // callback is handed to the proxy unwrapped, so the caller hears back only
                        // from this network call.
                        request.request(2, ApiUrls.TIRE_LIST, param, new TypeToken<TwlResponse<List<TireListItem>>>() {
                        }.getType(), callback);
                    }
                }
        );
    }

    @Override
    public void requestTireFilters(final String couponId, final long carCategoryId, final List<String> specNameList,
                                   final List<String> brandIdList, final String filterData, final long area, final int page,
                                   final TwlCallback<List<TireFilterModel>> callback) {
        // Sent immediately, with no location and no sort parameters. pageSize is the shared
        // PAGE_SIZE rather than a caller value.
        Map<String, Object> param = new HashMap<>();
        param.put("carCategoryId", carCategoryId);
        param.put("specNameList", specNameList);
        param.put("brandIdList", brandIdList);
        param.put("filterData", filterData);
        param.put("areaId", area);
        param.put("pageNum", page);
        param.put("couponId", TextUtils.isEmpty(couponId) ? "0" : couponId);
        param.put("pageSize", AppConstants.PAGE_SIZE);
        request.request(2, ApiUrls.TIRE_FILTERS, param, new TypeToken<TwlResponse<List<TireFilterModel>>>() {
        }.getType(), callback);
    }

}
