/*
 * Declares the store module's contract, which is looked up by KEY and extends IModule. Data
 * requests such as getStoreDelivery and getStoreAppointment return void and hand their lists to a
 * typed Callback. The four Fragment getters give hosts embeddable views. The remaining void
 * methods take a Context or Activity and are split across many overloads. With that many overloads
 * of openStoreDetail and gotoNavigator, the static types of the arguments decide which
 * implementation runs.
 */
package com.lordera.qichechaoren.framework.modules.store;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.evvatro.map.Location;
import com.lordera.qichechaoren.framework.base.BaseFragment;
import com.lordera.qichechaoren.framework.base.net.Callback;
import com.lordera.qichechaoren.framework.entity.Distributions;
import com.lordera.qichechaoren.framework.entity.ServiceBean;
import com.lordera.qichechaoren.framework.entity.ServiceCategoryNum;
import com.lordera.qichechaoren.framework.entity.ServiceItemBean;
import com.lordera.qichechaoren.framework.entity.SimpleGoods;
import com.lordera.qichechaoren.framework.entity.Store;
import com.lordera.qichechaoren.framework.entity.StoreAppointmentBean;
import com.lordera.qichechaoren.framework.entity.StoreBean_V2;
import com.lordera.qichechaoren.framework.entity.StoreDetailBean;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.modules.IModule;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderRo;

import java.util.List;

public interface IStoreModule extends IModule {

    public static final String KEY = "IStoreModule";

    /**
     * promotionId is the only long among the parameters, and the delivery list comes back only
     * through callback.
     */
    void getStoreDelivery(Context context, String tag,
                          StoreBean_V2 store, List<SimpleGoods> goods, long promotionId, Callback<List<Distributions>> callback);


    void getStoreAppointment(String address, String storeId, final Callback<List<StoreAppointmentBean>> callback);

    /**
     * final on an interface method's parameters is not part of the signature and binds no
     * implementation. Results arrive through callback.
     */
    void getChooseStoreFirst(Context context, String tag, UserCar car, final List<ServiceCategoryNum> categories, String serviceSkuIds, String storeType, final List<SimpleGoods> goods, long cardId, final List<String> storeIds, long promotionId, final Callback<List<StoreBean_V2>> callback);

    void beginRefreshData(boolean days);

    void dismissPop();

    void jumpCommentStoreInformation(Context context, StoreDetailBean storeDetailBean, int mProductAttr);

    void openStoreDetail(Context context, StoreBean_V2 storeVo2, int product);

    void clearCityAndService();


    void openStoreDetail(Context context, StoreBean_V2 storeVo2);

    void openStoreDetail(Context context, StoreBean_V2 storeVo2, int product,
                                int productTab, int i);

    void openStoreDetail(Context context, long storeId);

    /**
     * carType, carId and id are three adjacent longs, so a swapped argument still compiles and
     * reaches the wrong parameter.
     */
    void openStoreDetail(Context context, StoreBean_V2 storeVo2, boolean isPkg,
                                int mProductTab, long carType, long carId, long id, String brand);


    /**
     * Activity extends Context, so an argument whose static type is Activity picks this overload.
     * The same object held in a Context variable picks the Context overload above.
     */
    void openStoreDetail(Activity activity, StoreBean_V2 storeVo2);

    /**
     * This overload and the one taking (String, boolean, int) share a String third parameter. The
     * fourth argument's type selects between them.
     */
    void openStoreDetail(Context context, StoreBean_V2 storeVo2, String carType,
                        String brand);

    /**
     * These getters return the support-library Fragment. getStoreCollection instead declares
     * BaseFragment.
     */
    Fragment getNearStoreChooseFragment();

    Fragment getBaoYangNearStoreChooseFragment();

    Fragment getCardNearFragment();

    Fragment getNearStoreFragment();

    BaseFragment getStoreCollection();

    void openStoreDetail(Context context, StoreBean_V2 storeVo2, String carType,
                        boolean isPkg, int mProductTab);

    void openStoreDetail(Context context, StoreBean_V2 storeVo2, boolean isPkg,
                        int mProductTab);

    void openServiceIntroductionPage(Context context, String goodsBean, String type, String carType,
                                     int category, ServiceBean service, ServiceItemBean serviceItem,
                                     StoreDetailBean storeDetail);

    void openStoreList(Context context, String categoryCode, String categoryName);
    void openStoreList(Context context, String hotService);

    void jumpBaiduNavigateFromShopMap(Context context, Store data, Location default_location);

    /**
     * currentLat and currentLng are Strings here, while jumpBaiduNavigator and openBmapPage take
     * coordinates as doubles.
     */
    void openStoreNavigate(Context context, List<StoreBean_V2> list, int index,
                           String currentLat, String currentLng, String city, long storeId);

    void jumpBaiduNavigator(@NonNull Context context, @NonNull StoreDetailBean storeDetailBean,
                            double currentLat, double currentLng);

    void gotoLocationStoreListPage(Context context);

    void gotoNavigator(@NonNull Context context, @NonNull Location from, @NonNull Location to,
                       @NonNull String state, @NonNull String code);

    /**
     * Four adjacent doubles (lat, lng, destination_lat, destination_lng) mean a swapped coordinate
     * compiles silently.
     */
    void openBmapPage(Context context, String param, String content, double lat, double lng,
                            double destination_lat, double destination_lng);

    /**
     * This overload and the next differ only in their second parameter. A bare null literal there
     * is ambiguous between OrderRo.Address and OrderRo and will not compile.
     */
    void gotoNavigator(@NonNull Context context, @NonNull OrderRo.Address address, @NonNull Location location);

    void gotoNavigator(@NonNull Context context, @NonNull OrderRo orderRo, @NonNull Location location);

    void washCarCouponsStoreList(Context context);

    void openStoreServiceList(Activity activity, String storeId, String categoryCode);
}
