package com.lordera.qichechaoren.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lordera.qichechaoren.bean.UserCar;
import com.lordera.qichechaoren.car.category.BrandSelectActivity;
import com.lordera.qichechaoren.car.category.BrandSelectByEventBusJumpStrategy;
import com.lordera.qichechaoren.car.category.BrandSelectForH5SelectBrandJumpStrategy;
import com.lordera.qichechaoren.car.category.BrandSelectForMaintenanceAddCarJumpStrategy;
import com.lordera.qichechaoren.car.category.BrandSelectForTireAddCarJumpStrategy;
import com.lordera.qichechaoren.car.category.BrandSelectJumpStrategy;
import com.lordera.qichechaoren.car.category.OldCarPickerEditor;
import com.lordera.qichechaoren.car.model.bean.Spec;
import com.lordera.qichechaoren.car.tire.SelectTireSpecJumpStrategy;
import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.entity.MaintenanceArg;
import com.lordera.qichechaoren.framework.util.CustomerServiceDialog;
import com.lordera.qichechaoren.framework.util.JsonUtils;
import com.lordera.qichechaoren.store.ui.OrderConfirmJumpStrategy;

/** The older pages' router: opens the older car pickers and pages, or the program's page for the same job. */
public final class OrderNavigator {
    private OrderNavigator() {
    }

    static com.lordera.qichechaoren.framework.entity.UserCar programCar(UserCar car) {
        return JsonUtils.fromJson(JsonUtils.toJson(car), com.lordera.qichechaoren.framework.entity.UserCar.class);
    }

    /** The brand picker; the chosen car goes back by events (UserCarEvent). */
    public static void openBrandSelect(Context context) {
        openBrandSelect(context, new BrandSelectByEventBusJumpStrategy());
    }

    /** The brand picker; the strategy decides what follows the chosen series. */
    public static void openBrandSelect(Context context, BrandSelectJumpStrategy strategy) {
        context.startActivity(new Intent(context, BrandSelectActivity.class).putExtra("brandSelectJumpStrategy", strategy));
    }

    /** Maintenance for the car (the program's maintenance, which first asks to complete a car that lacks its model). */
    public static void openMaintenance(Activity activity, UserCar car, MaintenanceArg arg, boolean unused) {
        RouteHelper.openMaintenanceForCar(activity, programCar(car), arg == null ? new MaintenanceArg() : arg);
    }

    /** How to find a detail of the car: the hint, and the service phone to call. */
    public static void showHelpDialog(Context context, String phone, String title) {
        CustomerServiceDialog.showCallDialog(context, phone, title, title);
    }

    /** The tyre sizes of the car (the program's tyre-size page); the strategy was the older page's follow-up. */
    public static void openTireSpecWithCar(Activity activity, UserCar car, SelectTireSpecJumpStrategy strategy) {
        RouteHelper.openTireSpecForCar(activity, programCar(car));
    }

    /** The tyre page of the car. */
    public static void openTireWithCar(Activity activity, UserCar car) {
        RouteHelper.openTire(activity, programCar(car));
    }

    /** The tyres of one size for the car. */
    public static void openTireList(Activity activity, UserCar car, Spec spec, String tireSpecId, OrderConfirmJumpStrategy strategy) {
        RouteHelper.openTireList(activity, car.getCarCategoryId(), spec == null ? tireSpecId : spec.getTyreSpec());
    }

    /** A tyre's goods page for the car and its size (the older order-confirm strategy is no store to take along). */
    public static void openTireDetail(Activity activity, long itemId, UserCar car, String tyreSpec, OrderConfirmJumpStrategy strategy) {
        RouteHelper.openTireGoodsDetail(activity, itemId, car == null ? null : programCar(car), tyreSpec, null);
    }

    /** The H5 flow's car picker had no car: a new one is chosen, and handed to the page by the H5 event. */
    public static void openCarSelectH5(Activity activity) {
        openBrandSelect(activity, new BrandSelectForH5SelectBrandJumpStrategy());
    }

    /** Maintenance without a car: one is chosen first, then its maintenance opens. */
    public static void openMaintenance(Activity activity, MaintenanceArg arg) {
        openBrandSelect(activity, new BrandSelectForMaintenanceAddCarJumpStrategy(arg));
    }

    public static void openMaintenanceWithCar(Activity activity, UserCar car, MaintenanceArg arg) {
        openMaintenance(activity, car, arg, false);
    }

    /** Tyres without a car: one is chosen and kept first. */
    public static void openTire(Activity activity) {
        openBrandSelect(activity, new BrandSelectForTireAddCarJumpStrategy());
    }

    /** Tyre sizes without a car: a car is chosen first, the strategy takes it on. */
    public static void openTireSpec(Activity activity, BrandSelectJumpStrategy strategy) {
        openBrandSelect(activity, strategy);
    }

    /** A car's details to edit. */
    public static void openCarEdit(Activity activity, UserCar car) {
        activity.startActivity(new Intent(activity, com.lordera.qichechaoren.car.center.CarDetailActivity.class).putExtra("userCar", car));
    }

    public static void toEditCar(Activity activity, UserCar car) {
        openCarEdit(activity, car);
    }

