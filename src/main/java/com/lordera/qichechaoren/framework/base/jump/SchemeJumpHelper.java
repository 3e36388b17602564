/*
 * Turns in-app scheme URLs into screen openings and actions. jump decodes the whole URL and hands
 * it to jumpByRoute, which parses it into a Scheme. Web schemes go to a web page, and routes
 * starting with "weex/" go to the jump module's page opener. All other routes are dispatched on
 * their lower-cased name through one switch. Most branches use Gson to turn the scheme's
 * URL-decoded jump data into a SchemeJumpData with a route-specific argument type, then call
 * RouteHelper or a module looked up by key in ModuleRegistry. Work that needs a signed-in user is
 * wrapped in an AfterLoginAction and passed to requireLogin.
 */
package com.lordera.qichechaoren.framework.base.jump;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.evvatro.map.Location;
import com.evvatro.map.LocationHelper;
import com.evvatro.scheme.Scheme;
import com.evvatro.scheme.SchemeParser;
import com.lordera.qccr.login.LoginManager;
import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.module.app.IAppModule;
import com.lordera.qichechaoren.framework.module.store.StoreModule;
import com.lordera.qichechaoren.framework.service.order.OrderModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.module.user.UserModule;
import com.lordera.qichechaoren.framework.service.jump.JumpModule;
import com.lordera.qichechaoren.framework.base.jump.entity.ArgUnbindCardId;
import com.lordera.qichechaoren.framework.base.jump.entity.ArgWithAfterSaleId;
import com.lordera.qichechaoren.framework.base.jump.entity.ArgWithCarCard;
import com.lordera.qichechaoren.framework.base.jump.entity.ArgWithCardId;
import com.lordera.qichechaoren.framework.base.jump.entity.ArgWithGoods;
import com.lordera.qichechaoren.framework.base.jump.entity.ArgWithId;
import com.lordera.qichechaoren.framework.base.jump.entity.ArgWithIllegal;
import com.lordera.qichechaoren.framework.base.jump.entity.ArgWithIndex;
import com.lordera.qichechaoren.framework.base.jump.entity.ArgWithLogistics;
import com.lordera.qichechaoren.framework.base.jump.entity.ArgWithMaintain;
import com.lordera.qichechaoren.framework.base.jump.entity.ArgWithMaintainCarId;
import com.lordera.qichechaoren.framework.base.jump.entity.ArgWithMobile;
import com.lordera.qichechaoren.framework.base.jump.entity.ArgWithOrder;
import com.lordera.qichechaoren.framework.base.jump.entity.ArgWithOrderAddress;
import com.lordera.qichechaoren.framework.base.jump.entity.ArgWithOrderStatus;
import com.lordera.qichechaoren.framework.base.jump.entity.ArgWithOrderSubmitForH5;
import com.lordera.qichechaoren.framework.base.jump.entity.ArgWithPackageService;
import com.lordera.qichechaoren.framework.base.jump.entity.ArgWithReport;
import com.lordera.qichechaoren.framework.base.jump.entity.ArgWithService;
import com.lordera.qichechaoren.framework.base.jump.entity.ArgWithShare;
import com.lordera.qichechaoren.framework.base.jump.entity.ArgWithStoreList;
import com.lordera.qichechaoren.framework.base.jump.entity.ArgWithUrl;
import com.lordera.qichechaoren.framework.base.jump.entity.IllegalTicket;
import com.lordera.qichechaoren.framework.base.jump.entity.PenQiServiceSku;
import com.lordera.qichechaoren.framework.base.jump.entity.SchemeJumpData;
import com.lordera.qichechaoren.framework.base.jump.entity.StoreInfo;
import com.lordera.qichechaoren.framework.base.jump.entity.StoreToServiceHandler;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.base.share.ShareUtil;
import com.lordera.qichechaoren.framework.entity.Goods;
import com.lordera.qichechaoren.framework.entity.GroupPaySuccessInfo;
import com.lordera.qichechaoren.framework.entity.IntentInfo;
import com.lordera.qichechaoren.framework.entity.MaintenanceArg;
import com.lordera.qichechaoren.framework.entity.OrderStatus;
import com.lordera.qichechaoren.framework.entity.OrderSureOnlyServiceVo;
import com.lordera.qichechaoren.framework.entity.ShareBean;
import com.lordera.qichechaoren.framework.entity.StoreBean_V2;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.entity.jump.OrderConfirmParam;
import com.lordera.qichechaoren.framework.entity.new_store.NewStoreListBean;
import com.lordera.qichechaoren.framework.entity.new_store.StorePackageService;
import com.lordera.qichechaoren.framework.event.GroupPaySuccessEvent;
import com.lordera.qichechaoren.framework.modules.car.CarModule;
import com.lordera.qichechaoren.framework.oldsupport.store.StoreToMaintenanceStoreHandler;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.framework.tags.AppConstants;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.framework.util.AppUtils;
import com.lordera.qichechaoren.framework.util.CustomerServiceDialog;
import com.lordera.qichechaoren.framework.util.JsonUtils;
import com.lordera.qichechaoren.framework.util.LogController;
import com.lordera.qichechaoren.framework.util.LogUtils;
import com.lordera.qichechaoren.framework.util.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no fields; every routing method is static, and jump is the only public method, alongside
 * the two public callback interfaces.
 */
public class SchemeJumpHelper {

    /**
     * Reached only through the "appshare" route after login; it reads title, content, image and
     * link from the argument and opens the share dialog, passing the final value 2 through
     * unchanged.
     */
    private static void shareFromScheme(Context context, Scheme scheme) {

        // The anonymous TypeToken subclass keeps the generic type at runtime, so Gson builds an
        // ArgWithShare argument rather than a plain map; every other parse in this class relies on
        // the same pattern.
        SchemeJumpData<ArgWithShare> schemeJumpData = JsonUtils.fromJson(scheme.getJumpData(),
                new TypeToken<SchemeJumpData<ArgWithShare>>(){}.getType());

        ShareUtil.showShareDialog(context,schemeJumpData.getArg().getTitle(),schemeJumpData.getArg().getContent(),
                schemeJumpData.getArg().getImage(), schemeJumpData.getArg().getLink(),2);
    }

