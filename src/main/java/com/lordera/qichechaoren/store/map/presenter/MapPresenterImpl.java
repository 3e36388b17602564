/*
 * Keeps a distance-sorted cache of stores merged from map queries and feeds the view the cached
 * stores that fall inside the current map bounds. initFromBundle reads the screen's arguments and
 * starts locateAndQuery. A GPS fix arrives in queryLocationSuccess, which calls queryStoresAt.
 * When GPS is off, a fallback point is used instead. Picking a final category in the filter popup
 * replaces the whole cache with a fresh query. Picking a level-one entry only rebuilds the popup.
 * Shared state such as centerLatLng, categoryCode and the one-shot flags is read by the async
 * callbacks, and failed requests roll back only the value they set.
 */
package com.lordera.qichechaoren.store.map.presenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.evvatro.map.Location;
import com.evvatro.map.LocationHelper;
import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.CommentGoodTypeNew;
import com.lordera.qichechaoren.framework.entity.Store;
import com.lordera.qichechaoren.framework.entity.StoreBean_V2;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.store.StoreModule;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.framework.util.GpsUtils;
import com.lordera.qichechaoren.store.remote.StoreListApi;
import com.lordera.qichechaoren.store.remote.StoreListApiImpl;
import com.lordera.qichechaoren.store.store.bean.PopSelectBean;
import com.lordera.qichechaoren.store.store.map.view.LocationStoreListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Map presenter: locates the user, queries stores around the map center,
 * filters them by the visible map bounds and drives the service filter popup.
 */
public class MapPresenterImpl implements MapPresenter, LocationHelper.LocationCallback {

    private final LocationStoreListView mapView;
    /**
     * Every store seen so far, without duplicates by Store.equals. It is kept sorted by ascending
     * distance after each merge and emptied only when a full replacement is requested.
     */
    private final List<Store> allStores = new ArrayList<>();
    /**
     * Subset of allStores inside the current map bounds, in the same distance order, so index 0 is
     * the nearest visible store.
     */
    private final List<Store> visibleStores = new ArrayList<>();
    /**
     * Reused buffer holding only the stores that were absent from allStores in the latest merge;
     * only these get new markers.
     */
    private final List<Store> newStores = new ArrayList<>();
    private final StoreListApi storeApi;
    /**
     * The same two list instances are cleared and refilled by buildPopData and passed to the view
     * each time.
     */
    private List<PopSelectBean> popLevelOne = new ArrayList<>();
    private List<PopSelectBean> popLevelTwo = new ArrayList<>();
    private List<CommentGoodTypeNew> goodTypes;
    /**
     * User position; queryStoresAt does nothing until this is set, and every map query sends it
     * alongside the center.
     */
    private LatLng userLatLng;
    /**
     * Center of the last query started. queryStoresAt compares against it to skip repeat requests,
     * and it is restored if that request fails.
     */
    private LatLng centerLatLng;

    private String serviceName;
    private String selectedServiceName;
    private String categoryCode;
    /**
     * Index into goodTypes of the level-one category whose children fill popLevelTwo; 0 expands
     * the first category.
     */
    private int serviceId = 0;
    private String categoryName = "";

    private long cardId;
    private boolean filtering = false;
    /**
     * Set when the map is centered on a cached store without GPS, so the next results show the
     * first visible store even if updateMap is false.
     */
    private boolean showFirstPending = false;
    /**
     * When false, the next queryStoresAt skips the network and shows cached stores instead; that
     * call sets it back to true, so the skip lasts one call.
     */
    private boolean queryAllowed = true;
    /**
     * True from construction until the first location fix arrives in queryLocationSuccess.
     */
    private boolean locating = true;
    /**
     * Carries changeSelectedType across the async location request, so queryLocationSuccess can
     * pass it to queryStoresAt as updateMap.
     */
    private boolean forceRefresh;

    public MapPresenterImpl(LocationStoreListView mapView) {
        this.mapView = mapView;
        this.storeApi = new StoreListApiImpl(mapView.getTag());
    }