    /** A new car. */
    public static void toAddCar(Context context) {
        context.startActivity(new Intent(context, com.lordera.qichechaoren.car.center.AddCarActivity.class).putExtra("UserCar", new UserCar()));
    }

    /** The older tyre page's routes: the tyres of one size, a link, the car picker, a car's details, a new car, the sizes. */
    public static void startTireList(Activity activity, UserCar car, long categoryId, String tyreSpec) {
        openTireList(activity, car, null, tyreSpec, null);
    }

    public static void startTireList(Activity activity, UserCar car, long categoryId, com.lordera.qichechaoren.framework.oldsupport.car.model.bean.Spec spec) {
        startTireList(activity, car, categoryId, spec.getTyreSpec());
    }

    /** A paid order's page (its number names it), through the order module. */
    public static void openOrderDetail(Context context, long orderId, String orderNo, boolean paySuccessNeedEvaluation, boolean needServiceCost) {
        orderModule().openOrderDetail(context, orderNo, false);
    }

    /** A paid order's result: its page. */
    public static void openOrderResult(Context context, long orderId, String orderNo) {
        orderModule().openOrderDetail(context, orderNo, false);
    }

    /** A paid order's page given by its web address. */
    public static void openOrderDetailWithUrl(Context context, long orderId, String orderNo, boolean paySuccessNeedEvaluation, boolean needServiceCost, String url) {
        openUrl(context, url);
    }

    private static com.lordera.qichechaoren.framework.service.order.OrderModule orderModule() {
        return (com.lordera.qichechaoren.framework.service.order.OrderModule) com.lordera.qichechaoren.framework.service.locator.ModuleRegistry
                .getInstance().get("IOrderModule");
    }

    public static void openUrl(Context context, String url) {
        toWebView(context, url);
    }

    public static void startCarSelect(Activity activity, int closeType) {
        activity.startActivity(new Intent(activity, com.lordera.qichechaoren.car.center.CarSelectActivity.class)
                .putExtra("carSelectJumpStrategy", new com.lordera.qichechaoren.car.center.CarSelectTireJumpStrategy()));
    }

    public static void startCarDetail(Activity activity, UserCar car, int closeType, String from) {
        openCarEdit(activity, car);
    }

    public static void startAddCar(Activity activity) {
        toAddCar(activity);
    }

    public static void startTireSizeSelect(Activity activity, com.lordera.qichechaoren.framework.oldsupport.car.model.bean.Spec spec) {
        RouteHelper.openTireSpecForCar(activity, programCar(CacheUtils.getUserCar() == null ? new UserCar() : CacheUtils.getUserCar()));
    }

    /** The stores offering a service (e.g. 洗车). */
    public static void toStoreList(Context context, String serviceType) {
        RouteHelper.openStoreList(context, serviceType);
    }

    public static void toWebView(Context context, String url) {
        RouteHelper.openWebPage(context, url);
    }

    /** The violation-query cities, the given ones chosen; the choice comes back as CitySelectedEvent. */
    public static void openCitySelect(Activity activity, java.util.List<com.lordera.qichechaoren.car.illegal.bean.IllegalCityRule> cities) {
        com.lordera.qichechaoren.framework.entity.UserCar car = new com.lordera.qichechaoren.framework.entity.UserCar();
        java.util.List<com.lordera.qichechaoren.framework.oldsupport.car.illegal.bean.IllegalCityRule> chosen = new java.util.ArrayList<>();
        if (cities != null) {
            for (Object city : cities) {
                chosen.add(JsonUtils.fromJson(JsonUtils.toJson(city), com.lordera.qichechaoren.framework.oldsupport.car.illegal.bean.IllegalCityRule.class));
            }
        }
        car.setCityList(chosen);
        // as the program opens it: the violation module syncs the city rules first
        ((com.lordera.qichechaoren.framework.service.car.CarModule) com.lordera.qichechaoren.framework.service.locator.ModuleRegistry
                .getInstance().get("IIllegalModule")).gotoIllegalCitySelectPage(activity, car);
    }

    /** The brand picker, the car going back by events. */
    public static void openCarBrand(Activity activity) {
        openBrandSelect(activity);
    }

    /** The displacement and year of a series; the levels come back as CarCategoryListEvent. */
    public static void openCarCategory(Activity activity, long seriesId) {
        activity.startActivity(new Intent(activity, com.lordera.qichechaoren.car.category.DisplacementYearSelectActivity.class)
                .putExtra("carCategoryId", seriesId));
    }

    /** The user's car list, on the car with this id. */
    public static void openCarPage(Activity activity, int carId) {
        activity.startActivity(new Intent(activity, com.lordera.qichechaoren.car.center.CarManageActivity.class).putExtra("carId", carId));
    }

    public static void toCarBrandSelect(Activity activity) {
        openBrandSelect(activity);
    }

    public static void toBrandList(Activity activity) {
        openBrandSelect(activity);
    }

    public static void toSelectBrand(Activity activity) {
        openBrandSelect(activity);
    }

    public static void toDisplacementYearList(Activity activity, long seriesId) {
        openCarCategory(activity, seriesId);
    }