    /**
     * Fetches share information for the order id in the argument from the order module, then
     * shares a link built from the response. Logging is enabled before the request and released in
     * both callbacks, so each request leaves the LogController balanced.
     */
    private static void orderShareFromScheme(final Context context, String tag, Scheme scheme) {

        SchemeJumpData<ArgWithId> schemeJumpData = JsonUtils.fromJson(scheme.getJumpData(),
                new TypeToken<SchemeJumpData<ArgWithId>>(){}.getType());

        OrderModule orderModule = (OrderModule) ModuleRegistry.find("IOrderModule");


        // Enabled right before the asynchronous request; the success and failure callbacks below
        // each release it, whichever of them runs.
        LogController.getInstance().enableLogging(context);
        orderModule.getOrderShareInfo(schemeJumpData.getArg().getLongId(), tag, new TwlCallback<ShareBean>() {
            @Override
            public void onSuccess(TwlResponse<ShareBean> response) {

                // Released first, ahead of the early return, so the API-error path still leaves
                // logging released.
                LogController.getInstance().release();
                if (response != null){

                    // When handleApiError returns true for the response code and message, the
                    // callback stops and nothing is shared.
                    if (ApiErrorHandler.handleApiError(context,response.getCode(),response.getMsg())){

                        return;
                    }

                    if (response.getInfo() != null){
                        // The image URL is saved under the preference key SAVE_SHARE_IMG before
                        // the share starts.
                        AppPrefs.setString("SAVE_SHARE_IMG",response.getInfo().getImageUrl());

                        // Shares content, image and URL from the response, passing the value 8
                        // through as given; a response without info shares nothing.
                        ShareUtil.shareLink(context,response.getInfo().getContent(),response.getInfo().getImageUrl(),response.getInfo().getUrl(),8);
                    }

                }
            }

            @Override
            public void onFailed(String msg) {
                // A failed request only releases logging, and the user is shown nothing from here.
                LogController.getInstance().release();
            }
        });
    }