    /**
     * When the category name equals the localized "all" string, no single category is chosen, so
     * the title shows the selected level-one service name instead.
     */
    private void updateSelectedTitle() {
        if (mapView.getContext().getResources().getString(R.string.all).equals(categoryName)) {
            mapView.setTitle(selectedServiceName);
        } else {
            mapView.setTitle(categoryName);
        }
    }

    /**
     * Callback from LocationHelper.requestLocation. A null location is ignored, which leaves
     * locating true and sends no query.
     */
    @Override
    public void queryLocationSuccess(Location location) {
        if (location == null) return;

        locating = false;
        userLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        mapView.setMapCenter(userLatLng);
        mapView.moveMapTo(userLatLng);
        // The fix becomes both the user position and the query center. Because it differs from
        // centerLatLng on first use, this triggers a network query.
        queryStoresAt(new LatLng(location.getLatitude(), location.getLongitude()), forceRefresh);
    }

    /**
     * With GPS on, the query waits for the async fix. With GPS off, a dialog is shown and the map
     * is centered either on LocationHelper's fallback location or, if stores are cached, on the
     * first one (the nearest by distance).
     */
    private void locateAndQuery(boolean changeSelectedType) {
        if (userLatLng != null) {
            mapView.setMapCenter(userLatLng);
        }
        if (GpsUtils.isGpsEnabled(mapView.getContext())) {
            // Saved here because the fix comes back later through queryLocationSuccess, which has
            // no parameter for it.
            forceRefresh = changeSelectedType;
            LocationHelper.getInstance(mapView.getContext()).requestLocation(this);
        } else {
            mapView.showLocationDialog();
            if (allStores.isEmpty()) {
                Location location = LocationHelper.getInstance(mapView.getContext()).getLocationOrDefault();
                userLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                // Setting centerLatLng to the same point means a later queryStoresAt at exactly
                // this point sees no change and serves the cache.
                centerLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                mapView.setMapCenter(centerLatLng);
            } else {
                // Stops the next queryStoresAt from fetching, since the map is being moved onto
                // stores already cached.
                queryAllowed = false;
                userLatLng = new LatLng(allStores.get(0).getLatitude(), allStores.get(0).getLongitude());
                centerLatLng = new LatLng(allStores.get(0).getLatitude(), allStores.get(0).getLongitude());
                showFirstPending = true;
                mapView.setMapCenter(centerLatLng);
                // A null list leaves allStores unchanged and only hands the view an empty batch of
                // new markers.
                updateStores(null, false);
            }
        }
    }

    /**
     * Rebuilds visibleStores from scratch on every call. When the view returns null bounds,
     * isStoreInBounds rejects every store and the visible list is empty.
     */
    private void filterStoresByRange() {
        if (visibleStores == null) {
            return;
        }
        visibleStores.clear();
        for (Store store : allStores) {
            if (store != null && isStoreInBounds(mapView.getMapBounds(), store)) {
                visibleStores.add(store);
            }
        }
        mapView.showNearStores(visibleStores);
    }

    /**
     * Shows the nearest store in the current bounds; an empty visible list shows nothing.
     */
    private void showFirstStore() {
        if (visibleStores == null) {
            return;
        }
        if (visibleStores.size() > 0) {
            Store store = visibleStores.get(0);
            mapView.showCurrentStore(store);
        }
    }


    @Override
    public boolean isLocating() {
        return locating;
    }

    @Override
    public void locate(boolean changeSelectedType) {
        locateAndQuery(changeSelectedType);
    }

    @Override
    public void setFiltering(boolean filtering) {
        this.filtering = filtering;
    }

