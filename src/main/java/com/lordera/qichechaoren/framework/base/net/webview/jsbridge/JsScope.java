/*
 * Connects H5 pages shown in a WebView to native screens and data. Each bridge method takes the
 * calling WebView first and uses its context to open native pages, either through RouteHelper or
 * through modules fetched from ModuleRegistry by string key. Results go back to the page in one of
 * two ways: through a JsCallback when the page passes one, or by running a named global JavaScript
 * function with loadUrl, which is why many actions come as paired overloads. Asynchronous results
 * such as a chosen car or city, a comment result or a share result arrive through EventBusHelper
 * callbacks. The static mNeedZan flag ties login(view, needZan) to the later onEvent handlers, so
 * those handlers act only after that login call.
 */
package com.lordera.qichechaoren.framework.base.net.webview.jsbridge;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;

import com.google.gson.reflect.TypeToken;
import com.evvatro.map.Location;
import com.evvatro.map.LocationHelper;
import com.evvatro.superapi.utils.SuperUtils;
import com.lordera.qccr.login.LoginManager;
import com.lordera.qccr.login.LoginResultEvent;
import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.activity.CodeRedActivity;
import com.lordera.qichechaoren.framework.activity.GroupActivity;
import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.base.net.webview.WebActivity;
import com.lordera.qichechaoren.framework.base.share.ShareUtil;
import com.lordera.qichechaoren.framework.event.CarChangeEvent;
import com.lordera.qichechaoren.framework.event.CarTypeFinishEvent;
import com.lordera.qichechaoren.framework.event.CityEvent;
import com.lordera.qichechaoren.framework.event.IllegalQueryEvent;
import com.lordera.qichechaoren.framework.event.MenuEvent;
import com.lordera.qichechaoren.framework.event.TagEvent;
import com.lordera.qichechaoren.framework.event.TextResult;
import com.lordera.qichechaoren.framework.entity.CarFromH5;
import com.lordera.qichechaoren.framework.entity.City;
import com.lordera.qichechaoren.framework.entity.Dictids;
import com.lordera.qichechaoren.framework.entity.MaintenanceArg;
import com.lordera.qichechaoren.framework.entity.RecommendKeyword;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.entity.UserInfo4js;
import com.lordera.qichechaoren.framework.entity.new_store.NewStoreListBean;
import com.lordera.qichechaoren.framework.module.app.IAppModule;
import com.lordera.qichechaoren.framework.module.search.SearchModule;
import com.lordera.qichechaoren.framework.service.order.OrderModule;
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
import com.renradex.jsbridge.JsCallback;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Common interface just for refer
 */
public class JsScope {
    /**
     * Log tag used by the error and debug logging in the bridge methods.
     */
    private static final String TAG = "JsScope";

    /**
     * Set by login(view, needZan) and read by both onEvent overloads. While it is true, a
     * successful login is reported to the page, and the flag is then reset to false. Because it is
     * static, all WebViews in the process share it.
     */
    private static boolean mNeedZan;

    /**
     * The cast assumes the object registered under "IUserModule" is a UserModule.
     */
    @JavascriptInterface
    public static void jumpToPointcenter(WebView view) {
        UserModule mUserModule = (UserModule) ModuleRegistry.getInstance().get("IUserModule");
        mUserModule.openScore(view.getContext());
    }

