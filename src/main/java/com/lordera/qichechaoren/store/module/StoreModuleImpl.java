package com.lordera.qichechaoren.store.module;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evvatro.map.Location;
import com.lordera.qichechaoren.framework.base.net.Callback;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.Distributions;
import com.lordera.qichechaoren.framework.entity.ServiceCategoryNum;
import com.lordera.qichechaoren.framework.entity.SimpleGoods;
import com.lordera.qichechaoren.framework.entity.Store;
import com.lordera.qichechaoren.framework.entity.StoreAppointmentBean;
import com.lordera.qichechaoren.framework.entity.StoreBean_V2;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.entity.new_store.NewStoreDetailBean;
import com.lordera.qichechaoren.framework.entity.new_store.NewStoreListBean;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderRo;
import com.lordera.qichechaoren.framework.request.HttpRequestProxy;
import com.lordera.qichechaoren.framework.service.store.StoreModule;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.store.remote.StoreDetailApiImpl;
import com.lordera.qichechaoren.store.remote.StoreListApiImpl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * The store module registered under "IStoreModule": it opens the store screens and answers the
 * store data calls other modules make. Screens are named by class, as a router does, so the
 * module stands apart from the screens it opens.
 */
public class StoreModuleImpl implements StoreModule {

    private static final String SCREENS = "com.lordera.qichechaoren.store.store.ui.";
    static final String STORE_DETAIL = SCREENS + "activity.StoreDetailActivity";
    static final String STORE_SERVICES = SCREENS + "activity.StoreDetailServiceNewActivity";
    static final String STORE_DETAIL_V3 = SCREENS + "activity.StoreDetailActivity_V3";
    static final String CATEGORY_STORES = SCREENS + "activity.StoreServiceListActivity";
    static final String STORE_MALL = SCREENS + "activity.StoreDetailMarketActivity";
    static final String STORE_MAP = SCREENS + "activity.BMapActivity";
    static final String STORES_ON_MAP = "com.lordera.qichechaoren.store.store.map.view.LocationStoreListActivity";
    /** The event the nearby-stores tab reloads on. */
    static final String REFRESH_STORES_EVENT = "com.lordera.qichechaoren.framework.event.RefreshStoreEvent";

    private boolean storeFlag;

    @Override
    public String getKey() {
        return "IStoreModule";
    }

    /** The nearby-stores tab of the main screen. */
    @Override
    public Fragment getStoreListFragment() {
        return fragment(SCREENS + "fragment.NearStoreFragmentV3");
    }

    /** The store chooser used for free checks (maintenance). */
    @Override
    public Fragment getBaoYangNearStoreChooseFragment() {
        return fragment(SCREENS + "fragment.BaoYangNearStoreChooseFragment");
    }

    /** The plain store chooser used for delivery. */
    @Override
    public Fragment getNearStoreChooseFragment() {
        return fragment(SCREENS + "fragment.NearStoreChooseFragment");
    }

    /** The collected stores. */
    @Override
    public Fragment getCollectFragment() {
        return fragment(SCREENS + "activity.StoreCollectionFragment");
    }