    /**
     * Level-one entries get the category index as their id, and onPopSelected parses that id back
     * into serviceId. For example, picking the entry with id "2" sets serviceId to 2, and the
     * rebuild then fills level two from goodTypes.get(2). goodTypes is read from AppPrefs only on
     * the first call and cached after that.
     */
    @Override
    public void buildPopData() {
        if (goodTypes == null) {
            goodTypes = AppPrefs.getNearService();
        }
        popLevelOne.clear();
        popLevelTwo.clear();
        for (int i = 0, l = goodTypes.size(); i < l; i++) {
            CommentGoodTypeNew commentGoodType = goodTypes.get(i);
            PopSelectBean categoryBean = new PopSelectBean(String.valueOf(i), commentGoodType.getCategoryName(),
                    1, serviceId, 2);
            popLevelOne.add(categoryBean);

            // Only the expanded category contributes level-two entries, and those carry the
            // category codes used for the store query.
            if (serviceId == i) {
                List<CommentGoodTypeNew.BuziListModelsEntity> typeList = commentGoodType.getBuziListModels();
                if (typeList != null && typeList.size() > 0) {
                    for (int j = 0, l2 = typeList.size(); j < l2; j++) {
                        CommentGoodTypeNew.BuziListModelsEntity buzi = typeList.get(j);
                        PopSelectBean typeBean = new PopSelectBean(buzi.getCategoryCode(), buzi.getCategoryName(),
                                2, serviceId, 2);
                        popLevelTwo.add(typeBean);
                    }
                }
            }
        }
        mapView.showFilterPopup(popLevelOne, popLevelTwo);
    }

    /**
     * With GPS off, the store list passed in the bundle replaces the cache at once, so markers
     * show before any location is known. The query is then started with changeSelectedType true so
     * the first results show a store.
     */
    @Override
    public void initFromBundle(Bundle bundle) {
        if (bundle != null) {
            serviceId = bundle.getInt("serviceId");
            categoryCode = bundle.getString("categoryCode");
            categoryName = bundle.getString("categoryName");
            serviceName = bundle.getString("serviceName");
            cardId = bundle.getLong("cardId");
            selectedServiceName = serviceName;
            if (!GpsUtils.isGpsEnabled(mapView.getContext())) {
                // Bundle keys are read without defaults for the strings, so categoryCode and
                // categoryName may be null when the caller leaves them out.
                convertAndUpdateStores(bundle.getParcelableArrayList("storeList"));
            }
        }
        mapView.setTitle(categoryName);
        Log.d("test", "init");
        locateAndQuery(true);
    }

    @Override
    public void openStoreModule(Store store) {
        if (store == null) {
            return;
        }
        // Looks up the store module by its registry key and opens the detail screen for the
        // store's id.
        StoreModule storeModule = (StoreModule) ModuleRegistry.getInstance().get("IStoreModule");
        storeModule.openStoreDetail(mapView.getContext(), store.getStoreId());
    }


    @Override
    public void reload() {
        // Clears only the view's stores; allStores keeps its entries, so later merges still treat
        // those stores as already known.
        mapView.clearStores();
    }

    @Override
    public void setLocating(boolean locating) {
        this.locating = locating;
    }

    @Override
    public boolean isFiltering() {
        return filtering;
    }

    /**
     * A query is sent only when the point differs from centerLatLng and queryAllowed is true.
     * Otherwise the cached stores are re-filtered against the current bounds. Results are merged
     * into the cache (isAll false) instead of replacing it.
     */
    @Override
    public void queryStoresAt(LatLng latLng, boolean updateMap) {
        if (userLatLng == null) return;
        if (isLocationChanged(latLng) && queryAllowed) {
            queryAllowed = true;
            // The previous center is captured so a failed request can undo its center change.
            final LatLng previousCenter = centerLatLng;
            centerLatLng = new LatLng(latLng.latitude, latLng.longitude);
            final LatLng requestedCenter = centerLatLng;
            storeApi.queryStoresOnMap(categoryCode, centerLatLng.latitude, centerLatLng.longitude, userLatLng.latitude, userLatLng.longitude, cardId,
                    new TwlCallback<List<Store>>() {
                        @Override
                        public void onSuccess(TwlResponse<List<Store>> response) {
                            if (response == null || response.getCode() < 0) {
                                // Reference comparison: the center is restored only if no newer
                                // query has replaced centerLatLng since this request started.
                                if (centerLatLng == requestedCenter) centerLatLng = previousCenter;
                                String message = response == null ? mapView.getContext().getResources().getString(R.string.net_work_error) : response.getMsg();
                                mapView.showToast(message);
                                return;
                            }
                            List<Store> list = response.getInfo();
                            updateSelectedTitle();
                            updateStores(list, false);
                            filterStoresByRange();
                            // showFirstPending is cleared only when a store is actually shown, so
                            // an empty result keeps it for the next query.
                            if ((updateMap || showFirstPending) && !visibleStores.isEmpty()) {
                                showFirstPending = false;
                                showFirstStore();
                            }
                        }

                        @Override
                        public void onFailed(String message) {
                            if (centerLatLng == requestedCenter) centerLatLng = previousCenter;
                            mapView.showToast(TextUtils.isEmpty(message) ? mapView.getContext().getResources().getString(R.string.net_work_error) : message);
                        }
                    });
        } else {
            // Ends any one-shot skip set by locateAndQuery, so the next center change fetches
            // again.
            queryAllowed = true;
            updateStores(null, false);
            filterStoresByRange();
            if ((updateMap || showFirstPending) && !visibleStores.isEmpty()) {
                showFirstPending = false;
                showFirstStore();
            }
        }
    }