    /**
     * The main dispatcher. It expects a URL that jump has already decoded once, and it decodes the
     * jump data a second time. UnsupportedEncodingException from that decode propagates to jump's
     * catch, as do runtime exceptions from any branch.
     */
    private static void jumpByRoute(final Context context, String url, final String tag) throws UnsupportedEncodingException {
        LogUtils.debug("SchemeJump", url);
        // If the URL cannot be parsed into a scheme, the jump is silently ignored.
        final Scheme scheme = SchemeParser.parse(context, url);

        if (scheme == null) {
            return;
        }

        // Web schemes open the full URL as given, and the jump data is not consulted.
        if (scheme.isWeb()){
            RouteHelper.openWebPage(context,url);
            return;
        }

        // This second decode turns percent-encoded JSON into plain JSON, so %7B%22arg%22...
        // becomes {"arg"...}. As with any URLDecoder pass, a plus sign that survived the first
        // pass becomes a space.
        if (scheme.getJumpData() != null) {
            scheme.setJumpData(URLDecoder.decode(scheme.getJumpData(), "UTF-8"));
        }
        // The module that opens weex-style pages is registered under the key "IWeexModule". Both
        // modules are looked up once here and shared by every branch that follows.
        JumpModule jumpModule = (JumpModule)ModuleRegistry.getInstance().get("IWeexModule");
        UserModule userModule = (UserModule)ModuleRegistry.getInstance().get("IUserModule");

        // The "weex/" test below is case-sensitive, while the switch further down compares a
        // lower-cased copy of the route.
        String jumpRoute = scheme.getJumpRoute();

        if (jumpRoute.startsWith("weex/")){

            // replace strips every occurrence of the prefix, not only the leading one. For
            // example, "weex/order/detail" becomes "order/detail", which ApiUrls.getUrl then maps
            // to the page URL.
            final String routeName = jumpRoute.replace("weex/","");

            // contains("arg") is a plain substring test on the raw text. Data that only mentions
            // arg somewhere still enters the parse, and any parse failure is logged with no page
            // opened.
            if (scheme.getJumpData() != null && scheme.getJumpData().contains("arg")){


                try {
                    String jumpData = scheme.getJumpData();

                    JSONObject json = new JSONObject(jumpData);
                    // On Android, getString returns an object value as its JSON text. That text is
                    // parsed again below and also passed unchanged to the page as its data.
                    final String arg = json.getString("arg");

                    JSONObject argJson = new JSONObject(arg);

                    // The substring test runs before getBoolean, so arguments without the text
                    // "login" skip the lookup. When the text appears but there is no boolean login
                    // key, getBoolean throws and the catch below only logs it.
                    if (arg.contains("login") && argJson.getBoolean("login")) {

                        requireLogin(context, new AfterLoginAction() {
                            @Override
                            public void execute() {
                                // After sign-in, the page receives the argument's JSON text
                                // together with the URL mapped from the route name.
                                jumpModule.openWeexPage(context, arg, ApiUrls.getUrl(routeName), "");
                            }
                        });

                    }else {

                        jumpModule.openWeexPage(context, arg, ApiUrls.getUrl(routeName), "");
                    }


                }catch (Exception e){
                    LogUtils.logException("SchemeJump",e);
                }

            }else {

                // Without an argument, the page opens with empty data.
                jumpModule.openWeexPage(context, "", ApiUrls.getUrl(routeName), "");
            }

            // Returning here keeps weex routes out of the switch below, even when their argument
            // could not be parsed.
            return;
        }

        // argJson stays null when the data has no arg or the parse fails. Only the
        // "store/goods/detail" case reads it.
        JSONObject argJson = null;

        if (scheme.getJumpData() != null && scheme.getJumpData().contains("arg")){

            try {
                String jumpData = scheme.getJumpData();

                JSONObject json = new JSONObject(jumpData);
                final String arg = json.getString("arg");

                argJson = new JSONObject(arg);
            }catch (Exception e){
                LogUtils.logException("SchemeJump",e);
            }

        }

        // Lower-casing lets "StoreFront/List" match "storefront/list". A route matching no case
        // does nothing.
        switch (jumpRoute.toLowerCase()) {

            case "storefront":
                //选择商家
                RouteHelper.openStoreTab(context);
                break;

            case "storefront/list":
                //门店列表
                SchemeJumpData<ArgWithStoreList> schemeJumpData = JsonUtils.fromJson(scheme.getJumpData(),
                        new TypeToken<SchemeJumpData<ArgWithStoreList>>(){}.getType());
                // Opens the service list for the argument's category code, using the argument's
                // title.
                RouteHelper.openStoreServiceList(context, schemeJumpData.getArg().getCategoryCode(), schemeJumpData.getArg().getTitle());
                break;

            case "storefront/detail":
                //门店详情
                SchemeJumpData<ArgWithId> jumpData = JsonUtils.fromJson(scheme.getJumpData(),
                        new TypeToken<SchemeJumpData<ArgWithId>>(){}.getType());
                // Opens the store by its numeric id, along with the second-level category code and
                // name from the same argument.
                RouteHelper.openStoreById(context, jumpData.getArg().getLongId(), jumpData.getArg().getSecondCategoryCode(), jumpData.getArg().getSecondCategoryName());
                break;
            // The route is recognised, but this case performs no action.
            case "storefront/search":
                //搜索
                break;

            case "evaluatecenter":
                //评价列表
                requireLogin(context, new AfterLoginAction() {
                    @Override
                    public void execute() {
                        // This lookup uses the module.order.OrderModule type, not the
                        // service-level OrderModule imported above. It runs inside the action, so
                        // the module is fetched only after login succeeds.
                        com.lordera.qichechaoren.framework.module.order.OrderModule evaluationModule = (com.lordera.qichechaoren.framework.module.order.OrderModule)ModuleRegistry.getInstance().get("IEvaluationModule");
                        evaluationModule.openEvaluateCenter(context);
                    }
                });
                break;

            // The tab index passed to openGroupTab is 0 for this route and 3 for "profile".
            case "homepage":
                //首页
                RouteHelper.openGroupTab(context, 0);
                break;
            case "refuel":
                //加油
                RouteHelper.openRefuelPage(context);
                break;

            case "profile":
                //我的
                RouteHelper.openGroupTab(context, 3);
                break;

            // Opens without a login check and without reading any jump data.
            case "newcar/footprint":
                //新车足迹
                jumpModule.openNewCarFootPrint(context);
                break;

            case "goods/detail":
                //商品详情
                SchemeJumpData<ArgWithGoods> goodsIdJumpData = JsonUtils.fromJson(scheme.getJumpData(),
                        new TypeToken<SchemeJumpData<ArgWithGoods>>(){}.getType());
                // The goods page is keyed by the argument's long id.
                RouteHelper.openGoodsPage(context, goodsIdJumpData.getArg().getLongId());
                break;

            case "store/goods/detail":
                //门店商品详情
                StoreModule goodsModule = (StoreModule)ModuleRegistry.getInstance().get("IGoodsModule");
                try {
                    // The two optional groups each have their own try, so one missing group does
                    // not block the other. For example,
                    // {"itemId":5,"pointsItemId":7,"redeemPoints":100} fails the privilege lookup,
                    // which is printed, still sets both points fields, and opens item 5.
                    IntentInfo intentInfo = new IntentInfo("store");
                    try {
                        // If the id is present but the name is missing, the id set here stays on
                        // the IntentInfo.
                        intentInfo.setMemberPrivilegeId(argJson.getInt("memberPrivilegeId"));
                        intentInfo.setMemberPrivilegeName(argJson.getString("memberPrivilegeName"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    try {
                        intentInfo.setPointsItemId(argJson.getInt("pointsItemId"));
                        intentInfo.setRedeemPoints(argJson.getInt("redeemPoints"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // itemId is the one required field. If it is missing, the outer catch prints
                    // the exception and no page opens.
                    goodsModule.openStoreGoodsDetail(context, argJson.getInt("itemId"), intentInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case "store/map":
                //门店导航
                SchemeJumpData<NewStoreListBean> mapJumpData = JsonUtils.fromJson(scheme.getJumpData(),
                        new TypeToken<SchemeJumpData<NewStoreListBean>>(){}.getType());

                final NewStoreListBean storeList = mapJumpData.getArg();
                // A missing store argument skips navigation entirely. Otherwise a location request
                // is made, and navigation starts only in its success callback.
                if (storeList != null)
                    LocationHelper.getInstance(context).requestLocation(new LocationHelper.LocationCallback() {
                        @Override
                        public void queryLocationSuccess(Location location) {

                            com.lordera.qichechaoren.framework.service.store.StoreModule storeModule = (com.lordera.qichechaoren.framework.service.store.StoreModule)ModuleRegistry.getInstance().get("IStoreModule");
                            // The destination is built from the store's own latitude and
                            // longitude, and the start is the freshly obtained location.
                            Location endLocation = new Location(storeList.getStoreLat(), storeList.getStoreLng());

                            storeModule.navigateToStore(context, location, endLocation,
                                    storeList.getStoreName(), storeList.getAddress());
                        }
                    });
                break;

            case "phonecall":
                //打电话
                SchemeJumpData<HashMap<String,String>> phoneIdJumpData = new SchemeJumpData<HashMap<String,String>>();
                if (!TextUtils.isEmpty(scheme.getJumpData())) {
                    phoneIdJumpData = JsonUtils.fromJson(scheme.getJumpData(),
                            new TypeToken<SchemeJumpData<HashMap<String,String>>>(){}.getType());
                }

                Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("" + phoneIdJumpData.getArg().get("phone")));
                // ACTION_DIAL only opens the dialer with the number filled in. It does not place
                // the call, so no call permission is involved.
                context.startActivity(dialIntent);
                break;

            case "order/detail":
                //订单详情
                try {
                    SchemeJumpData<ArgWithOrder> orderIdJumpData = JsonUtils.fromJson(scheme.getJumpData(),
                            new TypeToken<SchemeJumpData<ArgWithOrder>>(){}.getType());
                    // Opens by order number. Any parse or routing exception is printed, and the
                    // switch continues to break.
                    RouteHelper.openOrderDetailByNo(context,orderIdJumpData.getArg().getOrderNo());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case "order/pay":
                //去支付
                try {
                    SchemeJumpData<ArgWithOrder> jumpData2 = JsonUtils.fromJson(scheme.getJumpData(),
                            new TypeToken<SchemeJumpData<ArgWithOrder>>(){}.getType());

                    OrderModule orderModule = (OrderModule)ModuleRegistry.getInstance().get("IOrderModule");

                    // Opens the cashier desk with both the order id and order number, passing an
                    // empty string and the flags true and false as given.
                    orderModule.openCashierDesk(context, jumpData2.getArg().getOrderId(), jumpData2.getArg().getOrderNo(),
                            "", true, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case "order/detail/mobile":
                //拨打订单电话
                SchemeJumpData<ArgWithMobile> mobileJumpData = JsonUtils.fromJson(scheme.getJumpData(),
                        new TypeToken<SchemeJumpData<ArgWithMobile>>(){}.getType());
                // Shows the phone dialog for the order's mobile number. "customer/service/call"
                // below uses the same dialog with empty values.
                CustomerServiceDialog.showPhoneDialog(context, mobileJumpData.getArg().getMobile(), "");
                break;

            case "customer/service/call":
                //联系客服
                CustomerServiceDialog.showPhoneDialog(context, "", "");
                break;

            case "profile/cardbag":
                //卡包
                final SchemeJumpData<ArgWithIndex> cardBagIndexJumpData = JsonUtils.fromJson(scheme.getJumpData(),
                        new TypeToken<SchemeJumpData<ArgWithIndex>>(){}.getType());

                requireLogin(context, new AfterLoginAction() {
                    @Override
                    public void execute() {
                        // Index 0 opens coupons; any other value, including negatives, opens the
                        // card package.
                        if (cardBagIndexJumpData.getArg().getIndex() == 0) {
                            //优惠券
                            RouteHelper.openUserCoupons(context);
                        } else {
                            //礼品卡
                            UserModule userModule = (UserModule)ModuleRegistry.getInstance().get("IUserModule");
                            userModule.openCardPackage(context);
                        }
                    }
                });
                break;

            case "profile/point":
                //个人积分
                requireLogin(context, new AfterLoginAction() {
                    @Override
                    public void execute() {
                        UserModule userModule = (UserModule)ModuleRegistry.getInstance().get("IUserModule");
                        // Like the card package branch, this fetches the user module inside the
                        // action rather than reusing the one looked up at the top of jumpByRoute.
                        userModule.openScore(context);
                    }
                });
                break;

            case "system/gps":
                //GPS定位
                try {
                    // Opens the system location settings. Exceptions, such as no activity handling
                    // the intent, are printed and ignored.
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case "profile/mycar":
                //我的车库
                requireLogin(context, new AfterLoginAction() {
                    @Override
                    public void execute() {
                        RouteHelper.openCarModule(context);
                    }
                });
                break;


            case "pay/buycard":
                //购买次卡
                final SchemeJumpData<ArgWithCarCard> buyCardSchemeJumpData = JsonUtils.fromJson(scheme.getJumpData(),
                        new TypeToken<SchemeJumpData<ArgWithCarCard>>(){}.getType());

                requireLogin(context, new AfterLoginAction() {
                    @Override
                    public void execute() {
                        // Passes the card id and goods id from the argument after sign-in.
                        RouteHelper.openCardPurchase(context,
                                buyCardSchemeJumpData.getArg().getId(),
                                buyCardSchemeJumpData.getArg().getGoodsId());
                    }
                });
                break;

            case "pay/bindcard":
                //绑定卡
                RouteHelper.openBankCardBinding(context, "");
                break;

            case "pay/unbindcard":
                //解绑卡
                SchemeJumpData<ArgUnbindCardId> unbindCardIdSchemeJumpData = JsonUtils.fromJson(scheme.getJumpData(),
                        new TypeToken<SchemeJumpData<ArgUnbindCardId>>(){}.getType());
                // The card id comes from the argument and goes to the jump module.
                jumpModule.openUnbindCardId(context, unbindCardIdSchemeJumpData.getArg().getCardId());
                break;


            case "car/report":
                //已添加车辆检测
                final SchemeJumpData<ArgWithReport> carReportSchemeJumpData = JsonUtils.fromJson(scheme.getJumpData(),
                        new TypeToken<SchemeJumpData<ArgWithReport>>(){}.getType());

                // This route opens the report without login, unlike "car/report/history", which
                // makes the same call with the same argument fields behind requireLogin.
                RouteHelper.openCarReport(context, carReportSchemeJumpData.getArg().recordId,
                        carReportSchemeJumpData.getArg().carInfo, "");
                break;
            case "car/report/history":
                //检测历史
                final SchemeJumpData<ArgWithReport> carHistoryReportSchemeJumpData = JsonUtils.fromJson(scheme.getJumpData(),
                        new TypeToken<SchemeJumpData<ArgWithReport>>(){}.getType());

                requireLogin(context, new AfterLoginAction() {
                    @Override
                    public void execute() {
                        RouteHelper.openCarReport(context, carHistoryReportSchemeJumpData.getArg().recordId,
                                carHistoryReportSchemeJumpData.getArg().carInfo, "");
                    }
                });
                break;
            case "car/report/list":
                //车辆添加
                final SchemeJumpData<ArgWithReport> addCarReportSchemeJumpData = JsonUtils.fromJson(scheme.getJumpData(),
                        new TypeToken<SchemeJumpData<ArgWithReport>>(){}.getType());

                requireLogin(context, new AfterLoginAction() {
                    @Override
                    public void execute() {
                        // carInfo is itself a JSON string, so it is parsed a second time into a
                        // UserCar before the edit screen opens.
                        RouteHelper.openAddCarWithEdit(context, JsonUtils.fromJson(addCarReportSchemeJumpData.getArg().carInfo, UserCar.class));
                    }
                });
                break;


            case "orderrefund":
                //售后申请
                requireLogin(context, new AfterLoginAction() {
                    @Override
                    public void execute() {
                        // Opens the order list filtered to the after-sale status.
                        RouteHelper.openOrderList(context, OrderStatus.AFTER_SALE);
                    }
                });
                break;

            case "orderrefund/detail":
                //售后申请详情
                requireLogin(context, new AfterLoginAction() {
                    @Override
                    public void execute() {
                        // The jump data is parsed inside the action, so malformed data is only
                        // found after sign-in.
                        SchemeJumpData<ArgWithAfterSaleId> refundIdSchemeJumpData = JsonUtils.fromJson(scheme.getJumpData(),
                                new TypeToken<SchemeJumpData<ArgWithAfterSaleId>>(){}.getType());

                        RouteHelper.openAfterSaleDetail(context, refundIdSchemeJumpData.getArg().getLongId());
                    }
                });
                break;

            case "maintain":
                //保养订单
                requireLogin(context, new AfterLoginAction() {
                    @Override
                    public void execute() {
                        // The same scheme and tag are handed on to maintainFromScheme once the
                        // user is signed in.
                        maintainFromScheme(context, tag, scheme);
                    }
                });
                break;

            case "maintain/category":
                //护养项目
                maintenanceCategoryFromScheme(context, scheme);
                break;

            case "ordershare":
                //订单分享
                requireLogin(context, new AfterLoginAction() {
                    @Override
                    public void execute() {
                        orderShareFromScheme(context, tag, scheme);
                    }
                });
                break;

            case "appshare":
                //分享
                requireLogin(context, new AfterLoginAction() {
                    @Override
                    public void execute() {
                        shareFromScheme(context, scheme);
                    }
                });
                break;

            case "myorder":
                //订单列表
                requireLogin(context, new AfterLoginAction() {
                    @Override
                    public void execute() {
                        // The list filter comes from the argument's order status.
                        SchemeJumpData<ArgWithOrderStatus> orderStatusSchemeJumpData = JsonUtils.fromJson(scheme.getJumpData(),
                                new TypeToken<SchemeJumpData<ArgWithOrderStatus>>(){}.getType());
                        RouteHelper.openOrderList(context, orderStatusSchemeJumpData.getArg().getOrderStatus());
                    }
                });
                break;

            case "myorder/detail":
                //订单详情
                requireLogin(context, new AfterLoginAction() {
                    @Override
                    public void execute() {
                        SchemeJumpData<ArgWithId> urlSchemeJumpData = JsonUtils.fromJson(scheme.getJumpData(),
                                new TypeToken<SchemeJumpData<ArgWithId>>(){}.getType());

                        // The argument's id is passed as the order number, whereas "order/detail"
                        // uses getOrderNo from an ArgWithOrder.
                        RouteHelper.openOrderDetailByNo(context,urlSchemeJumpData.getArg().getId());
                    }
                });
                break;

            case "logistics":
                //物流信息
                requireLogin(context, new AfterLoginAction() {
                    @Override
                    public void execute() {
                        SchemeJumpData<ArgWithLogistics> logisticsJumpData = JsonUtils.fromJson(scheme.getJumpData(),
                                new TypeToken<SchemeJumpData<ArgWithLogistics>>(){}.getType());

                        RouteHelper.openLogistics(context, logisticsJumpData.getArg().getOrderId(),
                                logisticsJumpData.getArg().getCompany(), logisticsJumpData.getArg().getId());
                    }
                });
                break;

            case "jumpweb":
                //网页
                final SchemeJumpData<ArgWithUrl> webUrlJumpData = JsonUtils.fromJson(scheme.getJumpData(),
                        new TypeToken<SchemeJumpData<ArgWithUrl>>(){}.getType());

                // pages marked "nologin" open without asking for login
                if (webUrlJumpData.getArg().getWeburl().contains("nologin")) {
                    // Opens the page directly.
                    RouteHelper.openWebPage(context, webUrlJumpData.getArg().getWeburl());
                    // Leaving the switch here keeps the login-wrapped open below from running, so
                    // the page is not opened a second time.
                    break;
                }

                requireLogin(context, new AfterLoginAction() {
                    @Override
                    public void execute() {
                        RouteHelper.openWebPage(context, webUrlJumpData.getArg().getWeburl());
                    }
                });
                break;

            case "profile/info":
                //个人信息
                userModule.openMeInfo(context);
                break;

            case "profile/addresslist":
                //地址列表
                RouteHelper.openReceiptAddressList(context);
                break;

            case "illegal/order/submit":
                //违章处理提交订单
                final SchemeJumpData<ArgWithIllegal> illegalSchemeJumpData = JsonUtils.fromJson(scheme.getJumpData(),
                        new TypeToken<SchemeJumpData<ArgWithIllegal>>(){}.getType());

                Map<String,String> extraParam = new HashMap<>();
                // A user order id takes priority over the record id. For example, userOrderId "A1"
                // gives {"breakRuleOrderUserOrderId":"A1"}, and an empty one gives
                // {"breakRuleOrderRecordId":<recordId>}.
                if (!TextUtils.isEmpty(illegalSchemeJumpData.getArg().getUserOrderId())) {
                    extraParam.put("breakRuleOrderUserOrderId", illegalSchemeJumpData.getArg().getUserOrderId());
                } else {
                    extraParam.put("breakRuleOrderRecordId", illegalSchemeJumpData.getArg().getRecordId());
                }

                OrderConfirmParam orderConfirmParam = new OrderConfirmParam();
                orderConfirmParam.setBusinessCategoryCode(illegalSchemeJumpData.getArg().getBusinessCategoryCode());
                // The single-entry map is serialized to JSON text and carried in the confirm
                // parameter's extra info.
                orderConfirmParam.setExtraInfo(JsonUtils.toJson(extraParam));

                ArrayList<Goods> goodsList = new ArrayList<>();
                // Each ticket becomes one Goods line, and all of them get the same item picture
                // from the argument.
                for (IllegalTicket ticket : illegalSchemeJumpData.getArg().getTicketGoods()){
                    Goods goods = ticket.convertGood();
                    goods.setImage(illegalSchemeJumpData.getArg().getItemPic());
                    goodsList.add(goods);
                }

                UserCar userCar = null;
                if (illegalSchemeJumpData.getArg().getCar() != null) {
                    userCar = illegalSchemeJumpData.getArg().getCar().carInfoToUserCar();
                }

                // With no car in the argument, the car is null and the category id passed is 0L.
                RouteHelper.openOrderConfirmWithParam(context, goodsList, userCar,
                        (userCar == null ? 0L : userCar.getCarCategoryId()), null, orderConfirmParam);
                break;

            case "illegal/map":
                //违章详情查询
                final SchemeJumpData<ArgWithIllegal> illegalMapJumpData = JsonUtils.fromJson(scheme.getJumpData(),
                        new TypeToken<SchemeJumpData<ArgWithIllegal>>(){}.getType());
                // Converts the argument's car and opens the illegal query page for it.
                RouteHelper.openIllegalPage(context, illegalMapJumpData.getArg().getCar().carInfoToUserCar());
                break;
            case "tire/home":
                //轮胎首页
                SchemeJumpData<HashMap<String,String>> storeIdJumpData = new SchemeJumpData<HashMap<String,String>>();
                if (!TextUtils.isEmpty(scheme.getJumpData())) {
                    storeIdJumpData = JsonUtils.fromJson(scheme.getJumpData(),
                            new TypeToken<SchemeJumpData<HashMap<String,String>>>(){}.getType());
                }

                StoreBean_V2 store = new StoreBean_V2();
                // storeId must be a numeric string. Long.parseLong throws otherwise, and the
                // exception reaches jump's catch, which shows a toast.
                store.setStoreId(Long.parseLong(storeIdJumpData.getArg().get("storeId")));
                store.setStoreName(storeIdJumpData.getArg().get("storeName"));

                // The tire page uses the app's current user car, and the handler wraps the store
                // built from the arguments.
                RouteHelper.openTireSpecWithHandler(context, AppUtils.getUserCar(), new StoreToMaintenanceStoreHandler(store));
                break;

            case "order/submit/service":
                //服务预订单
                final SchemeJumpData<ArgWithService> serviceSchemeJumpData = JsonUtils.fromJson(scheme.getJumpData(),
                        new TypeToken<SchemeJumpData<ArgWithService>>(){}.getType());

                ArrayList<Goods> list = new ArrayList<>();
                // Each service SKU becomes one Goods line, in list order.
                for (PenQiServiceSku sku : serviceSchemeJumpData.getArg().getServiceSkuList()) {
                    list.add(sku.toGoods());
                }

                UserCar car = new UserCar();
                // The car carries only its id, narrowed from long to int by the cast.
                car.setId((int) serviceSchemeJumpData.getArg().getUserCarId());

                StoreInfo storeInfo = serviceSchemeJumpData.getArg().getStoreInfo();
                StoreBean_V2 storeBean = new StoreBean_V2();
                // The store id arrives as a string and is parsed to a long.
                storeBean.setStoreId(Long.parseLong(storeInfo.getId()));
                storeBean.setStoreName(storeInfo.getName());
                storeBean.setStoreAddress(storeInfo.getAddress());

                OrderConfirmParam param = new OrderConfirmParam();
                param.setBusinessCategoryCode(serviceSchemeJumpData.getArg().getBusinessCategoryCode());

                // The car category comes from the argument, not from the id-only car built above.
                RouteHelper.openOrderConfirmWithParam(context, list, car, serviceSchemeJumpData.getArg().getCarCategoryId(),
                        new StoreToServiceHandler(storeBean), param);
                break;

            case "paint":
                //钣金喷漆
                RouteHelper.openPaint(context, (StoreInfo) null);
                break;

            case "cardpack/buy/detail":
                //预存卡包详情
                SchemeJumpData<ArgWithCardId> cardIdSchemeJumpData = JsonUtils.fromJson(scheme.getJumpData(),
                        new TypeToken<SchemeJumpData<ArgWithCardId>>(){}.getType());
                // Written to the static AppConstants.cardType before the screen opens, so the
                // value persists after this call until it is overwritten.
                AppConstants.cardType = cardIdSchemeJumpData.getArg().getCardType();
                RouteHelper.openCardBuyDetail(context, cardIdSchemeJumpData.getArg().getId(), cardIdSchemeJumpData.getArg().getCarCategoryId());

                break;

            case "goods/groupbuyshare":
                //拼团
                SchemeJumpData<GroupPaySuccessInfo> groupShareSchemeJumpData = JsonUtils.fromJson(scheme.getJumpData(),
                        new TypeToken<SchemeJumpData<GroupPaySuccessInfo>>(){}.getType());

                // No screen is opened here; the argument is posted on the default EventBus for its
                // subscribers.
                de.greenrobot.event.EventBus.getDefault().post(new GroupPaySuccessEvent(groupShareSchemeJumpData.getArg()));
                break;

            case "order/submit":
                //立即购买
                requireLogin(context, new AfterLoginAction() {
                    @Override
                    public void execute() {
                        // The tag is passed on so the car request in submitOrderForH5 is made
                        // under it.
                        submitOrderForH5(context, scheme, tag);
                    }
                });
                break;

            case "package/pay":
                //去支付
                SchemeJumpData<ArgWithPackageService> jumpData1 = JsonUtils.fromJson(scheme.getJumpData(),
                        new TypeToken<SchemeJumpData<ArgWithPackageService>>(){}.getType());

                NewStoreListBean store1List = jumpData1.getArg().getStoreInfo();
                List<StorePackageService> storePackageServiceList = jumpData1.getArg().getPackageServices();

                final ArrayList<OrderSureOnlyServiceVo> serviceOrderList = new ArrayList<OrderSureOnlyServiceVo>();
                // Each package service becomes one order line. All lines share the store name,
                // package name, category, sale price, store id and package id, and differ only in
                // product id. For example, services 11 and 12 give two lines with product ids 11
                // and 12. A null or empty list opens the cashier desk with no lines.
                if (storePackageServiceList != null && !storePackageServiceList.isEmpty()) {
                    for (StorePackageService service : storePackageServiceList) {
                        OrderSureOnlyServiceVo vo = new OrderSureOnlyServiceVo();
                        vo.setStoreName(store1List.getStoreName());
                        vo.setGoodName(jumpData1.getArg().getPackageName());
                        vo.setNewSecondCategoryCode(store1List.getStoreCategory());
                        vo.setOffPrice(jumpData1.getArg().getSalePrice());
                        // The store id and service id are converted with Long.valueOf, so a
                        // non-numeric value throws and reaches jump's catch.
                        vo.setStoreId(Long.valueOf(store1List.getId()));
                        vo.setPackageId(jumpData1.getArg().getPackageId());
                        vo.setProductId(Long.valueOf(service.getServiceId()));
                        serviceOrderList.add(vo);
                    }
                }
                OrderModule orderModule = (OrderModule)ModuleRegistry.find("IOrderModule");
                orderModule.openCashierDeskForServices(context, serviceOrderList);


                break;

            case "order/detail/operation":
                try {
                    // This route requires arg to be a JSON object, because getJSONObject is used.
                    // A JSONException is swallowed without logging.
                    JSONObject json = new JSONObject(scheme.getJumpData());
                    final JSONObject argJson1 = json.getJSONObject("arg");

                    handleButtonAction(context, argJson1);
                } catch (JSONException e) {

                }

                break;
            case "order/detail/address":
                //点击门店地址
                final SchemeJumpData<ArgWithOrderAddress> addressJumpData = JsonUtils.fromJson(scheme.getJumpData(),
                        new TypeToken<SchemeJumpData<ArgWithOrderAddress>>(){}.getType());
                // With no store info, the tap does nothing. Otherwise the store address opens once
                // a location is obtained.
                if (addressJumpData.getArg().getStoreInfo() != null) {
                    LocationHelper.getInstance(context).requestLocation(new LocationHelper.LocationCallback() {
                        @Override
                        public void queryLocationSuccess(Location location) {

                            com.lordera.qichechaoren.framework.service.store.StoreModule storeModule = (com.lordera.qichechaoren.framework.service.store.StoreModule)ModuleRegistry.getInstance().get("IStoreModule");
                            storeModule.openStoreAddress(context, addressJumpData.getArg().getStoreInfo(), location);
                        }
                    });

                }
                break;
        }

    }

    /** Run once the user is signed in (callers with their own sign-in step, e.g. StoreDetailActivity). */
    public interface NeedLogin {
        void result();
    }

    /**
     * The public entry point. It decodes the URL once and routes it. Any exception from routing
     * releases the LogController, shows a toast with an empty message and logs the exception.
     */
    public static void jump(Context context, String url, String tag) {
        try {
            jumpByRoute(context, URLDecoder.decode(url, "UTF-8"), tag);
        } catch (Exception e) {
            // Released here as well, so a throw after a helper enabled logging still leaves it
            // released.
            LogController.getInstance().release();
            ToastUtils.showToast(context, "");
            LogUtils.logException("SchemeJump", e);
        }
    }

    /**
     * Acts on an order detail button code. The code is compared as text via toString, so both 15
     * and "15" match case "15"; unknown codes do nothing.
     */
    private static void handleButtonAction(final Context context, JSONObject argJson) {
        JumpModule jumpModule = (JumpModule)ModuleRegistry.getInstance().get("IWeexModule");
        try {

            switch (argJson.get("buttonCode").toString()){
                case "15":
                    //拨打电话
                    CustomerServiceDialog.showCallDialogWithHours(context,CustomerServiceDialog.getServicePhone(), "", context.getString(R.string.call_time));
                    break;

                case "20":
                    // The order service detail receives the whole argument object as JSON text.
                    jumpModule.openOrderServiceDetail(context,argJson.toString());
                    break;

                case "21":
                    // Only the appointInfo value is passed; a missing key throws JSONException and
                    // lands in the catch below.
                    jumpModule.openWorkOrderReservation(context,argJson.get("appointInfo").toString());
                    break;

                case "22":
                    RouteHelper.openMineAppointment(context);
                    break;
            }

        } catch (JSONException e) {
            // Errors only produce a debug log, and no screen is opened.
            LogUtils.debug("SchemeJump",e.getMessage());
        }

    }

    /**
     * Opens maintenance for a car. If the jump data cannot be parsed or carries car id 0, the user
     * module's default car is used immediately. Otherwise the car is loaded by id with the given
     * tag, and the screen opens in the success callback.
     */
    private static void maintainFromScheme(final Context context, final String tag, final Scheme scheme) {

        SchemeJumpData<ArgWithMaintainCarId> maintainCarIdJumpData = null;
        try {
            maintainCarIdJumpData = JsonUtils.fromJson(scheme.getJumpData(),
                    new TypeToken<SchemeJumpData<ArgWithMaintainCarId>>(){}.getType());
        }catch (Exception e){
            // A parse failure is logged and left as null, which selects the default-car path
            // below.
            LogUtils.logException("SchemeJump",e);
        }

        // A car id of 0 is treated as no car given.
        if (maintainCarIdJumpData == null || maintainCarIdJumpData.getArg().getCar() == 0){

            UserModule userModule = (UserModule)ModuleRegistry.getInstance().get("IUserModule");

            MaintenanceArg arg = new MaintenanceArg();
            // Type 34 is set the same way on the loaded-car path below.
            arg.setType(34);

            RouteHelper.openMaintenanceForCar(context,userModule.getDefaultCar(),arg);
            return;
        }

        // Enabled only on the network path; both callbacks release it.
        LogController.getInstance().enableLogging(context);

        CarModule carModule = (CarModule) ModuleRegistry.find("ICarModule");

        carModule.loadCar(tag, maintainCarIdJumpData.getArg().getCar(), new TwlCallback<UserCar>() {
            @Override
            public void onSuccess(TwlResponse<UserCar> response) {
                com.lordera.qichechaoren.framework.entity.MaintenanceArg arg = new com.lordera.qichechaoren.framework.entity.MaintenanceArg();
                arg.setType(34);

                // Opens with response.getInfo() and does not make the isSuccess check that
                // submitOrderForH5 makes.
                RouteHelper.openMaintenanceForCar(context, response.getInfo(), arg);

                LogController.getInstance().release();
            }

            @Override
            public void onFailed(String msg) {
                // A failed load only releases logging, and no screen opens.
                LogController.getInstance().release();
            }
        });

    }

    /**
     * The deferred step handed to requireLogin, run only after the login check accepts the result.
     */
    public interface AfterLoginAction {
        void execute();
    }

    /**
     * Asks the app module to ensure login; the action runs from the listener, possibly later,
     * after a sign-in flow.
     */
    private static void requireLogin(Context context, AfterLoginAction action) {
        IAppModule appModule = (IAppModule)ModuleRegistry.getInstance().get("IAppModule");
        appModule.ensureLogin(context, new LoginManager.LoginListener() {
            @Override
            public void LoginResult(int logResult) {
                // the action runs only for login results 0 and 1
                if (logResult == 0 || logResult == 1) {
                    action.execute();
                }
            }
        });
    }

    /**
     * Loads the car for the argument's user car id under the given tag. It opens order
     * confirmation with the argument's goods list and car category only when the response
     * succeeds, releasing logging in either callback.
     */
    private static void submitOrderForH5(final Context context, final Scheme scheme, String tag) {
        final SchemeJumpData<ArgWithOrderSubmitForH5> jumpData =
                JsonUtils.fromJson(scheme.getJumpData(),
                        new TypeToken<SchemeJumpData<ArgWithOrderSubmitForH5>>(){}.getType());

        // Logs the parsed argument as JSON before the car request is made.
        LogUtils.debug("SchemeJump", JsonUtils.toJson(jumpData));

        CarModule carModule = (CarModule) ModuleRegistry.find("ICarModule");

        carModule.loadCar(tag, jumpData.getArg().getUserCarId(), new TwlCallback<UserCar>() {
            @Override
            public void onSuccess(TwlResponse<UserCar> response) {

                // A response that is not a success skips the confirm screen silently, but logging
                // is still released below.
                if (response.isSuccess()) {
                    RouteHelper.openOrderConfirm(context, jumpData.getArg().toGoodsList(),
                            response.getInfo(), jumpData.getArg().getCarCategoryId());
                }

                LogController.getInstance().release();
            }

            @Override
            public void onFailed(String msg) {
                LogController.getInstance().release();
            }
        });
    }

    /**
     * Builds maintenance arguments from the category data and opens maintenance without requiring
     * login, choosing the car according to login state.
     */
    private static void maintenanceCategoryFromScheme(final Context context, Scheme scheme) {

        final SchemeJumpData<ArgWithMaintain> jumpData = JsonUtils.fromJson(scheme.getJumpData(),
                new TypeToken<SchemeJumpData<ArgWithMaintain>>(){}.getType());

        UserModule userModule = (UserModule)ModuleRegistry.getInstance().get("IUserModule");

        MaintenanceArg arg = new MaintenanceArg();
        arg.setName(jumpData.getArg().getUpkeepCategoryName());

        // An empty category id gives type 34; otherwise type 8 is used together with the id. For
        // example, id "12" gives type 8 with dict id "12".
        if (TextUtils.isEmpty(jumpData.getArg().getUpkeepCategoryId())) {
            arg.setType(34);
        } else {
            arg.setType(8);
            arg.setDictId(jumpData.getArg().getUpkeepCategoryId());
        }

        // The goods id is set in both cases, even when it is absent from the data.
        arg.setItemId(jumpData.getArg().getGoodId());

        // A signed-in user gets their default car, and anyone else gets the temporary car stored
        // in AppPrefs.
        if (userModule.isLogin()) {
            RouteHelper.openMaintenanceForCar(context, userModule.getDefaultCar(), arg);
        } else {
            RouteHelper.openMaintenanceForCar(context, AppPrefs.getTempCar(), arg);
        }

    }
}