    /** The stores a card can be used at; the caller sets the arguments (CARD_DATA, title). */
    @Override
    public Fragment createStoreListFragment() {
        Fragment fragment = fragment(SCREENS + "fragment.CardStoreListFragment");
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void openStoreById(Context context, long id) {
        NewStoreListBean bean = new NewStoreListBean();
        bean.setId(String.valueOf(id));
        openDetail(context, bean, 0, false);
    }

    /**
     * RouteHelper.openStoreList: a store id (the store page's mall row) opens that store's mall; a service
     * name (我的爱车's 去洗车: "洗车") opens the stores for it, as the home page's named elements do.
     */
    @Override
    public void openStoreMallOrServiceStores(Context context, String storeIdOrService) {
        if (storeIdOrService != null && !storeIdOrService.matches("\\d+")) {
            openStoreServiceList(context, "-15", storeIdOrService);
            return;
        }
        Intent intent = new Intent().setClassName(context, STORE_MALL);
        intent.putExtra("storeId", storeIdOrService);
        start(context, intent);
    }

    /** The stores on a map. */
    @Override
    public void openStoreListOnMap(Context context) {
        start(context, new Intent().setClassName(context, STORES_ON_MAP));
    }

    @Override
    public void searchStores(Context context, String tag, UserCar car, List<ServiceCategoryNum> categories,
                             String serviceSkuIds, String storeType, List<SimpleGoods> goods, long cardId,
                             List<String> storeIds, long promotionId, TwlCallback<List<StoreBean_V2>> callback) {
        Location location = com.evvatro.map.LocationHelper.getInstance(context).getLocationOrDefault();
        Map<String, Object> params = new HashMap<>();
        params.put("latitude", location.getLatitude());
        params.put("longitude", location.getLongitude());
        params.put("cityId", AppPrefs.getMyCity().getId());
        if (car != null) {
            params.put("carId", car.getId());
        }
        Gson gson = new Gson();
        if (categories != null) {
            params.put("serviceCategoryNums", gson.toJson(categories));
        }
        params.put("serviceSkuIds", serviceSkuIds == null ? "" : serviceSkuIds);
        params.put("storeType", storeType == null ? "" : storeType);
        if (goods != null) {
            params.put("goods", gson.toJson(goods));
        }
        params.put("cardId", cardId);
        if (storeIds != null) {
            params.put("storeIds", gson.toJson(storeIds));
        }
        params.put("promotionId", promotionId);
        new StoreListApiImpl(tag).queryStoreList(params, callback);
    }

    @Override
    public void loadStoreDetail(String tag, Context context, String storeId, TwlCallback<NewStoreDetailBean> callback) {
        new StoreDetailApiImpl(tag).queryStoreDetailAt(context, storeId, callback);
    }

    @Override
    public void loadAppointments(String storeId, String tag, TwlCallback<List<StoreAppointmentBean>> callback) {
        new StoreDetailApiImpl(tag).queryAppointments(storeId, callback);
    }

    @Override
    public void setStoreFlag(boolean isFlag) {
        storeFlag = isFlag;
    }

    /** The stores for one service category ("-15" and a name from the home page, or a scheme key and value). */
    @Override
    public void openStoreServiceList(Context context, String categoryCode, String categoryName) {
        Intent intent = new Intent().setClassName(context, CATEGORY_STORES);
        intent.putExtra("categoryCode", categoryCode);
        intent.putExtra("categoryName", categoryName);
        start(context, intent);
    }

    @Override
    public void openStoreDetail(Context context, long storeId) {
        openStoreById(context, storeId);
    }

    /** Store detail in "choose this store" mode. */
    @Override
    public void openStoreDetailToChoose(Context context, NewStoreListBean store, String carCategoryId, boolean isButtonEnable, int fromStoreOrSelectStore) {
        openDetail(context, store, fromStoreOrSelectStore, isButtonEnable);
    }

    @Override
    public void openStoreDetail(Context context, NewStoreListBean store) {
        openDetail(context, store, 0, false);
    }

    @Override
    public void openStoreDetail(Context context, NewStoreListBean store, String categoryCode, String categoryName) {
        openDetail(context, store, 0, false);
    }

    @Override
    public void refreshStores() {
        EventBus.getDefault().post(instance(REFRESH_STORES_EVENT));
    }

    @Override
    public void openStoreAddress(Context context, OrderRo.Address address, Location userLocation) {
        if (address == null) {
            return;
        }
        openMap(context, address.getName(), address.getAddress(), new Location(address.getLat(), address.getLng()), userLocation);
    }

    @Override
    public void openStoreForOrder(Context context, OrderRo order, Location userLocation) {
        if (order == null) {
            return;
        }
        openStoreAddress(context, order.getAddressRo(), userLocation);
    }

    @Override
    public void openStoreDetailPage(Activity activity, NewStoreListBean store) {
        openDetail(activity, store, 0, false);
    }

    /** From the user's position (first) to the store (second). */
    @Override
    public void navigateToStore(Context context, Location userLocation, Location storeLocation, String storeName, String storeAddr) {
        openMap(context, storeName, storeAddr, storeLocation, userLocation);
    }

    /** A store's services, opened on one category. */
    @Override
    public void openStoreServices(Activity activity, String storeId, String categoryCode) {
        NewStoreDetailBean store = new NewStoreDetailBean();
        store.setStoreId(storeId);
        Intent intent = new Intent().setClassName(activity, STORE_SERVICES);
        intent.putExtra("store", store);
        intent.putExtra("categoryCode", categoryCode);
        start(activity, intent);
    }

    /** A store picked on the map, shown on the map from the user's location. */
    @Override
    public void navigateToStore(Context context, Store store, Location userLocation) {
        if (store == null) {
            return;
        }
        openMap(context, store.getStoreName(), store.getStoreAddress(),
                new Location(store.getLatitude(), store.getLongitude()), userLocation);
    }

    /** Store detail by bean (JumpHelper: an element naming a store id). */
    public void openStore(Context context, NewStoreListBean storeBean) {
        openDetail(context, storeBean, 0, false);
    }

    @Override
    public void openStoreDetail(Context context, StoreBean_V2 store, String carId, boolean isButtonEnable, int fromStoreOrSelectStore) {
        Intent intent = new Intent().setClassName(context, STORE_DETAIL_V3);
        intent.putExtra("store", store);
        intent.putExtra("carId", carId);
        intent.putExtra("is_button_enable", isButtonEnable);
        intent.putExtra("fromStoreOrSelectStore", fromStoreOrSelectStore);
        start(context, intent);
    }

    private void openDetail(Context context, NewStoreListBean bean, int fromStoreOrSelectStore, boolean buttonEnable) {
        Intent intent = new Intent().setClassName(context, STORE_DETAIL);
        intent.putExtra("store", bean);
        intent.putExtra("fromStoreOrSelectStore", fromStoreOrSelectStore);
        intent.putExtra("is_button_enable", buttonEnable);
        start(context, intent);
    }

    private void openMap(Context context, String name, String address, Location store, Location user) {
        Intent intent = new Intent().setClassName(context, STORE_MAP);
        intent.putExtra("storeName", name);
        intent.putExtra("storeAddress", address);
        if (store != null) {
            intent.putExtra("latitude", store.getLatitude());
            intent.putExtra("longitude", store.getLongitude());
        }
        if (user != null) {
            intent.putExtra("curlat", user.getLatitude());
            intent.putExtra("curlon", user.getLongitude());
        }
        start(context, intent);
    }

    /** The store search (its city is the user's chosen city, the one the buy dialog passes), answered to a Callback. */
    @Override
    public void getChooseStoreFirst(Context context, String tag, long cityId, List<ServiceCategoryNum> categories, String serviceSkuIds,
                                    String storeType, List<SimpleGoods> goods, long cardId, List<String> storeIds, long promotionId,
                                    Callback<List<StoreBean_V2>> callback) {
        searchStores(context, tag, null, categories, serviceSkuIds, storeType, goods, cardId, storeIds, promotionId, answerTo(callback));
    }

    @Override
    public void getStoreDelivery(Context context, String tag, StoreBean_V2 store, List<SimpleGoods> goods, long promotionId,
                                 Callback<List<Distributions>> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("storeId", store.getStoreId());
        params.put("goods", new Gson().toJson(goods));
        params.put("promotionId", promotionId);
        new HttpRequestProxy(tag).request(2, ApiUrls.STORE_DELIVERY, params,
                new TypeToken<TwlResponse<List<Distributions>>>() {
                }.getType(), answerTo(callback));
    }

    private static <T> TwlCallback<T> answerTo(final Callback<T> callback) {
        return new TwlCallback<T>() {
            @Override
            public void onSuccess(TwlResponse<T> response) {
                callback.onSuccess(response);
            }

            @Override
            public void onFailed(String error) {
                callback.onFailed(error);
            }
        };
    }

    private static Fragment fragment(String className) {
        return (Fragment) instance(className);
    }

    private static Object instance(String className) {
        try {
            return Class.forName(className).newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("store class missing: " + className, e);
        }
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