    public static void toDisplacementYear(Activity activity, long seriesId) {
        openCarCategory(activity, seriesId);
    }

    public static void toSelectDisplacementYear(Activity activity, long seriesId) {
        openCarCategory(activity, seriesId);
    }

    public static void openDisplacementSelect(Activity activity, long seriesId) {
        openCarCategory(activity, seriesId);
    }

    /** The sale models of a year; the pick comes back as SaleModelEvent. */
    public static void toSaleModelList(Activity activity, long yearId) {
        openLevel(activity, com.lordera.qichechaoren.car.category.view.SaleModelSelectActivity.class, yearId, OldCarPickerEditor.SALE_MODEL);
    }

    public static void toSaleModel(Activity activity, long yearId) {
        toSaleModelList(activity, yearId);
    }

    public static void toSelectSaleModel(Activity activity, long yearId) {
        toSaleModelList(activity, yearId);
    }

    public static void openSaleModelSelect(Activity activity, long yearId) {
        toSaleModelList(activity, yearId);
    }

    /** The engines of a sale model; the pick comes back as CarAttrEvent. */
    public static void toEngineModelList(Activity activity, long saleModelId) {
        openLevel(activity, com.lordera.qichechaoren.car.category.view.EngineModelSelectActivity.class, saleModelId, OldCarPickerEditor.ENGINE);
    }

    public static void toEngineModel(Activity activity, long saleModelId) {
        toEngineModelList(activity, saleModelId);
    }

    public static void toSelectEngineModel(Activity activity, long saleModelId) {
        toEngineModelList(activity, saleModelId);
    }

    public static void openEngineSelect(Activity activity, long saleModelId) {
        toEngineModelList(activity, saleModelId);
    }

    private static void openLevel(Activity activity, Class<?> page, long parentId, int level) {
        activity.startActivity(new Intent(activity, page).putExtra("carLevelParentId", parentId)
                .putExtra("untilLevel", level).putExtra("carLevelEditor", new OldCarPickerEditor(level)));
    }

    public static void toCityList(Activity activity, java.util.List<com.lordera.qichechaoren.car.illegal.bean.IllegalCityRule> cities) {
        openCitySelect(activity, cities);
    }

    /** A placed order's payment (its cashier), through the order module. */
    /**
     * The store's page (the store module's detail page) for a row of the older store lists;
     * fromStoreOrSelectStore 1 lets the page pick the store for an order. The preset service and
     * the last flag the older lists pass are not read by that page.
     */
    public static void openStoreDetail(Context context, com.lordera.qichechaoren.store.data.model.StoreBean store,
                                       int fromStoreOrSelectStore, int carId, int serviceId, int flag) {
        com.lordera.qichechaoren.framework.entity.StoreBean_V2 bean = new com.lordera.qichechaoren.framework.entity.StoreBean_V2();
        bean.setStoreId(store.getStoreId());
        bean.setStoreName(store.getStoreName());
        bean.setStoreAddress(store.getStoreAdd());
        ((com.lordera.qichechaoren.framework.service.store.StoreModule) com.lordera.qichechaoren.framework.service.locator.ModuleRegistry
                .find("IStoreModule")).openStoreDetail(context, bean, carId == -1 ? null : String.valueOf(carId),
                fromStoreOrSelectStore == 1, fromStoreOrSelectStore);
    }

    public static void openOrder(Context context, long orderId, String orderNo, boolean paySuccessNeedEvaluation, boolean needServiceCost) {
        ((com.lordera.qichechaoren.framework.service.order.OrderModule) com.lordera.qichechaoren.framework.service.locator.ModuleRegistry
                .getInstance().get("IOrderModule")).openCashierDesk(context, String.valueOf(orderId), orderNo, "", paySuccessNeedEvaluation, needServiceCost);
    }

    /** A store's page (the program's store page, by the store's id); the home row's id is not sent on. */
    public static void openStore(Context context, com.lordera.qichechaoren.bean.StoreBean store, long id) {
        RouteHelper.openStoreById(context, store.getStoreId());
    }

    /** The user centre (the program's profile page, the user module's openMeInfo). */
    public static void toUserCenter(Activity activity) {
        ((com.lordera.qichechaoren.framework.module.user.UserModule) com.lordera.qichechaoren.framework.service.locator.ModuleRegistry
                .find("IUserModule")).openMeInfo(activity);
    }

    /** A web page with its title (the program's web page); withUserId adds the signed-in user's id. */
    public static void openWebView(Activity activity, String url, String title, boolean withUserId) {
        android.content.Intent intent = new android.content.Intent(activity,
                com.lordera.qichechaoren.framework.base.net.webview.WebActivity.class);
        if (withUserId && CacheUtils.getId("userId") != -1) {
            url = url + (url.contains("?") ? "&" : "?") + "userId=" + CacheUtils.getId("userId");
        }
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    /** A paid service order that the store checks (its verification code): the order's page. */
    public static void openOrderValidation(Context context, long orderId, String orderNo) {
        com.lordera.qichechaoren.framework.base.jump.RouteHelper.openOrderDetailByNo(context, orderNo, false);
    }
}
