/*
 * Callback-based store list requests: service categories, paged lists, areas and the stores around
 * a map position.
 */
package com.lordera.qichechaoren.store.remote;

import com.evvatro.map.Location;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.Store;
import com.lordera.qichechaoren.framework.entity.new_store.NewStoreListData;

import java.util.List;
import java.util.Map;

public interface StoreListApi {

    void queryGoodTypes(String goodTypeCode, TwlCallback callback);

    void queryStoreList(Map<String, Object> params, TwlCallback callback);

    void queryAreas(Map<String, Object> params, TwlCallback callback);

    /**
     * Paging starts from the location given and the page number passed.
     */
    void queryNewStoreList(Location location, int currentPage, String goodTypeCode, TwlCallback<NewStoreListData> callback);

    /**
     * The map center and the user position are sent separately.
     */
    void queryStoresOnMap(String categoryCode, double centerLat, double centerLng, double userLat,
                          double userLng, long cardId, TwlCallback<List<Store>> callback);
}
