/*
 * A bridge object exposed to a WebView's JavaScript: each @JavascriptInterface method lets the
 * page read app state (user, car, location, session, version) or open native screens through
 * RouteHelper and modules looked up by name in ModuleRegistry. Results that arrive later, such as
 * a chosen car or city, a login or a share, go back to the page by loading "javascript:" URLs on
 * mWebView that call named page functions. Bridge methods run on the WebView's JavaScript thread,
 * so toolbar changes are posted with runOnUiThread. mNeedZan links login() to the later
 * LoginResultEvent.
 */
package com.lordera.qichechaoren.framework.base.net.webview;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.gson.reflect.TypeToken;
import com.evvatro.map.Location;
import com.evvatro.map.LocationHelper;
import com.evvatro.superapi.utils.SuperUtils;
import com.lordera.qccr.login.LoginManager;
import com.lordera.qccr.login.LoginResultEvent;
import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.activity.CodeRedActivity;
import com.lordera.qichechaoren.framework.activity.GroupActivity;
import com.lordera.qichechaoren.framework.base.common.ProguardKeepMembers;
import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.base.share.ShareUtil;
import com.lordera.qichechaoren.framework.event.CarChangeEvent;
import com.lordera.qichechaoren.framework.event.CityEvent;
import com.lordera.qichechaoren.framework.event.DetailBean;
import com.lordera.qichechaoren.framework.event.FinishCarTypeEvent;
import com.lordera.qichechaoren.framework.event.IllegalQueryEvent;
import com.lordera.qichechaoren.framework.event.IntEvent;
import com.lordera.qichechaoren.framework.event.TagEvent;
import com.lordera.qichechaoren.framework.event.TextResult;
import com.lordera.qichechaoren.framework.entity.CarFromH5;
import com.lordera.qichechaoren.framework.entity.City;
import com.lordera.qichechaoren.framework.entity.Dictids;
import com.lordera.qichechaoren.framework.entity.MaintenanceArg;
import com.lordera.qichechaoren.framework.entity.OrderSureOnlyServiceVo;
import com.lordera.qichechaoren.framework.entity.RecommendKeyword;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.entity.UserInfo4js;
import com.lordera.qichechaoren.framework.entity.new_store.NewStoreListBean;
import com.lordera.qichechaoren.framework.module.app.IAppModule;
import com.lordera.qichechaoren.framework.module.search.SearchModule;
import com.lordera.qichechaoren.framework.module.order.OrderModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.module.store.StoreModule;
import com.lordera.qichechaoren.framework.module.user.UserModule;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.framework.util.AppUtils;
import com.lordera.qichechaoren.framework.util.CommonUtil;
import com.lordera.qichechaoren.framework.util.CustomerServiceDialog;
import com.lordera.qichechaoren.framework.util.EventBusHelper;
import com.lordera.qichechaoren.framework.util.JsonUtils;
import com.lordera.qichechaoren.framework.util.LogUtils;
import com.lordera.qichechaoren.framework.util.PageTracker;
import com.lordera.qichechaoren.framework.oldsupport.car.illegal.bean.CarIllegalOutline;
import com.lordera.qichechaoren.widget.UploadImageView;
import com.lordera.qichechaoren.framework.widget.update.UpdateManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

public class WebJsInterface implements ProguardKeepMembers {
    private static final String TAG = "MyJavaScriptInterface";

    private WebView mWebView;
    /**
     * Package-private so ShareButtonUpdater and ShareButtonClickListener can reach the host
     * activity.
     */
    Activity mActivity;
    /**
     * Set by login() and read by onEvent; while true, a successful login is reported to the page
     * through logincallback.
     */
    private boolean mNeedZan;

    private WebJsInterface() {}

    public WebJsInterface(Activity activity, WebView webView) {
        mActivity = activity;
        mWebView = webView;
    }