    /**
     * A bean with current index 2, or whose name contains the fixed label checked below, is a
     * final category choice: the popup closes and the store list is re-queried. Any other bean is
     * a level-one pick, which only expands that category in the popup.
     */
    @Override
    public void onPopSelected(PopSelectBean bean) {
        if (bean == null) {
            return;
        }
        if (bean.getCurrentIndex() == 2 || bean.getCurrentName().contains("全部服务")) {
            filtering = false;
            mapView.dismissFilterPopup();
            // Calls equals on categoryCode, so it must be non-null here. A code equal to either
            // the bean's id or its new service code counts as unchanged, and then only the title
            // is refreshed.
            if (!categoryCode.equals(bean.getCurrentId()) && !categoryCode.equals(bean.getNewServiceCode())) {
                final String previousCode = categoryCode;
                final String previousName = categoryName;
                // The new service code takes precedence; the bean id is used only when that code
                // is empty.
                categoryCode = TextUtils.isEmpty(bean.getNewServiceCode()) ? bean.getCurrentId() : bean.getNewServiceCode();
                categoryName = bean.getCurrentName();
                final String requestedCode = categoryCode;
                // Without both a center and a user position, the category still changes but no
                // query is sent until the next queryStoresAt.
                if (centerLatLng != null && userLatLng != null) {
                    storeApi.queryStoresOnMap(categoryCode, centerLatLng.latitude, centerLatLng.longitude, userLatLng.latitude, userLatLng.longitude,
                            cardId, new TwlCallback<List<Store>>() {
                                @Override
                                public void onSuccess(TwlResponse<List<Store>> response) {
                                    if (response == null || response.getCode() < 0) {
                                        restoreCategory(requestedCode, previousCode, previousName);
                                        mapView.showToast(response == null ? mapView.getContext().getResources().getString(R.string.net_work_error) : response.getMsg());
                                        return;
                                    }
                                    List<Store> list = response.getInfo();
                                    updateSelectedTitle();
                                    // A category change replaces the cache: the view's stores are
                                    // cleared and updateStores with isAll true empties allStores
                                    // and resets the map view.
                                    mapView.clearStores();
                                    updateStores(list, true);
                                    filterStoresByRange();
                                    if (!visibleStores.isEmpty()) {
                                        showFirstStore();
                                    }
                                }

                                @Override
                                public void onFailed(String message) {
                                    restoreCategory(requestedCode, previousCode, previousName);
                                    mapView.showToast(TextUtils.isEmpty(message) ? mapView.getContext().getResources().getString(R.string.net_work_error) : message);
                                }
                            });
                }
            } else {
                updateSelectedTitle();
            }
        } else {
            filtering = true;
            // Parses the level-one id, which buildPopData set to the category index; a non-numeric
            // id would throw NumberFormatException.
            serviceId = Integer.parseInt(bean.getCurrentId());
            selectedServiceName = bean.getCurrentName();
            buildPopData();
        }
    }

