package com.lordera.qichechaoren.framework.service.store;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.evvatro.map.Location;
import com.lordera.qichechaoren.framework.base.net.Callback;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.Distributions;
import com.lordera.qichechaoren.framework.entity.ServiceCategoryNum;
import com.lordera.qichechaoren.framework.entity.SimpleGoods;
import com.lordera.qichechaoren.framework.entity.Store;
import com.lordera.qichechaoren.framework.entity.StoreAppointmentBean;
import com.lordera.qichechaoren.framework.entity.StoreBean_V2;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.entity.new_store.NewStoreDetailBean;
import com.lordera.qichechaoren.framework.entity.new_store.NewStoreListBean;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderRo;
import com.lordera.qichechaoren.framework.module.KeyProvider;

import java.util.List;

/**
 * 门店模块接口
 */
public interface StoreModule extends KeyProvider {


    /**
     * 获取门店相关Fragment
     */

    Fragment getStoreListFragment();

    /** The stores a card can be used at; the host sets its arguments (CARD_DATA, storeList, title). */
    Fragment createStoreListFragment();

    /** The signed-in user's collected stores. */
    Fragment getCollectFragment();

    /**
     * The store chooser for free checks (maintenance); the next getter is the plain one for delivery.
     */
    Fragment getBaoYangNearStoreChooseFragment();

    Fragment getNearStoreChooseFragment();

    /**
     * 根据 storeId 跳转到门店详情
     */
    void openStoreById(Context context, long id);

    /**
     * 门店 id 打开该门店的商城，服务名打开提供该服务的门店列表
     */
    void openStoreMallOrServiceStores(Context context, String storeIdOrService);

    /**
     * 打开地图上的门店列表
     */
    void openStoreListOnMap(Context context);

    /**
     * 查询门店列表
     */
    void searchStores(Context context, String tag, UserCar car, List<ServiceCategoryNum> categories, String serviceSkuIds, String storeType, List<SimpleGoods> goods, long cardId, List<String> storeIds, long promotionId, TwlCallback<List<StoreBean_V2>> callback);

    /**
     * 获取门店详情
     *
     * @param tag      请求标签
     * @param context  上下文
     * @param storeId  门店ID
     * @param callback NewStoreDetailBean，门店详情
     */
    void loadStoreDetail(String tag, Context context, String storeId, TwlCallback<NewStoreDetailBean> callback);

    /**
     * 获取门店预约时间网络请求
     *
     * @param storeId  门店ID
     * @param tag      请求标签
     * @param callback TwlCallback，回调
     */
    void loadAppointments(String storeId, String tag, TwlCallback<List<StoreAppointmentBean>> callback);

    /**
     * There is no matching getter here, so callers cannot read the flag back through this
     * interface.
     */
    void setStoreFlag(boolean isFlag);

    /**
     * The stores for one service category, by its code and name.
     */
    void openStoreServiceList(Context context, String categoryCode, String categoryName);

    /**
     * Store detail by store id, the same page as openStoreById.
     */
    void openStoreDetail(Context context, long storeId);

    /**
     * Store detail in "choose this store" mode: whether its choose button is enabled and where it
     * is opened from (1: the store chooser).
     */
    void openStoreDetailToChoose(Context context, NewStoreListBean store, String carCategoryId, boolean isButtonEnable, int fromStoreOrSelectStore);

    /**
     * Store detail.
     */
    void openStoreDetail(Context context, NewStoreListBean store);

    /**
     * Store detail, with the service category it is opened from (code and name).
     */
    void openStoreDetail(Context context, NewStoreListBean store, String categoryCode, String categoryName);

    void refreshStores();

    /**
     * The store's address on the map, from the user's location. The address is typed as
     * OrderRo.Address, the type nested in the order bean.
     */
    void openStoreAddress(Context context, OrderRo.Address address, Location userLocation);

    /**
     * The order's store address on the map, from the user's location.
     */
    void openStoreForOrder(Context context, OrderRo order, Location userLocation);

    /**
     * Store detail. Takes an Activity, not a Context like most methods here.
     */
    void openStoreDetailPage(Activity activity, NewStoreListBean store);

    /**
     * From the user's location (first) to the store (second).
     */
    void navigateToStore(Context context, Location userLocation, Location storeLocation, String storeName, String storeAddr);

    /**
     * A store's services, opened on one category. Takes an Activity.
     */
    void openStoreServices(Activity activity, String storeId, String categoryCode);

    /**
     * A store picked on the map, shown on the map from the user's location.
     */
    void navigateToStore(Context context, Store store, Location userLocation);

    /**
     * A store's service detail page in the store-choosing mode: the car it is chosen for, whether
     * its choose button is enabled and where it is opened from (1: the store chooser).
     */
    void openStoreDetail(Context context, StoreBean_V2 store, String carId, boolean isButtonEnable, int fromStoreOrSelectStore);

    // ---- also called through this key (the goods buy dialog's store and services) ----

    /** The stores of a city offering goods with their services, nearest first (the buy dialog takes the first). */
    void getChooseStoreFirst(Context context, String tag, long cityId, List<ServiceCategoryNum> categories, String serviceSkuIds,
                             String storeType, List<SimpleGoods> goods, long cardId, List<String> storeIds, long promotionId,
                             Callback<List<StoreBean_V2>> callback);

    /** The ways a store delivers the goods in their quantities. */
    void getStoreDelivery(Context context, String tag, StoreBean_V2 store, List<SimpleGoods> goods, long promotionId,
                          Callback<List<Distributions>> callback);
}