    /**
     * Logs the current user out and opens the login screen. When needZan is true it first
     * registers on the default EventBus so onEvent gets the LoginResultEvent; the isRegistered
     * check stops a repeated call from registering twice, which greenrobot EventBus rejects.
     */
    @JavascriptInterface
    public void login (boolean needZan) {
        mNeedZan = needZan;

        if (mNeedZan && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        UserModule userModule = (UserModule) ModuleRegistry.getInstance().get("IUserModule");
        userModule.logout();
        userModule.openLogin(mActivity);
    }
    //动作--点赞
    public void onEvent(LoginResultEvent event) {

        // Only result code 1 with a pending needZan request is forwarded; for user 42 and session
        // "abc" the page runs logincallback('42','abc').
        if (mNeedZan && event.getResultCode() == 1) {

            UserModule userModule = (UserModule) ModuleRegistry.getInstance().get("IUserModule");

            String userId = userModule.getUserId();
            String sessionId = userModule.getSessionId();
            final String loginMethod = String.format("javascript:logincallback('%s','%s')", userId, sessionId);
            mWebView.loadUrl(loginMethod);

            // Cleared so a later login result is not forwarded unless login(true) is called again.
            mNeedZan = false;
        }

        // Unregisters after any result, forwarded or not, so one login round delivers at most one
        // event here.
        EventBus.getDefault().unregister(this);
    }

    @JavascriptInterface
    public void tireList(String params) {
        // Opens the tire list with the page's params passed through unchanged and a fixed first
        // argument of 0.
        RouteHelper.openTireList(mActivity,0, params);
    }


    @JavascriptInterface
    public void isShare(final int isShare, final String title, final String description, final String shareUrl, final String id) {

        if (mActivity != null) {
            // The updater is built here but run on the UI thread, because this bridge call arrives
            // off the main thread and toolbar views must be changed on the UI thread; a null
            // activity skips the update.
            mActivity.runOnUiThread(new ShareButtonUpdater(this, isShare, description, shareUrl, title, id));
        }
    }

    @JavascriptInterface
    public void showSearchButton(boolean isShow, int type) {
        // Only a WebActivity host handles this; any other host ignores the call.
        if (mActivity instanceof WebActivity) {
            ((WebActivity) mActivity).showRightHomeSearch(isShow, type);
        }
    }

    @JavascriptInterface
    public String getGps() {
        // Returns "longitude,latitude" with longitude first, e.g. "120.15,30.28", from whatever
        // location getLocationOrDefault supplies.
        Location location = LocationHelper.getInstance(mActivity).getLocationOrDefault();
        return String.valueOf(location.getLongitude()) + "," + String.valueOf(location.getLatitude());
    }

    @JavascriptInterface
    public void selectCar(final String type) {

        // Requires login first; the car picker opens from the login callback whatever the flag,
        // and type is parsed with Integer.valueOf, so it must be a decimal string such as "2".
        try {
            ((IAppModule) ModuleRegistry.getInstance().get("IAppModule")).ensureLogin(mActivity, new LoginManager.LoginListener() {
                @Override
                public void LoginResult(int flag) {
                    RouteHelper.openCarSelectH5(mActivity, Integer.valueOf(type), new EventBusHelper.Callback2<CarChangeEvent>() {
                        @Override
                        public void call(CarChangeEvent carChangeEvent) {
                            // A null event or null car sends nothing to the page.
                            if (carChangeEvent != null) {
                                final UserCar userCar = carChangeEvent.car;
                                if (userCar != null) {
                                    String carJsonStr = parseUserCarToString(userCar);
                                    // The chosen car returns as selectCarEnd('<json>') with the
                                    // three fields built by parseUserCarToString.
                                    mWebView.loadUrl("javascript:selectCarEnd('" + carJsonStr + "')");
                                }
                            }
                        }
                    });
                }
            });


        } catch (Exception e) {
            LogUtils.logException(TAG, e);
        }
    }

    @JavascriptInterface
    public void editCar(String carJsonStr) {


        try {
            // The page's car JSON decides the need5Level flag passed to the car editor; a null
            // parse result passes false instead of failing.
            final CarFromH5 car = JsonUtils.fromJson(carJsonStr, CarFromH5.class);


            RouteHelper.openCarWithCallback(mActivity, car, car != null && car.need5Level(), new EventBusHelper.Callback2<CarChangeEvent>() {
                @Override
                public void call(CarChangeEvent carChangeEvent) {
                    if (carChangeEvent != null) {
                        final UserCar userCar = carChangeEvent.car;
                        if (userCar != null) {

                            String carJsonStr = parseUserCarToString(userCar);
                            // The edited car returns to the page as editCarEnd('<json>').
                            mWebView.loadUrl("javascript:editCarEnd('" + carJsonStr + "')");
                        }
                    }
                }
            });


        } catch (Exception e) {
            LogUtils.logException(TAG, e);
        }
    }

    @JavascriptInterface
    public void addCar() {
        try {
            RouteHelper.openAddCarWithCallback(mActivity, new EventBusHelper.Callback2<CarChangeEvent>() {
                @Override
                public void call(CarChangeEvent carChangeEvent) {
                    if (carChangeEvent != null) {
                        final UserCar userCar = carChangeEvent.car;
                        if (userCar != null) {
                            // Posts IntEvent(-1) on the default EventBus for any subscribers
                            // before the new car is handed to the page as addCarEnd.
                            EventBus.getDefault().post(new IntEvent(-1));
                            String carJsonStr = parseUserCarToString(userCar);
                            mWebView.loadUrl("javascript:addCarEnd('" + carJsonStr + "')");
                        }
                    }
                }
            });
        } catch (Exception e) {
            LogUtils.logException(TAG, e);
        }

    }

    @JavascriptInterface
    public void callChooseCityWithCityArray(String arrayOfCitiesJsonStr) {
        try {
            // The TypeToken keeps the ArrayList<City> element type so each JSON entry becomes a
            // City; if parsing throws, the error is logged below and no picker opens.
            ArrayList<City> arrayOfCities = (ArrayList<City>) JsonUtils.fromJson(arrayOfCitiesJsonStr, new TypeToken<ArrayList<City>>() {
            }.getType());

            RouteHelper.openCitySelect(mActivity, arrayOfCities, new EventBusHelper.Callback2<CityEvent>() {
                @Override
                public void call(CityEvent cityEvent) {
                    if (cityEvent != null) {
                        City city = cityEvent.city;
                        if (city != null) {
                            String cityJsonStr = JsonUtils.toJson(city);
                            // The selected city is serialized whole with JsonUtils and returned
                            // through onChooseCityComplete.
                            mWebView.loadUrl("javascript:onChooseCityComplete('" + cityJsonStr + "')");
                        }
                    }
                }
            });


        } catch (Exception e) {
            LogUtils.logException(TAG, e);
        }
    }

    @JavascriptInterface
    public String getUserId() {
        // Returns CommonUtil's user token for the activity, not the user module's id.
        return CommonUtil.getUserToken(mActivity);
    }

    @JavascriptInterface
    public String getUserCar() {
        UserModule userModule = (UserModule) ModuleRegistry.getInstance().get("IUserModule");
        UserCar defaultCar = userModule.getDefaultCar();
        // A default car with id 0 is replaced by the temporary car saved in AppPrefs before
        // conversion.
        if (defaultCar.getId() == 0) {
            defaultCar = AppPrefs.getTempCar();
        }
        return parseUserCarToString(defaultCar);
    }

    @JavascriptInterface
    public String getAppVersion() {
        IAppModule appModule = (IAppModule) ModuleRegistry.getInstance().get("IAppModule");
        return AppUtils.getVersionName();
    }

    @JavascriptInterface
    public String getCityId() {
        // String concatenation returns the stored city's id as text.
        return "" + AppPrefs.getMyCity().getId();
    }

    @JavascriptInterface
    public String getUserInfo() {
        UserInfo4js userInfo4js = new UserInfo4js();

        // Logged-out users get an object whose id is "0"; logged-in users also get nickname,
        // session id and username, the last stored as tel.
        if (CommonUtil.isUserLoggedIn()) {
            UserModule userModule = (UserModule) ModuleRegistry.getInstance().get("IUserModule");
            userInfo4js.setId(userModule.getUserId());
            userInfo4js.setName(userModule.getNickname());
            userInfo4js.setSessionId(userModule.getSessionId());
            userInfo4js.setTel(userModule.getUsername());
        } else {
            userInfo4js.setId("0");
        }

        return JsonUtils.toJson(userInfo4js);
    }

    @JavascriptInterface
    public void jumpToPointcenter() {
        ((UserModule) ModuleRegistry.getInstance().get("IUserModule")).openScore(mActivity);
    }

    /**
     * Accepts an intent: URI from the page and starts whatever activity it resolves to.
     */
    @JavascriptInterface
    public void gotoNative(String androidUrl) {
        try {
            // Adds CATEGORY_BROWSABLE and clears any explicit component and selector, so the page
            // cannot name a specific component and only activities that accept browsable implicit
            // intents can match.
            Intent intent = Intent.parseUri(androidUrl, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            mActivity.startActivity(intent);
        } catch (Exception e) {
            // Parse errors and a missing handler are only printed; the page gets no result.
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void goSupport(String content) {
        try {
            JSONObject jsonObject = new JSONObject(content);
            // A missing or non-integer "type" throws JSONException and is only printed.
            int clientType = jsonObject.getInt("type");
            // Types 1 and 2 return without action; only 0 shows the call dialog, and any other
            // value does nothing.
            if (clientType == 1
                    || clientType == 2) {
                return;
            }
            if (clientType == 0) {
                CustomerServiceDialog.showCallDialogWithHours(mActivity, CustomerServiceDialog.getServicePhone(), "联系客服",mActivity.getString(R.string.call_time));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @JavascriptInterface
    public void orderEvaluation(final long orderId, String eval){
        try {
            // Opens the comment screen, then registers a callback through EventBusHelper that
            // hands the Integer result to the page as orderEvaluationEnd('<n>').
            com.lordera.qichechaoren.framework.service.order.OrderModule orderModule = (com.lordera.qichechaoren.framework.service.order.OrderModule) ModuleRegistry.find("IOrderModule");
            orderModule.openOrderComment(mActivity, orderId,eval,false,false);
            EventBusHelper.getInstance().postEvent(new EventBusHelper.Callback2<Integer>() {
                @Override
                public void call(Integer integer) {
                    mWebView.loadUrl("javascript:orderEvaluationEnd('"+integer+"')");
                }
            });
        } catch (Exception e) {
            LogUtils.logException(TAG, e);
        }
    }


    @JavascriptInterface
    public void orderEvaluationD(final long orderId, String eval,String orderType){
        // Like orderEvaluation but also passes orderType; nothing is reported back to the page,
        // and no exception is caught here.
        com.lordera.qichechaoren.framework.service.order.OrderModule orderModule = (com.lordera.qichechaoren.framework.service.order.OrderModule) ModuleRegistry.find("IOrderModule");
        orderModule.openOrderCommentWithUrl(mActivity, orderId,eval,false,false,orderType);
    }

    /*****大保养接口******/

    @JavascriptInterface
    public void carToMaintain() {
        MaintenanceArg arg = new MaintenanceArg();
        // Type 34 is the same value carToMaintainD chooses when promote is true.
        arg.setType(34);
        UserModule userModule = (UserModule) ModuleRegistry.getInstance().get("IUserModule");
        // Logged-in users get their default car; others the temporary car from AppPrefs.
        if (userModule.isLogin()) {
            RouteHelper.openMaintenanceForCarArg(mActivity, userModule.getDefaultCar(), arg);
        } else {
            RouteHelper.openMaintenanceForCarArg(mActivity, AppPrefs.getTempCar(), arg);
        }
    }

    /*****大保养接口******/

    @JavascriptInterface
    public void carToMaintain(String params) {
        // Delegates the params form to carToMaintainD.
        carToMaintainD(params);
    }

    /**
     * 大保养优惠券详情
     */
    @JavascriptInterface
    public void carToMaintainD(String params) {
        MaintenanceArg arg = new MaintenanceArg();
        try {
            JSONObject json = new JSONObject(params);
            // promote true selects type 34 and false type 8; a missing key throws before any type
            // is set, leaving MaintenanceArg's default.
            if (json.getBoolean("promote")) {
                arg.setType(34);
            } else {
                arg.setType(8);
            }

            // A non-empty list such as "3,7" becomes ["3","7"] in a Dictids, stored on the arg as
            // JSON; an empty string leaves the dict id unset.
            if (!json.getString("upkeepCategoryId").isEmpty()) {
                ArrayList<String> list = new ArrayList<>();
                String[] strList = json.getString("upkeepCategoryId").split(",");
                Dictids dictids = new Dictids();
                Collections.addAll(list, strList);
                dictids.setUpkeepCategoryId(list);
                arg.setDictId(JsonUtils.toJson(dictids));
            }
        } catch (Exception e) {
            // A JSON error is only printed, and navigation below still runs with whatever was set
            // before it.
            e.printStackTrace();
        }
        UserModule userModule = (UserModule) ModuleRegistry.getInstance().get("IUserModule");
        if (userModule.isLogin()) {
            RouteHelper.openMaintenanceForCarArg(mActivity, userModule.getDefaultCar(), arg);
        } else {
            RouteHelper.openMaintenanceForCarArg(mActivity, AppPrefs.getTempCar(), arg);
        }
    }

    @JavascriptInterface
    public int getStatusFromNative() {
        return ((UserModule) ModuleRegistry.getInstance().get("IUserModule")).getStatus();
    }

    @JavascriptInterface
    public void supplementOil() {
        RouteHelper.openSupplementOil(mActivity);
    }

    @JavascriptInterface
    public void checkUpdate() {
        // Uses the remote version code stored under "sp_huidu_update_2", or 0 when absent, and
        // leaves UpdateManager to decide whether to prompt; the dismiss listener does nothing.
        long remoteVersionCode = AppPrefs.getLongOr("sp_huidu_update_2", 0L);
        UpdateManager.getInstance().checkVersionAndPrompt(mActivity, remoteVersionCode, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        }, false);
    }

    /**
     * Needs a host that is both a WebActivity and a FragmentActivity, since both casts throw
     * ClassCastException otherwise; the action type is set to 1 before the upload dialog is shown.
     */
    @JavascriptInterface
    public void photo() {
        DialogFragment uploadImageView = new UploadImageView();
        ((WebActivity) mActivity).setActionType(1);
        uploadImageView.show(((FragmentActivity) mActivity).getSupportFragmentManager(), "uploadView");
    }

    @JavascriptInterface
    public void tireBrandList(String keyWord) {
        RouteHelper.openTireBrandList(mActivity,keyWord);
    }

    @JavascriptInterface
    public void tireDetail(String tireId) {
        try {
            // A non-numeric id is logged and no detail screen opens.
            long id = Long.parseLong(tireId);
            RouteHelper.openTireDetail(mActivity, id, 0, false, false);
        } catch (NumberFormatException e) {
            LogUtils.errorMessage(TAG, e.getMessage());
        }
    }

    @JavascriptInterface
    public void brandList(String categoryId) {
        // categoryId is passed as both arguments.
        RouteHelper.openBrandList(mActivity, categoryId,categoryId);
    }

    @JavascriptInterface
    public void goodList(String categoryId) {
        // The second argument is an empty string.
        RouteHelper.openGoodList(mActivity, categoryId,"");
    }

    @JavascriptInterface
    public void goodDetail(String skuId) {
        try {
            long id = Long.parseLong(skuId);
            RouteHelper.openGoodDetail(mActivity, id, true);
        } catch (NumberFormatException e) {
            LogUtils.errorMessage(TAG, e.getMessage());
        }
    }

    @JavascriptInterface
    public void previewGoodDetail(String skuId,String productLevel) {
        try {
            long id = Long.parseLong(skuId);
            int productLevelValue = Integer.parseInt(productLevel);
            // The last flag is true when productLevel is below 3, e.g. "2" gives true and "3"
            // false; if either string fails to parse, nothing opens.
            RouteHelper.openGoodPreview(mActivity, id, true,productLevelValue<3);
        } catch (NumberFormatException e) {
            LogUtils.errorMessage(TAG, e.getMessage());
        }
    }

    @JavascriptInterface
    public void goodsDetail(String storeId,String productId) {
        try {
            // Both ids must parse before the goods detail opens through the module registered as
            // "IGoodsModule".
            long sId = Long.parseLong(storeId);
            long pId = Long.parseLong(productId);
            ((StoreModule)ModuleRegistry.getInstance().get("IGoodsModule")).openGoodsDetailWithGroup(mActivity, sId, pId);
        } catch (NumberFormatException e) {
            LogUtils.errorMessage(TAG, e.getMessage());
        }
    }

    @JavascriptInterface
    public void storeList() {
        // Both static flags on GroupActivity are set before it starts, so the request travels as
        // shared static state, not as intent extras; this page then finishes.
        GroupActivity.pendingTabSwitch = true;
        GroupActivity.switchToStoreTab = true;//切换至门店页
        Intent intent = new Intent(mActivity, GroupActivity.class);
        mActivity.startActivity(intent);
        mActivity.finish();
    }

    @JavascriptInterface
    public void storeDetail(String shopId) {
        try {
            // Only the id is set on a fresh NewStoreListBean before the store page opens.
            NewStoreListBean search = new NewStoreListBean();
            search.setId(shopId);
            ((com.lordera.qichechaoren.framework.service.store.StoreModule) ModuleRegistry.getInstance().get("IStoreModule")).openStoreDetailPage(mActivity, search);
        } catch (NumberFormatException e) {
            LogUtils.errorMessage(TAG, e.getMessage());
        }
    }

    @JavascriptInterface
    public void shopDetailFor4s(String storeId, String name) {
        // Opens the store page from storeId the same way storeDetail does.
        try {
            NewStoreListBean search = new NewStoreListBean();
            search.setId(storeId);
            ((com.lordera.qichechaoren.framework.service.store.StoreModule) ModuleRegistry.getInstance().get("IStoreModule")).openStoreDetailPage(mActivity, search);
        } catch (NumberFormatException e) {
            LogUtils.errorMessage(TAG, e.getMessage());
        }
    }
    @JavascriptInterface
    public void buyServiceFromStore(String detail) {

        ArrayList<OrderSureOnlyServiceVo> orderSureOnlyServiceVos = new ArrayList<>();
        OrderSureOnlyServiceVo mOrderServiceShop = new OrderSureOnlyServiceVo();
        try {
            // Each key is required with the right type; a missing or wrong one throws
            // JSONException, which is logged and returns before the cashier desk opens.
            LogUtils.debug(TAG, detail);
            JSONObject jsonObject = new JSONObject(detail);
            mOrderServiceShop.setStoreName(jsonObject.getString("storeName"));
            mOrderServiceShop.setGoodName(jsonObject.getString("productName"));
            mOrderServiceShop.setNewSecondCategoryCode(jsonObject.getString("categoryCodeNew"));
            // Prices and ids are all read as longs.
            mOrderServiceShop.setOffPrice(jsonObject.getLong("offPrice"));//折扣价
            mOrderServiceShop.setStoreId(jsonObject.getLong("storeId"));
            mOrderServiceShop.setProductId(jsonObject.getLong("productId"));
            mOrderServiceShop.setServerStoreId(jsonObject.getLong("productId"));
            mOrderServiceShop.setSprice(jsonObject.getLong("sellPrice"));//原价
            mOrderServiceShop.setActivityId(jsonObject.getLong("promotionId"));

        } catch (JSONException e) {
            LogUtils.logException(TAG, e);
            return;
        }
        // The cashier desk receives a list holding this single service.
        orderSureOnlyServiceVos.add(mOrderServiceShop);
        com.lordera.qichechaoren.framework.service.order.OrderModule orderModule = (com.lordera.qichechaoren.framework.service.order.OrderModule) ModuleRegistry.find("IOrderModule");
        orderModule.openCashierDeskForServices(mActivity,orderSureOnlyServiceVos);
    }
    @JavascriptInterface
    public void storeServiceList(String storeId,String serviceId) {
        com.lordera.qichechaoren.framework.service.store.StoreModule storeModule = (com.lordera.qichechaoren.framework.service.store.StoreModule) ModuleRegistry.getInstance().get("IStoreModule");
        storeModule.openStoreServices(mActivity, storeId, serviceId);
    }

    @JavascriptInterface
    public void toTire() {

        UserModule userModule = (UserModule) ModuleRegistry.getInstance().get("IUserModule");
        // Passes the user module's default car directly, without the temporary-car fallback used
        // by carToMaintain.
        RouteHelper.openTire(mActivity, userModule.getDefaultCar());
    }

    @JavascriptInterface
    public void battery(){}

    @JavascriptInterface
    public void insurance(){}

    @JavascriptInterface
    public void rescue(){}

    @JavascriptInterface
    public String getEnv() {

        // Returns {"xy_session":"<id>"}; if building the JSON throws, the page gets an empty
        // string.
        JSONObject json = new JSONObject();
        try {
            json.put("xy_session", SuperUtils.getSessionId());
            return json.toString();
        } catch (Exception e) {

        }
        return "";
    }

    @JavascriptInterface
    public long getStoreId() {

        long storeId = AppPrefs.getLong("storeId");
        // Zero and negative stored values both come back as 0, e.g. -1 gives 0 and 15 gives 15.
        return storeId <= 0 ? 0 : storeId;
    }

    @JavascriptInterface
    public void finishCarType() {

        EventBus.getDefault().post(new FinishCarTypeEvent());
    }

    @JavascriptInterface
    public void toPay(String orderId,String payType){
        ((com.lordera.qichechaoren.framework.service.order.OrderModule) ModuleRegistry.getInstance().get("IOrderModule")).openCashierDesk(mActivity,String.valueOf(orderId),payType,"",false,true);
        // This page finishes after the cashier desk opens only while the goods module reports its
        // detail screen open.
        if (((StoreModule)ModuleRegistry.find("IGoodsModule")).isGoodsDetailOpen()) {
            mActivity.finish();
        }
    }

    @JavascriptInterface
    public void toPayD(String orderId,String payType,String mergeIds){
        ((com.lordera.qichechaoren.framework.service.order.OrderModule) ModuleRegistry.getInstance().get("IOrderModule")).openCashierDeskWithUrl(mActivity,String.valueOf(orderId),payType,true,true,mergeIds);
        // Same finish rule as toPay, after the cashier desk opens with the merge ids.
        if (((StoreModule)ModuleRegistry.find("IGoodsModule")).isGoodsDetailOpen()) {
            mActivity.finish();
        }
    }

    @JavascriptInterface
    public boolean setMenu(String url, String title) {

        DetailBean detailBean = new DetailBean();
        detailBean.title = url;
        detailBean.url = title;
        // Casts the host to WebActivity and uses its startTime as the event id.
        detailBean.id = ((WebActivity) mActivity).startTime;
        EventBus.getDefault().post(detailBean);

        return true;
    }

    @JavascriptInterface
    public void share2(String id,String title,String url){
        // Opens the share dialog, then arms onShareSuccess keyed on url, so only a TextResult
        // whose text equals url is reported to the page as "share2".
        ShareUtil.showShareDialog(mActivity, title, title, id, url, 2);
        onShareSuccess(url,"share2");
    }

    @JavascriptInterface
    public void shareforlottery(String id, String title, String url, String appId, String name) {
        LogUtils.debug(TAG, 1 + title);
        // Uses name for the dialog argument where share2 uses title, and reports the result as
        // "shareforlottery".
        ShareUtil.showShareDialog(mActivity, name, title, id, url, 2);
        onShareSuccess(url,"shareforlottery");
    }

    @JavascriptInterface
    public void sharered(String id,String title,String url){
        // Same call and callback as share2, reported under "sharered".
        ShareUtil.showShareDialog(mActivity, title, title, id, url, 2);
        onShareSuccess(url,"sharered");
    }

    @JavascriptInterface
    public void shareToFriend(int WxShareType, String title, String desc, String imgUrl, String linkWeb){
        // A null or empty imgUrl falls back to this fixed image.
        String url = "https://static.autoservice.example/upload/1/sharelogo.jpeg";
        if(!TextUtils.isEmpty(imgUrl)){
            url = imgUrl;
        }

        // WxShareType 1 shares with a last argument of 0 and 2 with 1; any other value shares
        // nothing but still arms the callback below.
        if(WxShareType==1){
            ShareUtil.shareWebpage(mActivity, title, desc, url, linkWeb, 0);
        }else if(WxShareType ==2){
            ShareUtil.shareWebpage(mActivity, title, desc, url, linkWeb, 1);
        }
        onShareSuccess(linkWeb,"shareToFriend");

    }

    @JavascriptInterface
    public String getNetworkType() {

        return AppUtils.getNetworkType(mActivity);
    }

    @JavascriptInterface
    public void illegal() {

        RouteHelper.openIllegal(mActivity);
    }

    @JavascriptInterface
    public void wallet() {

        RouteHelper.openWallet(mActivity);
    }

    @JavascriptInterface
    public void cart() {

        RouteHelper.openCart(mActivity);
    }

    @JavascriptInterface
    public void toSearch(String showWord, String realWord, int tag) {

        RecommendKeyword recommendKeyword = new RecommendKeyword();
        recommendKeyword.setShowWord(showWord);
        recommendKeyword.setRealWord(realWord);
        // The module registered as "IGuideModule" is cast to SearchModule and opens search with
        // both words and the tag.
        SearchModule guide = (SearchModule) ModuleRegistry.getInstance().get("IGuideModule");
        guide.openSearch(mActivity, recommendKeyword, tag);
    }

    @JavascriptInterface
    public void toNewsDetail(String url) {

        // A null url is ignored; an empty one is still passed on.
        if (url == null)
            return;
        RouteHelper.openNewsDetail(mActivity, url,false);
    }

    @JavascriptInterface
    public void toOrderDetail(String url) {

        RouteHelper.openOrderDetail(mActivity, url);
    }

    @JavascriptInterface
    public void commondRedbag() {

        ((IAppModule) ModuleRegistry.getInstance().get("IAppModule")).ensureLogin(mActivity, new LoginManager.LoginListener() {
            @Override
            public void LoginResult(int resultCode) {
                // CodeRedActivity opens only for login result codes 0 and 1; other codes do
                // nothing.
                if (resultCode == 1 || resultCode == 0) {
                    mActivity.startActivity(new Intent(mActivity,CodeRedActivity.class));
                }
            }
        });
    }

    @JavascriptInterface
    public void sendBuriedData(String url) {
        LogUtils.debug("sendBuriedData", url);
        // Records the page's url as a screen view with PageTracker.
        PageTracker.recordScreen(url);
    }

    @JavascriptInterface
    public void openOrderEvaluate(long orderId,int orderType){
        // The module under "IEvaluationModule" is cast to the imported module.order.OrderModule, a
        // different type from the service.order.OrderModule used for payments.
        OrderModule iEvaluationModule = (OrderModule)ModuleRegistry.find("IEvaluationModule");
        iEvaluationModule.openEvaluate(mActivity,orderId,orderType);
    }

    @JavascriptInterface
    public void openSuperCardClaimPage(int tabType) {

        UserModule userModule = (UserModule) ModuleRegistry.getInstance().get("IUserModule");
        userModule.openVipCardReceive(mActivity, tabType);
    }

    @JavascriptInterface
    public void queryCoupon() {
        // Posts TagEvent, opens the coupon screen and finishes this page, so going back skips it.
        EventBus.getDefault().post(new TagEvent());
        //我的钱包
        UserModule mUserModule = (UserModule) ModuleRegistry.getInstance().get("IUserModule");
        mUserModule.openCoupons(mActivity);
        mActivity.finish();
    }

    @JavascriptInterface
    public void receiveVipCardFromTireInsurance() {

        UserModule userModule = (UserModule) ModuleRegistry.find("IUserModule");
        // Opens the VIP card claim screen on tab 1.
        userModule.openVipCardReceive(mActivity, 1);
    }

    @JavascriptInterface
    public void closeWebView() {

        mActivity.finish();
    }

    @JavascriptInterface
    public void notifyCarIllegalInfoChanged(String strResponse, String carId) {

        // A carId that fails to parse leaves id at 0, so the record is saved and the event posted
        // under car 0.
        long id = 0;
        try {
            id = Long.parseLong(carId);
        } catch (Exception e) {

        }

        // The page's response JSON is parsed, saved per car in AppPrefs and only then broadcast as
        // IllegalQueryEvent, so subscribers can read the saved record.
        TwlResponse<CarIllegalOutline> twlResponse = (TwlResponse<CarIllegalOutline>) JsonUtils.fromJson(strResponse, new TypeToken<TwlResponse<CarIllegalOutline>>() {
        }.getType());
        AppPrefs.saveCarIllegalRecord(id, twlResponse);
        EventBus.getDefault().post(new IllegalQueryEvent(id, twlResponse));
    }

    /**
     * Returns null for a null car; otherwise builds a small JSON object for the page with three
     * fields.
     */
    private String parseUserCarToString(UserCar userCar) {
        if (userCar == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        try {
            // userCarId is sent as a string, e.g. 12 becomes "12".
            json.put("userCarId", userCar.getId() + "");
            json.put("carCategoryId", userCar.getCarCategoryId());
            // The engine number is the attribute of type 1.
            json.put("engineNo", userCar.getAttrByType(1L).getAttr());
        } catch (JSONException e) {
            // A put error is printed and the partly filled object is still returned.
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * Package-private so ShareButtonClickListener can call it; registers a callback through
     * EventBusHelper and reports nothing until a TextResult arrives.
     */
    final void onShareSuccess(final String id, final String callBackName) {
        try {
            EventBusHelper.getInstance().postEvent(new EventBusHelper.Callback2<TextResult>() {
                @Override
                public void call(TextResult result) {
                    // Only a result whose text equals id is forwarded; with id "abc" and
                    // callBackName "isShare", the page runs app_callback('isShare','<result
                    // json>').
                    if (id.equals(result.text)) {

                        mWebView.loadUrl("javascript:app_callback('"+callBackName+"','"+JsonUtils.toJson(result)+"')");
                    }
                }
            });

        } catch (Exception e) {
            // Failures while registering the callback are logged, and the page gets no share
            // result.
            LogUtils.logException(TAG, e);
        }
    }
}