    /**
     * Rolls back only when categoryCode still equals the code this request set, so a failure never
     * undoes a newer selection.
     */
    private void restoreCategory(String requestedCode, String previousCode, String previousName) {
        if (TextUtils.equals(categoryCode, requestedCode)) {
            categoryCode = previousCode;
            categoryName = previousName;
        }
    }

    /**
     * For example, with allStores [A, B] and list [B, C], B is replaced in place, C is appended
     * and becomes the only entry in newStores, and the cache is re-sorted by distance. With isAll
     * true the cache is emptied first, so every non-null store in the list counts as new.
     */
    private void updateStores(List<Store> list, boolean isAll) {
        if (isAll) {
            allStores.clear();
        }
        newStores.clear();
        if (list == null) {
            mapView.showStoreMarkers(newStores);
            return;
        }

        for (Store store : list) {
            if (store == null) {
                continue;
            }
            int position = allStores.indexOf(store);
            if (position >= 0) {
                allStores.set(position, store);
            } else {
                newStores.add(store);
                allStores.add(store);
            }
        }

        Comparator<Store> comparator = new Comparator<Store>() {
            @Override
            public int compare(Store lhs, Store rhs) {
                // Uses the sign of the distance difference, so the sort is ascending. For example,
                // 1.5 and 0.8 give 0.7 > 0, which returns 1 and places the 0.8 store first.
                if (lhs.getDistance() - rhs.getDistance() < 0) {
                    return -1;
                } else if (lhs.getDistance() - rhs.getDistance() > 0) {
                    return 1;
                }
                return 0;
            }
        };
        Collections.sort(allStores, comparator);

        if (isAll) {
            mapView.resetMapView();
        }

        mapView.showStoreMarkers(newStores);
    }

    /**
     * Copies StoreBean_V2 fields one by one into Store objects. getOperatingObject is dereferenced
     * for each bean, so each bean must carry one. The result replaces the cache with isAll true.
     */
    private void convertAndUpdateStores(List<StoreBean_V2> list) {
        if (list == null) {
            return;
        }
        List<Store> storeList = new ArrayList<>();
        for (StoreBean_V2 bean : list) {
            Store store = new Store();
            store.setAvailableCoupon(bean.isAvailableCoupon());
            store.setStoreName(bean.getStoreName());
            store.setCommentCount(bean.getCommentCount());
            store.setImgUrl(bean.getImgUrl());
            store.setLatitude(bean.getLatitude());
            store.setLongitude(bean.getLongitude());
            store.setOrdered(bean.isOrdered());
            store.setOrderNum(bean.getOrderNum());
            store.setScore(bean.getScore());
            store.setStoreAddress(bean.getStoreAddress());
            store.setStoreId(bean.getStoreId());
            store.setStoreDistance(bean.getStoreDistance());
            store.setStoreTypeTag(bean.getStoreTypeTag());
            store.setStoreCooperationTag(bean.getStoreCooperationTag());
            store.setTagList(bean.getLabels());
            store.setTitle(bean.getOperatingObject().getOperatingTime());
            store.setCode(bean.getOperatingObject().getOperatingStatus());
            store.setName(bean.getOperatingObject().getOperatingText());
            store.setBuinessTime(bean.getOperatingObject().getOpenBusinessTime());
            storeList.add(store);
        }
        updateStores(storeList, true);
    }

    @Override
    public void selectStore(Store store) {
        mapView.showCurrentStore(store);
    }

    @Override
    public void detach() {
    }

    /**
     * A null point never counts as moved, and a null centerLatLng always does, so the first query
     * after construction always fetches.
     */
    private boolean isLocationChanged(LatLng latLng) {
        // A move that changes either latitude or longitude counts as changed.
        return latLng != null && (centerLatLng == null || latLng.latitude != centerLatLng.latitude || latLng.longitude != centerLatLng.longitude);
    }

    /**
     * Public so the rule is the same one used by filterStoresByRange. Either argument null means
     * "not in bounds".
     */
    public boolean isStoreInBounds(LatLngBounds bounds, Store store) {
        if (bounds == null || store == null) {
            return false;
        }
        LatLng latLng = new LatLng(store.getLatitude(), store.getLongitude());
        return bounds.contains(latLng);
    }
}
