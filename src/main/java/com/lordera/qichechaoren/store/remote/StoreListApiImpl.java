/*
 * Builds the request parameters for each store list endpoint, attaches a Gson TypeToken describing
 * the TwlResponse body, and sends the request through the requestProxy inherited from
 * ApiPresenter. The map presenter uses queryStoresOnMap, passing the category code, map center,
 * user position and card id. The other queries either forward a caller-built map or build one from
 * their arguments.
 */
package com.lordera.qichechaoren.store.remote;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.evvatro.map.Location;
import com.lordera.qichechaoren.framework.base.mvp.ApiPresenter;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.AreaBean;
import com.lordera.qichechaoren.framework.entity.CommentGoodTypeNew;
import com.lordera.qichechaoren.framework.entity.Store;
import com.lordera.qichechaoren.framework.entity.StoreBean_V2;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.new_store.NewStoreListData;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.framework.tags.AppConstants;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.framework.util.PreferenceStore;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoreListApiImpl extends ApiPresenter implements StoreListApi {

    public StoreListApiImpl(String tag) {
        super(tag);
        new PreferenceStore("store_Preference");
    }

    @Override
    public void queryGoodTypes(String goodTypeCode, TwlCallback callback) {
        String url = ApiUrls.GOOD_TYPE_LIST;
        Map<String, Object> map = new HashMap<>();
        map.put("applyCodes", goodTypeCode);
        Type type = new TypeToken<TwlResponse<List<CommentGoodTypeNew>>>() {
        }.getType();
        // The caller's code string is sent under the applyCodes key.
        requestProxy.request(2, url, map, type, callback);
    }

    @Override
    public void queryStoreList(Map<String, Object> params, TwlCallback callback) {
        String url = ApiUrls.STORE_LIST;
        Type type = new TypeToken<TwlResponse<List<StoreBean_V2>>>() {
        }.getType();
        requestProxy.request(2, url, params, type, callback);
    }

    @Override
    public void queryAreas(Map<String, Object> params, TwlCallback callback) {
        String url = ApiUrls.AREA_LIST;
        Type type = new TypeToken<TwlResponse<List<AreaBean>>>() {
        }.getType();
        requestProxy.request(2, url, params, type, callback);
    }

    /**
     * Every value is converted to a string before sending. The page size comes from AppConstants,
     * and the area code is the id of the city stored in AppPrefs. getMyCity is dereferenced, so a
     * city must already be stored.
     */
    @Override
    public void queryNewStoreList(Location location, int currentPage, String goodTypeCode, TwlCallback<NewStoreListData> callback) {
        String url = ApiUrls.NEW_STORE_LIST;
        Map<String, Object> map = new HashMap<>();
        map.put("longitude", String.valueOf(location.getLongitude()));
        map.put("latitude", String.valueOf(location.getLatitude()));
        map.put("pageNo", String.valueOf(currentPage));
        map.put("pageSize", String.valueOf(AppConstants.PAGE_SIZE));
        map.put("sortType", String.valueOf(1));
        map.put("areaType", String.valueOf(2));
        map.put("areaCode", String.valueOf(AppPrefs.getMyCity().getId()));
        map.put("categoryCodes", goodTypeCode);
        Type type = new TypeToken<TwlResponse<NewStoreListData>>() {
        }.getType();
        requestProxy.request(2, url, map, type, callback);
    }

    /**
     * Coordinates and cardId are put into the map as numbers. The category key is added only when
     * categoryCode is non-empty, so a null or empty code sends no category key at all.
     */
    @Override
    public void queryStoresOnMap(String categoryCode, double centerLat, double centerLng,
                                 double userLat, double userLng, long cardId, TwlCallback<List<Store>> callback) {
        String url = ApiUrls.MAP_STORE_LIST;
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(categoryCode)) {
            map.put("newCategoryCode", categoryCode);
        }
        map.put("mapCenterLat", centerLat);
        map.put("mapCenterLng", centerLng);
        map.put("userLat", userLat);
        map.put("userLng", userLng);
        map.put("cardId", cardId);
        Type type = new TypeToken<TwlResponse<List<Store>>>() {
        }.getType();
        requestProxy.request(2, url, map, type, callback);
    }

}