    /**
     * Opens the add-car flow. When a CarChangeEvent carrying a car arrives, the car goes to the
     * page's JsCallback as the JSON string built by parseUserCarToString. The callback fires only
     * for events that carry a car.
     */
    @JavascriptInterface
    public static void addCar(WebView view, final JsCallback callback) {

        // Errors while opening the page are logged and swallowed, so the JavaScript caller sees no
        // error.
        try {
            RouteHelper.openAddCarWithCallback(view.getContext(), new EventBusHelper.Callback2<CarChangeEvent>() {
                @Override
                public void call(CarChangeEvent event) {
                    if (event == null || event.car == null) {
                        return;
                    }
                    final String result = parseUserCarToString(event.car);
                    try {
                        callback.apply(result);
                    } catch (JsCallback.JsCallbackException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            LogUtils.logException(TAG, e);
        }
    }

    /**
     * Same flow as the callback variant, but the result is delivered by calling the page's global
     * addCarEnd function.
     */
    @JavascriptInterface
    public static void addCar(final WebView view) {
        try {
            RouteHelper.openAddCarWithCallback(view.getContext(), new EventBusHelper.Callback2<CarChangeEvent>() {
                @Override
                public void call(CarChangeEvent event) {
                    if (event == null || event.car == null) {
                        return;
                    }
                    final String result = parseUserCarToString(event.car);
                    // The JSON is embedded as a single-quoted string argument. For example, a car
                    // with id 12 produces javascript:addCarEnd('{"userCarId":"12",...}').
                    view.loadUrl("javascript:addCarEnd('" + result + "')");
                }
            });
        } catch (Exception e) {
            LogUtils.logException(TAG, e);
        }
    }

    /**
     * params is JSON for a CarFromH5 and becomes the car the edit page starts from. The edited car
     * comes back through the JsCallback.
     */
    @JavascriptInterface
    public static void editCar(WebView view, final String params, final JsCallback callback) {
        try {
            CarFromH5 car = JsonUtils.fromJson(params, CarFromH5.class);
            // The level flag is the parsed car's need5Level(). A params string that parses to null
            // passes the car as null and the flag as false.
            RouteHelper.openCarWithCallback(view.getContext(), car, car != null && car.need5Level(), new EventBusHelper.Callback2<CarChangeEvent>() {
                @Override
                public void call(CarChangeEvent event) {
                    if (event == null || event.car == null) {
                        return;
                    }
                    final String result = parseUserCarToString(event.car);
                    try {
                        callback.apply(result);
                    } catch (JsCallback.JsCallbackException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            LogUtils.logException(TAG, e);
        }
    }

    /**
     * Same as the callback variant, but the edited car is delivered by calling the page's
     * editCarEnd function.
     */
    @JavascriptInterface
    public static void editCar(final WebView view, final String params) {
        try {
            CarFromH5 car = JsonUtils.fromJson(params, CarFromH5.class);
            RouteHelper.openCarWithCallback(view.getContext(), car, car != null && car.need5Level(), new EventBusHelper.Callback2<CarChangeEvent>() {
                @Override
                public void call(CarChangeEvent event) {
                    if (event == null || event.car == null) {
                        return;
                    }
                    final String result = parseUserCarToString(event.car);
                    view.loadUrl("javascript:editCarEnd('" + result + "')");
                }
            });
        } catch (Exception e) {
            LogUtils.logException(TAG, e);
        }
    }

    /**
     * Opens maintenance with a fixed type of 34 and no dict id. A logged-in user's default car is
     * used; otherwise the temporary car saved in AppPrefs is used.
     */
    @JavascriptInterface
    public static void carToMaintain(WebView view) {
        MaintenanceArg arg = new MaintenanceArg();
        arg.setType(34);

        UserModule userModule = (UserModule) ModuleRegistry.getInstance().get("IUserModule");
        if (userModule.isLogin())
            RouteHelper.openMaintenanceForCarArg(view.getContext(), userModule.getDefaultCar(), arg);
        else
            RouteHelper.openMaintenanceForCarArg(view.getContext(), AppPrefs.getTempCar(), arg);
    }

    /**
     * Delegates unchanged to carToMaintainD.
     */
    @JavascriptInterface
    public static void carToMaintain(WebView view, String params) {
        carToMaintainD(view, params);
    }

    /**
     * params must be a JSON object with a boolean "promote" and a string "upkeepCategoryId". The
     * promote flag picks type 34 or type 8.
     */
    @JavascriptInterface
    public static void carToMaintainD(WebView view, String params) {
        MaintenanceArg arg = new MaintenanceArg();
        // Bad JSON or a missing key is only printed. The page still opens with whatever was set on
        // arg before the failure; for example, no type is set at all when "promote" is absent.
        try {
            JSONObject object = new JSONObject(params);
            boolean isPromote = object.getBoolean("promote");
            if (isPromote) {
                arg.setType(34);
            } else {
                arg.setType(8);
            }
            String ids = object.getString("upkeepCategoryId");
            // An empty id string leaves the dict id unset.
            if (!ids.isEmpty()) {
                List<String> ids_list = new ArrayList<>();
                // Tokens are kept as written. For example, "3,7" becomes ["3","7"], and "3, 7"
                // keeps the space in " 7" before the list is serialized into the arg's dict id.
                String[] id_list = ids.split(",");
                Dictids dict = new Dictids();
                Collections.addAll(ids_list, id_list);

                dict.setUpkeepCategoryId(ids_list);
                arg.setDictId(JsonUtils.toJson(dict));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The car is chosen as in carToMaintain: the default car when logged in, otherwise the
        // temporary car.
        UserModule mUserModule = (UserModule) ModuleRegistry.getInstance().get("IUserModule");
        if (mUserModule.isLogin())
            RouteHelper.openMaintenanceForCarArg(view.getContext(), mUserModule.getDefaultCar(), arg);
        else
            RouteHelper.openMaintenanceForCarArg(view.getContext(), AppPrefs.getTempCar(), arg);
    }

    /**
     * Reads the last check time from AppPrefs, defaulting to 0 when absent, and lets UpdateManager
     * decide whether to prompt. The dismiss listener does nothing.
     */
    @JavascriptInterface
    public static void checkUpdate(WebView view) {
        long lastcheckTime = AppPrefs.getLongOr("sp_huidu_update_2", 0L);
        // The cast requires the WebView's context to be an Activity.
        UpdateManager.getInstance().checkVersionAndPrompt((Activity) view.getContext(), lastcheckTime, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        }, false);
    }

    /**
     * 结束当前的WEB页面
     */
    @JavascriptInterface
    public static void closeWebView(WebView view) {
        // The WebView's context must be the hosting Activity for this cast and finish to work.
        Activity mActivity = (Activity) view.getContext();
        mActivity.finish();
    }

    /**
     * Returns the version name from AppUtils as a plain string.
     */
    @JavascriptInterface
    public String getAppVersion(WebView view) {
        IAppModule appModule = (IAppModule) ModuleRegistry.getInstance().get("IAppModule");
        return AppUtils.getVersionName();
    }

    public String getCityId(WebView view) {
        // Concatenating with an empty string turns the saved city's id into text.
        return AppPrefs.getMyCity().getId() + "";
    }

    @JavascriptInterface
    public static void cart(WebView view) {
        // Opens the cart with the WebView's context; no login check is done here.
        RouteHelper.openCart(view.getContext());
    }

    @JavascriptInterface
    public static void wallet(WebView view) {
        RouteHelper.openUserCoupons(view.getContext());

    }

    /**
     * Requires login first. Only result codes 0 and 1 from the login listener go on to open
     * CodeRedActivity; any other code leaves the user on the current page.
     */
    @JavascriptInterface
    public static void commondRedbag(final WebView view) {
        IAppModule appModule = (IAppModule) ModuleRegistry.getInstance().get("IAppModule");
        appModule.ensureLogin(view.getContext(), new LoginManager.LoginListener() {
            @Override
            public void LoginResult(int resultCode) {
                if (resultCode == 0 || resultCode == 1) {
                    view.getContext().startActivity(new Intent(view.getContext(), CodeRedActivity.class));
                }
            }
        });
    }

    @JavascriptInterface
    public static void illegal(WebView view) {
        RouteHelper.openCarModule(view.getContext());
    }

    /**
     * Passes the raw params string through, with a fixed id of 0.
     */
    @JavascriptInterface
    public static void tireList(WebView view, String params) {
        RouteHelper.openTireList(view.getContext(), 0L, params);
    }

    /**
     * params must be a decimal goods id. For example, "1024" opens goods 1024 with tab 0, while
     * "abc" is logged and nothing opens.
     */
    @JavascriptInterface
    public static void tireDetail(WebView view, String params) {
        try {
            long goodsId = Long.parseLong(params);
            RouteHelper.openGoodsPageWithTabFlags(view.getContext(), goodsId, 0, false, false);
        } catch (NumberFormatException e) {
            LogUtils.errorMessage(TAG, e.getMessage());
        }
    }

    /**
     * The same params string is passed as both arguments to openBrandList.
     */
    @JavascriptInterface
    public static void brandList(WebView view, String params) {
        RouteHelper.openBrandList(view.getContext(), params, params);
    }

    /**
     * Only posts a CarTypeFinishEvent on the default EventBus; subscribers decide what to do with
     * it.
     */
    @JavascriptInterface
    public static void finishCarType(WebView view) {
        EventBus.getDefault().post(new CarTypeFinishEvent());
    }

    /**
     * 给H5打开分组页面并关闭当前页 无需登录
     */
    public static void storeList(WebView view) {
        // Both static flags on GroupActivity are set before the activity starts, so the new
        // instance can read them when it opens.
        GroupActivity.pendingTabSwitch = true;
        GroupActivity.switchToStoreTab = true;
        Intent intent = new Intent(view.getContext(), GroupActivity.class);
        view.getContext().startActivity(intent);
        ((Activity) view.getContext()).finish();
    }
    /**
     * 打开商家详情 无需登录
     */
    public static void storeDetail(WebView view, String params) {
        // Wraps the id string, unparsed, in a NewStoreListBean and opens the detail through the
        // store service module registered as "IStoreModule".
        try {
            NewStoreListBean storeListBean = new NewStoreListBean();
            storeListBean.setId(params);
            // This StoreModule is the service.store type, not the module.store StoreModule
            // imported at the top.
            com.lordera.qichechaoren.framework.service.store.StoreModule storeModule = (com.lordera.qichechaoren.framework.service.store.StoreModule) ModuleRegistry.getInstance().get("IStoreModule");
            storeModule.openStoreDetail(view.getContext(), storeListBean);
        } catch (NumberFormatException e) {
            LogUtils.errorMessage(TAG, e.getMessage());
        }
    }

    @JavascriptInterface
    public static void shopDetailFor4s(WebView view, String params, String name) {
        // Opens the store detail the same way as storeDetail, using params as the store id.
        try {
            NewStoreListBean storeListBean = new NewStoreListBean();
            storeListBean.setId(params);
            com.lordera.qichechaoren.framework.service.store.StoreModule storeModule = (com.lordera.qichechaoren.framework.service.store.StoreModule) ModuleRegistry.getInstance().get("IStoreModule");
            storeModule.openStoreDetail(view.getContext(), storeListBean);
        } catch (NumberFormatException e) {
            LogUtils.errorMessage(TAG, e.getMessage());
        }
    }

    public static void storeServiceList(WebView view, String storeId, String serviceId) {
        // Looks up the same store service module as storeDetail and opens the services page for
        // the given store and service ids. The call needs an Activity context.
        com.lordera.qichechaoren.framework.service.store.StoreModule storeModule = (com.lordera.qichechaoren.framework.service.store.StoreModule) ModuleRegistry.getInstance().get("IStoreModule");
        storeModule.openStoreServices((Activity)view.getContext(),storeId,serviceId);

    }

    @JavascriptInterface
    public static void tireBrandList(WebView view, String params) {
        // Passes params through unparsed to the tire spec page for the default car.
        RouteHelper.openTireSpecForDefaultCar(view.getContext(), params);
    }

    @JavascriptInterface
    public static void toTire(WebView view) {
        // Uses the user module's default car whether or not the user is logged in.
        UserModule mUserModule = (UserModule) ModuleRegistry.getInstance().get("IUserModule");
        RouteHelper.openTireSpecForCar(view.getContext(), mUserModule.getDefaultCar());
    }

    /**
     * Builds a keyword with separate display text and query text, then opens search through the
     * module registered as "IGuideModule". The tag is forwarded unchanged.
     */
    @JavascriptInterface
    public static void toSearch(WebView view, String showWord, String realWord, int tag) {
        RecommendKeyword keyword = new RecommendKeyword();
        keyword.setShowWord(showWord);
        keyword.setRealWord(realWord);
        SearchModule searchModule = (SearchModule) ModuleRegistry.getInstance().get("IGuideModule");
        searchModule.openSearch(view.getContext(), keyword, tag);
    }

    @JavascriptInterface
    public static void showSearchButton(WebView view, boolean isShow, int type) {
        // Acts only when the host is a WebActivity; in any other host the call does nothing.
        if (view.getContext() instanceof WebActivity)
            ((WebActivity) view.getContext()).showRightHomeSearch(isShow, type);
    }

    /**
     * Ensures login, then opens car selection and returns the chosen car to the JsCallback. params
     * is parsed with Integer.valueOf when the login listener runs; for example, "2" passes 2.
     */
    @JavascriptInterface
    public static void selectCar(final WebView view, final String params, final JsCallback callback) {
        try {
            IAppModule appModule = (IAppModule) ModuleRegistry.getInstance().get("IAppModule");
            appModule.ensureLogin(view.getContext(), new LoginManager.LoginListener() {
                @Override
                public void LoginResult(int resultCode) {
                    // The result code is not checked, so the selection page opens after any login
                    // outcome.
                    RouteHelper.openCarSelectH5(view.getContext(), Integer.valueOf(params).intValue(), new EventBusHelper.Callback2<CarChangeEvent>() {
                        @Override
                        public void call(CarChangeEvent event) {
                            if (event == null || event.car == null) {
                                return;
                            }
                            final String result = parseUserCarToString(event.car);
                            try {
                                callback.apply(result);
                            } catch (JsCallback.JsCallbackException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
            LogUtils.logException(TAG, e);
        }
    }

    /**
     * Same as the callback variant, but the chosen car is delivered by calling the page's
     * selectCarEnd function.
     */
    @JavascriptInterface
    public static void selectCar(final WebView view, final String params) {
        try {
            IAppModule appModule = (IAppModule) ModuleRegistry.getInstance().get("IAppModule");
            appModule.ensureLogin(view.getContext(), new LoginManager.LoginListener() {
                @Override
                public void LoginResult(int resultCode) {
                    RouteHelper.openCarSelectH5(view.getContext(), Integer.valueOf(params).intValue(), new EventBusHelper.Callback2<CarChangeEvent>() {
                        @Override
                        public void call(CarChangeEvent event) {
                            if (event == null || event.car == null) {
                                return;
                            }
                            final String result = parseUserCarToString(event.car);
                            view.loadUrl("javascript:selectCarEnd('" + result + "')");
                        }
                    });
                }
            });
        } catch (Exception e) {
            LogUtils.logException(TAG, e);
        }
    }

    /**
     * 供H5调用 清除缓存后打开登录页，needZan 为 true 时监听登录结果
     */
    public static void login(WebView view, boolean needZan) {
        // When needZan is true, the page's context is registered on the default EventBus so an
        // onEvent handler can report the login result. The session is logged out before the login
        // page opens, even if a user is already logged in.
        JsScope.mNeedZan = needZan;
        if (JsScope.mNeedZan) {
            EventBus.getDefault().register(view.getContext());
        }
        UserModule userModule = (UserModule) ModuleRegistry.getInstance().get("IUserModule");
        userModule.logout();
        userModule.openLogin(view.getContext());
    }

    /*
     * H5：未登录时跳转到登录页面
     */
    public static void login(WebView view) {
        // Unlike the two-argument form, this keeps the current session and does nothing when a
        // user is logged in.
        if (!CommonUtil.isUserLoggedIn()) {
            UserModule mUserModule = (UserModule) ModuleRegistry.getInstance().get("IUserModule");
            mUserModule.openLogin(view.getContext());
        }
    }

    /**
     * Returns UserInfo4js as JSON. When logged in, id is the phone, name is the nickname, tel is
     * the username, and the session id is included. Otherwise only id is set, to "0".
     */
    public static String getUserInfo(WebView view) {
        UserInfo4js info4js = new UserInfo4js();
        if (CommonUtil.isUserLoggedIn()) {
            UserModule userModule = (UserModule) ModuleRegistry.getInstance().get("IUserModule");
            info4js.setId(userModule.getPhone());
            info4js.setName(userModule.getNickname());
            info4js.setSessionId(userModule.getSessionId());
            info4js.setTel(userModule.getUsername());
        } else {
            info4js.setId("0");
        }
        return JsonUtils.toJson(info4js);
    }

    /**
     * Posts a TagEvent before opening the coupon page, then finishes the current Activity so the
     * web page leaves the back stack.
     */
    public static void queryCoupon(WebView view) {
        EventBus.getDefault().post(new TagEvent());
        UserModule userModule = (UserModule) ModuleRegistry.getInstance().get("IUserModule");
        userModule.openCoupons(view.getContext());
        ((Activity)view.getContext()).finish();
    }

    @JavascriptInterface
    public static void supplementOil(WebView view) {
        RouteHelper.openRefuelPage(view.getContext());
    }

    /**
     * Opens the order comment page, then registers an EventBusHelper callback for an Integer
     * result. The code is passed to the page's orderEvaluationEnd; for example, 1 becomes
     * javascript:orderEvaluationEnd('1').
     */
    @JavascriptInterface
    public static void orderEvaluation(final WebView view, final long orderId, final String params) {
        try {
            OrderModule moduleOrder = (OrderModule) ModuleRegistry.find("IOrderModule");
            moduleOrder.openOrderComment(view.getContext(), orderId, params, false, false);
            EventBusHelper.getInstance().postEvent(new EventBusHelper.Callback2<Integer>() {
                @Override
                public void call(Integer resultCode) {
                    view.loadUrl("javascript:orderEvaluationEnd('" + resultCode + "')");
                }
            });
        } catch (Exception e) {
            LogUtils.logException(TAG, e);
        }
    }

    /**
     * Same as the previous overload, but the Integer result goes to the JsCallback instead of a
     * page function.
     */
    @JavascriptInterface
    public static void orderEvaluation(final WebView view, final long orderId, final String params, final JsCallback callback) {
        try {
            OrderModule moduleOrder = (OrderModule) ModuleRegistry.find("IOrderModule");
            moduleOrder.openOrderComment(view.getContext(), orderId, params, false, false);
            EventBusHelper.getInstance().postEvent(new EventBusHelper.Callback2<Integer>() {
                @Override
                public void call(Integer resultCode) {
                    try {
                        callback.apply(resultCode);
                    } catch (JsCallback.JsCallbackException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            LogUtils.logException(TAG, e);
        }
    }

    /**
     * Passes the star and remark strings straight to openOrderCommentWithUrl. No result is sent
     * back to the page.
     */
    @JavascriptInterface
    public static void orderEvaluationD(final WebView view, final long orderId, final String stars, final String remarkInfos) {
        OrderModule moduleOrder = (OrderModule) ModuleRegistry.find("IOrderModule");
        moduleOrder.openOrderCommentWithUrl(view.getContext(), orderId, stars, false, false, remarkInfos);
    }

    /**
     * Opens the cashier for the order id in params with the coupon string. String.valueOf turns a
     * null id into the text "null".
     */
    public static void toPay(WebView view, String params, String coupons) {
        OrderModule moduleOrder = (OrderModule) ModuleRegistry.getInstance().get("IOrderModule");
        moduleOrder.openCashierDesk(view.getContext(), String.valueOf(params), coupons, "", false, true);

        // The StoreModule here comes from the module.store package, is registered as
        // "IGoodsModule", and is fetched with ModuleRegistry.find.
        StoreModule moduleGoods = (StoreModule) ModuleRegistry.find("IGoodsModule");
        boolean goodsDetailOpen = moduleGoods.isGoodsDetailOpen();
        // The calling page is finished only when a goods detail page is reported open.
        if(goodsDetailOpen) {
            ((Activity)view.getContext()).finish();
        }

    }

    /**
     * Same pattern as toPay, but passes the deliver method and address to openCashierDeskWithUrl.
     * The page is finished only when a goods detail is open.
     */
    public static void toPayD(WebView view, String orderId, String deliverMethod, String address) {
        //下单
        OrderModule moduleOrder = (OrderModule) ModuleRegistry.getInstance().get("IOrderModule");
        moduleOrder.openCashierDeskWithUrl(view.getContext(), String.valueOf(orderId), deliverMethod, true, true, address);

        StoreModule moduleGoods = (StoreModule) ModuleRegistry.find("IGoodsModule");
        boolean goodsDetailOpen = moduleGoods.isGoodsDetailOpen();
        if(goodsDetailOpen) {
            ((Activity)view.getContext()).finish();
        }

    }

    /**
     * Toolbar views are changed inside runOnUiThread because bridge calls may arrive off the UI
     * thread. Nothing happens if either toolbar view is missing from the Activity's layout.
     */
    public static void isShare(final WebView webView, final int isShare, final String imageUrl, final String title, final String description, final String shareUrl, final JsCallback callback) {

        final Activity mActivity = ((Activity) webView.getContext());
        // A null context casts to null without error and is skipped here.
        if (mActivity != null)
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ImageView shareIV = (ImageView) mActivity.findViewById(R.id.toolbar_right_image);
                    View clickView = mActivity.findViewById(R.id.toolbar_right_click);

                    if (shareIV != null && clickView != null) {
                        // Only 1 shows the share icon and its click area. Any other value hides
                        // only the icon, leaving the click area's visibility as it was.
                        if (isShare == 1) {
                            shareIV.setVisibility(View.VISIBLE);
                            clickView.setVisibility(View.VISIBLE);
                            shareIV.setImageResource(R.drawable.iconfont_share);
                            shareIV.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ShareUtil.showShareDialog(mActivity, title, description, imageUrl, shareUrl, 2);
                                    // A new share-result listener is registered on each click,
                                    // right after the dialog is shown.
                                    onShareSuccess(webView, shareUrl, "isShare", callback);
                                }
                            });
                        } else {
                            shareIV.setVisibility(View.GONE);
                        }
                    }
                }
            });
    }

    @JavascriptInterface
    public static void receiveVipCardFromTireInsurance(WebView view) {
        // Always opens the card claim page on tab 1, while openSuperCardClaimPage lets the page
        // choose the tab.
        UserModule mUserModule = (UserModule) ModuleRegistry.find("IUserModule");
        mUserModule.openVipCardReceive(view.getContext(), 1);
    }

    @JavascriptInterface
    public static void openSuperCardClaimPage(WebView view, int tab) {
        UserModule mUserModule = (UserModule) ModuleRegistry.getInstance().get("IUserModule");
        mUserModule.openVipCardReceive(view.getContext(), tab);
    }

    /**
     * 登录结果回调：需要时把用户 id 和 sessionId 回传给H5
     */
    public static void onEvent(WebView view, LoginResultEvent event, JsCallback callback) {
        // Responds only when the flag is set and the result code is 1. For example, phone "u1"
        // with session "s1" sends "u1,s1" to the callback, and the flag is then cleared so a later
        // login is not reported. The context is unregistered from the default EventBus in every
        // case.
        if (mNeedZan && event.getResultCode() == 1) {
            UserModule userModule = (UserModule) ModuleRegistry.getInstance().get("IUserModule");
            try {
                callback.apply(userModule.getPhone() + "," + userModule.getSessionId());
            } catch (JsCallback.JsCallbackException e) {
                e.printStackTrace();
            }
            mNeedZan = false;
        }
        EventBus.getDefault().unregister(view.getContext());
    }

    /**
     * 登录结果回调：需要时通过 logincallback 把用户 id 和 sessionId 回传给H5
     */
    public static void onEvent(WebView view, LoginResultEvent event) {
        // Same conditions as the callback overload. The page receives two separate quoted
        // arguments, for example javascript:logincallback('u1','s1'). The context is unregistered
        // in every case.
        if (mNeedZan && event.getResultCode() == 1) {
            UserModule userModule = (UserModule) ModuleRegistry.getInstance().get("IUserModule");

            view.loadUrl("javascript:logincallback('" + userModule.getPhone() + "','" + userModule.getSessionId() + "')");
            mNeedZan = false;
        }
        EventBus.getDefault().unregister(view.getContext());
    }

    /**
     * 供H5调用 分享给朋友，当前不做处理
     */
    @JavascriptInterface
    public static void shareToFriend(WebView view, final int type, String url, String image, String title, final String des, final JsCallback callback) {
    }

    /**
     * The title is used as both title and description. The url is also the key that onShareSuccess
     * matches results against.
     */
    public static void share2(WebView view, String image, String title, String url, JsCallback callback) {
        ShareUtil.showShareDialog(view.getContext(), title, title, image, url, 2);
        onShareSuccess(view, url, "share2", callback);
    }

    /**
     * Same as share2 except for the method name "sharered" reported to the page.
     */
    public static void sharered(WebView view, String image, String title, String url, JsCallback callback) {
        ShareUtil.showShareDialog(view.getContext(), title, title, image, url, 2);
        onShareSuccess(view, url, "sharered", callback);
    }

    /**
     * Unlike share2, the description is passed separately from the title. The debug log prefixes
     * the description with "1".
     */
    public static void shareforlottery(WebView view, String image, String description, String url, String lottery_id,  String title, JsCallback callback) {
        LogUtils.debug(TAG,"1"+ description);
        ShareUtil.showShareDialog(view.getContext(),title,  description,image,  url, 2);
        onShareSuccess(view, url, "shareforlottery", callback);
    }

    /**
     * With a null callback, onShareSuccess falls back to the page's app_callback.
     */
    public static void shareforlottery(WebView view, String image, String description, String url, String lottery_id,  String title) {
        LogUtils.debug(TAG,"1"+ description);
        ShareUtil.showShareDialog(view.getContext(),title,  description,image,  url, 2);
        onShareSuccess(view, url, "shareforlottery", null);
    }

    /**
     * 分享成功回调方法：有 callback 时回调它，否则调用页面的 app_callback
     */
    public static void onShareSuccess(final WebView webView, final String url, final String methodName, final JsCallback callback) {
        // Registers a TextResult listener through EventBusHelper. A result is handled only when
        // its text equals the shared url, so results for other shares are ignored. The result is
        // serialized with JsonUtils; app_callback receives the method name first, for example
        // app_callback('share2','{...}').
        try {
            EventBusHelper.getInstance().postEvent(new EventBusHelper.Callback2<TextResult>() {
                @Override
                public void call(TextResult result) {
                    // The comparison is exact, so a url that differs only in case or a trailing
                    // slash does not match.
                    if (url.equals(result.text)) {
                        if (callback == null) {
                            webView.loadUrl("javascript:app_callback('" + methodName + "','" + JsonUtils.toJson(result) + "')");
                        } else {
                            try {
                                callback.apply(JsonUtils.toJson(result));
                            } catch (JsCallback.JsCallbackException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            LogUtils.logException(TAG, e);
        }
    }

    /**
     * Parses url as an intent: URI, adds the BROWSABLE category and clears any explicit component,
     * so the system resolves the target from the intent's other fields. Parse and start failures
     * are only printed.
     */
    @JavascriptInterface
    public static void gotoNative(WebView view, String url) {
        try {
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            view.getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * params must be JSON with an int "type". Type 0 shows the customer service call dialog with
     * the service phone and the call hours string. Types 1, 2 and any other value do nothing, and
     * a missing or non-int type is printed and ignored.
     */
    @JavascriptInterface
    public static void goSupport(WebView view, String params) {
        try {
            JSONObject jsonObject = new JSONObject(params);
            int type = jsonObject.getInt("type");
            switch (type) {
                case 0:
                    CustomerServiceDialog.showCallDialogWithHours(view.getContext(),
                            CustomerServiceDialog.getServicePhone(),
                            "\u8054\u7cfb\u5ba2\u670d", view.getContext().getString(R.string.call_time));
                    break;
                case 1:
                    break;
                case 2:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void goodList(WebView view, String params) {
        // Passes params as the goods argument and an empty string as the second value.
        RouteHelper.openGoodsFromArg(view.getContext(), params, "");
    }

    /**
     * params must be a decimal goods id; for example, "12" opens goods 12 with the flag true. A
     * parse failure is logged and nothing opens.
     */
    public static void goodDetail(WebView view, String params) { // 详情
        try {
            long goodsId = Long.parseLong(params);
            RouteHelper.openGoodsPageFlag(view.getContext(), goodsId, true);
        } catch (NumberFormatException e) {
            LogUtils.errorMessage(TAG, e.getMessage());
        }
    }

    /**
     * Both strings must be decimal, and a parse failure in either one is logged and opens nothing.
     */
    public static void previewGoodDetail(WebView view, String goodsId, String isCarFitProduct){
        try {
            long id = Long.parseLong(goodsId);
            int carFitProduct = Integer.parseInt(isCarFitProduct);
            // The last flag is true when isCarFitProduct is below 3; for example, "2" gives true
            // and "3" gives false.
            RouteHelper.openGoodsPageWithFlags(view.getContext(),id,true,carFitProduct<3);
        } catch (NumberFormatException e) {
            LogUtils.errorMessage(TAG, e.getMessage());
        }
    }

    /**
     * Logs params under the tag "sendBuriedData", then records it as a screen with PageTracker.
     */
    public static void sendBuriedData(WebView view, String params) {
        LogUtils.debug("sendBuriedData",params);
        PageTracker.recordScreen(params);
    }

    /**
     * A null url is ignored; otherwise the url opens as a web page with the flag false.
     */
    public static void toNewsDetail(WebView view, String params) {
        if (params == null){
            return;
        }
        RouteHelper.openWebPageFlag(view.getContext(),params,false);
    }

    /**
     * Returns the stored store id, mapping zero or negative values to 0; for example, -5 returns
     * 0.
     */
    public long getStoreId(WebView view) {
        long storeId = AppPrefs.getLong("storeId");
        if (storeId <= 0L) {
            return 0L;
        } else {
            return storeId;
        }
    }

    /**
     * Returns longitude first, then latitude, from the helper's current or default location. For
     * example, longitude 10.5 and latitude 20.25 give "10.5,20.25".
     */
    public String getGps(WebView view) {
        LocationHelper mHelper = LocationHelper.getInstance(view.getContext());
        Location location = mHelper.getLocationOrDefault();
        return String.valueOf(location.getLongitude()) + "," + String.valueOf(location.getLatitude());
    }

    /**
     * Both casts require the WebView to be hosted by a WebActivity. The action type is set to 1 on
     * that activity before the upload dialog is shown.
     */
    @JavascriptInterface
    public static void photo(WebView view) {
        DialogFragment fragment = new UploadImageView();
        WebActivity webActivity = (WebActivity) view.getContext();
        webActivity.setActionType(1);
        fragment.show(((FragmentActivity) view.getContext()).getSupportFragmentManager(), "uploadView");
    }

    public static void notifyCarIllegalInfoChanged(WebView view, String strResponse, String carId) {

        // A carId that fails to parse, including null, leaves the id at 0.
        long id = 0L;
        try {
            id = Long.parseLong(carId);
        } catch (Exception e) {
        }

        // The anonymous TypeToken subclass keeps the generic type so JsonUtils can build a
        // TwlResponse of CarIllegalOutline.
        TwlResponse<CarIllegalOutline> illegalOutline = JsonUtils.fromJson(strResponse, new TypeToken<TwlResponse<CarIllegalOutline>>() {
        }.getType());
        // The record is saved before the IllegalQueryEvent is posted, so subscribers reading
        // AppPrefs already see the new data.
        AppPrefs.saveCarIllegalRecord(id, illegalOutline);
        EventBus.getDefault().post(new IllegalQueryEvent(id, illegalOutline));
    }

    /**
     * params is a JSON array of City objects passed to the city picker. The picked city goes back
     * to the callback as JSON, and events without a city are dropped.
     */
    @JavascriptInterface
    public static void callChooseCityWithCityArray(WebView view, String params, final JsCallback callback) {
        try {
            ArrayList<City> cityList = JsonUtils.fromJson(params, new TypeToken<ArrayList<City>>() {
            }.getType());

            RouteHelper.openCitySelect(view.getContext(), cityList, new EventBusHelper.Callback2<CityEvent>() {
                @Override
                public void call(CityEvent event) {
                    if (event == null || event.city == null) {
                        return;
                    }
                    final String result = JsonUtils.toJson(event.city);
                    try {
                        callback.apply(result);
                    } catch (JsCallback.JsCallbackException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            LogUtils.logException(TAG, e);
        }
    }

    /**
     * Same as the callback variant, but the picked city is delivered through the page's
     * onChooseCityComplete function.
     */
    @JavascriptInterface
    public static void callChooseCityWithCityArray(final WebView view, String params) {
        try {
            ArrayList<City> cityList = JsonUtils.fromJson(params, new TypeToken<ArrayList<City>>() {
            }.getType());

            RouteHelper.openCitySelect(view.getContext(), cityList, new EventBusHelper.Callback2<CityEvent>() {
                @Override
                public void call(CityEvent event) {
                    if (event == null || event.city == null) {
                        return;
                    }
                    final String result = JsonUtils.toJson(event.city);
                    view.loadUrl("javascript:onChooseCityComplete('" + result + "')");
                }
            });
        } catch (Exception e) {
            LogUtils.logException(TAG, e);
        }
    }


    /**
     * Returns the token from CommonUtil; the WebView's context must be an Activity.
     */
    @JavascriptInterface
    public String getUserId(WebView webView) {
        return CommonUtil.getUserToken((Activity) webView.getContext());
    }

    /**
     * Returns the car in the same JSON format the car callbacks use. getDefaultCar must return a
     * non-null car because getId is called on it directly.
     */
    @JavascriptInterface
    public String getUserCar(WebView webView) {


        UserModule mUserModule = (UserModule) ModuleRegistry.getInstance().get("IUserModule");

        String result ;

        UserCar car;
        // 默认车辆无 id 时改用临时车辆
        car = mUserModule.getDefaultCar();
        if (car.getId() == 0) {
            car = AppPrefs.getTempCar();
        }
        result = parseUserCarToString(car);

        return result;
    }

    /**
     * Builds a JSON object with userCarId as a string, carCategoryId, and engineNo taken from the
     * car's attribute of type 1. For example, id 12 gives "userCarId":"12". A null car returns
     * null.
     */
    private static String parseUserCarToString(UserCar car) {
        if (null == car)
            return null;

        JSONObject jo = new JSONObject();
        try {
            jo.put("userCarId", car.getId() + "");
            jo.put("carCategoryId", car.getCarCategoryId());
            jo.put("engineNo", car.getAttrByType(1L).getAttr());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jo.toString();

    }

    /**
     * Returns the user module's status code unchanged.
     */
    @JavascriptInterface
    public int getStatusFromNative(WebView webView){
        UserModule userModule = (UserModule) ModuleRegistry.getInstance().get("IUserModule");
        return userModule.getStatus();
    }

    /**
     * Returns a JSON object holding only "xy_session", or an empty string if reading the session
     * or building the JSON throws.
     */
    @JavascriptInterface
    public String getEnv(WebView webView) {
        JSONObject jo = new JSONObject();

        try {
            String xySession = SuperUtils.getSessionId();
            jo.put("xy_session", xySession);
            return jo.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Posts a MenuEvent with the given text and callback name, tagged with the host WebActivity's
     * startTime as pageId. It requires a WebActivity host and always returns true.
     */
    @JavascriptInterface
    public boolean setMenu(WebView view, String menuText, String menuCallback) {
        MenuEvent event = new MenuEvent();
        event.menuText = menuText;
        event.menuCallback = menuCallback;
        event.pageId = ((WebActivity) view.getContext()).startTime;
        EventBus.getDefault().post(event);
        return true;
    }

}
