/*
 * Turns home-screen elements into navigation through two paths. jumpTo reads a HomeElement and
 * remaps most activity-type elements (big type 4) to the URL scheme case. It then switches on the
 * element type to open a page through RouteHelper, the store or user module, or SchemeJumpHelper,
 * wrapping many targets in requireLogin so they run only after the login check passes. getJumpArgs
 * and localizationGoTo serve the older HomeDataElementBean feed: the type is matched to a Links
 * constant and turned into a BaseArgs object, and that object performs the jump. The static
 * promotionId is appended to some activity URLs, and appendParam builds every added query
 * parameter.
 */
package com.lordera.qichechaoren.framework.base.jump;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.lordera.qccr.login.LoginManager;
import com.lordera.qichechaoren.framework.base.jump.entity.StoreInfo;
import com.lordera.qichechaoren.framework.entity.MaintenanceArg;
import com.lordera.qichechaoren.framework.entity.ServiceCategoryNum;
import com.lordera.qichechaoren.framework.entity.SimpleGoods;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.entity.jump.BrandArg;
import com.lordera.qichechaoren.framework.entity.jump.HomeActElement;
import com.lordera.qichechaoren.framework.entity.jump.HomeElement;
import com.lordera.qichechaoren.framework.entity.new_store.NewStoreListBean;
import com.lordera.qichechaoren.framework.module.app.IAppModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.store.StoreModule;
import com.lordera.qichechaoren.framework.module.user.UserModule;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.framework.util.CommonUtil;
import com.lordera.qichechaoren.framework.util.JsonUtils;
import com.lordera.qichechaoren.framework.util.LogUtils;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.framework.util.SignedUrlBuilder;

import java.util.List;
import android.content.Intent;
import com.lordera.qichechaoren.bean.HomeDataElementBean;
import com.lordera.qichechaoren.home.moduleargs.BaoYangArgs;
import com.lordera.qichechaoren.home.moduleargs.BaseArgs;
import com.lordera.qichechaoren.home.moduleargs.BatteryArgs;
import com.lordera.qichechaoren.home.moduleargs.CarCategoryArgs;
import com.lordera.qichechaoren.home.moduleargs.CarTireChooseArgs;
import com.lordera.qichechaoren.home.moduleargs.CarTireListArgs;
import com.lordera.qichechaoren.home.moduleargs.CardListArgs;
import com.lordera.qichechaoren.home.moduleargs.CartArgs;
import com.lordera.qichechaoren.home.moduleargs.ChangeTireArgs;
import com.lordera.qichechaoren.home.moduleargs.DelicacyWashStoreArgs;
import com.lordera.qichechaoren.home.moduleargs.GoodDetailArgs;
import com.lordera.qichechaoren.home.moduleargs.GoodListArgs;
import com.lordera.qichechaoren.home.moduleargs.IllegalArgs;
import com.lordera.qichechaoren.home.moduleargs.InsideWashStoreArgs;
import com.lordera.qichechaoren.home.moduleargs.InsuranceArgs;
import com.lordera.qichechaoren.home.moduleargs.MiaoShaArgs;
import com.lordera.qichechaoren.home.moduleargs.MyCarArgs;
import com.lordera.qichechaoren.home.moduleargs.PromotionShopListArgs;
import com.lordera.qichechaoren.home.moduleargs.RedBagArgs;
import com.lordera.qichechaoren.home.moduleargs.RescueArgs;
import com.lordera.qichechaoren.home.moduleargs.Store4sArgs;
import com.lordera.qichechaoren.home.moduleargs.StoreDetailArgs;
import com.lordera.qichechaoren.home.moduleargs.WalletArgs;
import com.lordera.qichechaoren.home.moduleargs.WashCarCouponsAgrs;
import com.lordera.qichechaoren.home.moduleargs.WashCarStoreArgs;
import com.lordera.qichechaoren.home.moduleargs.WaxStoreArgs;
import com.lordera.qichechaoren.home.moduleargs.WebArgs;
import com.lordera.qichechaoren.home.util.Links;
import com.lordera.qichechaoren.util.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 负责实现HomeElement中的跳转动作
 *
 */
public class JumpHelper {
    /**
     * Process-wide value set by setPromotionId; jumpTo appends it to type 30 URLs and uses it for
     * type 32 when the element's own promotion id is empty. It stays 0 until it is set.
     */
    private static long promotionId;

    /*---------------------------------SETTER-------------------------------------*/
    public static void setPromotionId(long id) {
        // Overwrites the value for all later jumps; no shown call resets it.
        promotionId = id;
    }


    /** Opens a goods detail page by goods id. */
    /**
     * The store chooser for goods with install services (the user's shipping-method page, in the user's city); the
     * store chosen comes back as an AddressStoreEvent.
     */
    public static void toChooseStore(Context context, long cityId, long storeId, List<ServiceCategoryNum> categories,
                                     String serviceSkuIds, long promotionId, boolean isVip, boolean freeInstall,
                                     String cardId, List<SimpleGoods> goods) {
        RouteHelper.openShippingMethodWithoutCar(context, storeId, categories, serviceSkuIds, promotionId, isVip, freeInstall,
                cardId, goods);
    }

    /**
     * Uses openGoodsPage, without the flag that jump and the type 4 and 22 cases pass.
     */
    public static void toGoodsDetail(Context context, long goodsId) {
        RouteHelper.openGoodsPage(context, goodsId);
    }

    /**
     * source is forwarded only to SchemeJumpHelper; the other cases ignore it.
     */
    public static void jumpTo(final Activity activity, final HomeElement element, final String source) {
        // A null element is ignored; any other element needs a non-null link for the link-based
        // cases, which call contains or trim on it.
        if (element == null) {
            return;
        }
        LogUtils.debug("JumpHelp", JsonUtils.toJson(element));
        // Both modules are looked up up front and captured by the login callbacks below, so the
        // casts run even for cases that use neither.
        final UserModule userModule = (UserModule) ModuleRegistry.getInstance().get("IUserModule");
        final StoreModule storeModule = (StoreModule) ModuleRegistry.getInstance().get("IStoreModule");
        int elementType = element.getElementType();
        // For big type 4, any element type outside 11, 12, 13, 27, 30, 31, 32 and 35 becomes 1 and
        // is handled as a scheme link: type 5 with big type 4 opens its link, not a store, while
        // type 30 keeps its own case.
        if (element.getBigType() == 4) {
            if (elementType != 11 && elementType != 13 && elementType != 12
                    && elementType != 27 && elementType != 30 && elementType != 31 && elementType != 32 && elementType != 35) {
                elementType = 1;// 如果是活动类型, 并且不是特定类型  url全部用这个类型;
            }
        }
        switch (elementType) {
            // Types 1, 11, 12, 13 and 24 all go to SchemeJumpHelper with the raw link and the
            // caller's source; remapped big type 4 elements land here too.
            case 1:
            case 11:
            case 12:
            case 13:
            case 24:
                // A link containing nologin anywhere opens at once; any other link first goes
                // through requireLogin and opens only if login passes.
                if (element.getElementLink().contains("nologin")) {//此处加了一个判断是否要求登录
                    SchemeJumpHelper.jump(activity, element.getElementLink(), source);
                } else {
                    requireLogin(activity, new LoginAction() {
                        @Override
                        public void execute() {
                            SchemeJumpHelper.jump(activity, element.getElementLink(), source);
                        }
                    });
                }
                break;
            case 2://团购列表
                RouteHelper.openStoreTab(activity);
                break;
            case 3: //keyword
                RouteHelper.openGoodsFromArg(activity, element.getElementContent(), element.getElementName());
                break;
            /*-------------------------商品相关---------------------------*/
            case 4:
                try {
                    // Content must be a decimal goods id; a bad value is logged and nothing opens.
                    // Type 4 passes true to openGoodsPageFlag, type 22 passes false.
                    RouteHelper.openGoodsPageFlag(activity, Long.parseLong(element.getElementContent()), true);
                } catch (NumberFormatException e) {
                    LogUtils.logException("JumpHelp", e);
                }
                break;
            case 5:
                try {
                    // Only the id is filled in on a fresh bean before the store module opens its
                    // detail page.
                    NewStoreListBean storeBean = new NewStoreListBean();
                    storeBean.setId(element.getElementContent());
                    storeModule.openStoreDetail(activity, storeBean);
                } catch (NumberFormatException e) {
                    LogUtils.logException("JumpHelp", e);
                }
                break;
            case 22:
                try {
                    RouteHelper.openGoodsPageFlag(activity, Long.parseLong(element.getElementContent()), false);
                } catch (NumberFormatException e) {
                    LogUtils.logException("JumpHelp", e);
                }
                break;
            case 23: //品牌列表
                // Content is JSON for a BrandArg; if it does not parse to an object, the case ends
                // without navigating.
                BrandArg brandArg = JsonUtils.fromJson(element.getElementContent(), BrandArg.class);
                if (brandArg == null) {
                    break;
                }
                RouteHelper.openBrandList(activity, brandArg.getBrandId(), brandArg.getBrandName());
                break;
            case 29:
                try {
                    // Content must be a decimal integer; the element name is passed along with it.
                    RouteHelper.openHomeAllItem(activity, Integer.parseInt(element.getElementContent()), element.getElementName());
                } catch (NumberFormatException e) {
                    LogUtils.logException("JumpHelp", e);
                }
                break;
            case 9://加油
                // Refuel, traffic violations and the card package (types 9, 10 and 51) always go
                // through requireLogin and ignore the link and its nologin marker.
                requireLogin(activity, new LoginAction() {
                    @Override
                    public void execute() {
                        RouteHelper.openRefuelPage(activity);
                    }
                });
                break;
            case 10://交通违章
                requireLogin(activity, new LoginAction() {
                    @Override
                    public void execute() {
                        // The default car is read when login completes, not when the element is
                        // tapped.
                        RouteHelper.openIllegalList(activity, userModule.getDefaultCar(), false);
                    }
                });
                break;
            case 14:
                // Opens the store service list with a fixed category argument and the element
                // name.
                storeModule.openStoreServiceList(activity, "-15", element.getElementName());
                break;
            case 51://用户推荐
                requireLogin(activity, new LoginAction() {
                    @Override
                    public void execute() {
                        userModule.openCardPackage(activity);
                    }
                });
                break;
            case 53:
                // A non-empty extField2 wins: it is parsed as a goods id and the method returns
                // before any web URL is built, so extField2 must be a decimal number.
                if (!TextUtils.isEmpty(element.getExtField2())) {
                    RouteHelper.openGoodsPageFlag(activity, Long.parseLong(element.getExtField2()), false);
                    return;
                }
                String appUrl = "";
                // The trimmed link decides which source is used, but the untrimmed link is what
                // opens; when the link is blank, the content is read as JSON with a link key.
                if (!PriceFormatter.isEmpty(element.getElementLink().trim())) {
                    appUrl = element.getElementLink();
                } else {
                    try {
                        // Only a top-level link key is read; other keys in the content are
                        // ignored.
                        JSONObject jobj = new JSONObject(element.getElementContent());
                        if (jobj.has("link")) {
                            appUrl = jobj.getString("link");
                        }
                    } catch (JSONException e) {
                        LogUtils.debug("JumpHelp", e.getMessage());
                    }
                }
                // If neither source yields a URL, including when the content does not parse, the
                // web page is still opened with an empty string.
                RouteHelper.openWebPage(activity, appUrl);
                break;
            case 38://添加车辆
                RouteHelper.openAddCarDefault(activity);
                break;
            case 39://我的车辆
                RouteHelper.openCarCenter(activity, 1);
                break;
            case 26://门店详情
                storeModule.openStoreServices(activity, element.getElementContent(), element.getElementName());
                break;
            case 27:
                requireLogin(activity, new LoginAction() {
                    @Override
                    public void execute() {
                        // Built inside the callback, so the link and content are read after login;
                        // a blank link falls back to the content before signing.
                        String url = element.getElementLink();
                        if (PriceFormatter.isEmpty(element.getElementLink().trim())) {
                            url = element.getElementContent();
                        }
                        RouteHelper.openWebPage(activity, SignedUrlBuilder.buildSignedUrl(url));
                    }
                });
                break;
            case 30:
                // Example: link page?x=1 with promotionId 7 and extField2 42 becomes
                // page?x=1&promotionId=7&itemId=42.
                String url = appendParam(element.getElementLink(), "promotionId", promotionId);
                if (!TextUtils.isEmpty(element.getExtField2())) {
                    url = appendParam(url, "itemId", element.getExtField2());
                }
                // The nologin test looks at the raw link, not the URL with the added parameters.
                if (element.getElementLink().contains("nologin")) {//nologin不需要登录
                    RouteHelper.openWebPage(activity, url);
                } else {
                    final String finalUrl = url;
                    requireLogin(activity, new LoginAction() {
                        @Override
                        public void execute() {
                            RouteHelper.openWebPage(activity, finalUrl);
                        }
                    });
                }
                break;
            case 31:
                String mActUrlInfo = element.getElementLink();
                // The link is only the fallback: when content parses to a HomeActElement, that
                // object's url plus its own promotionId replaces the link entirely.
                if (!PriceFormatter.isEmpty(element.getElementContent())) {
                    HomeActElement actUrl = JsonUtils.fromJson(element.getElementContent(), HomeActElement.class);
                    if (actUrl != null) {
                        // Example: an act url page with promotionId 8 becomes page?promotionId=8;
                        // if the content does not parse, the link stays unchanged.
                        mActUrlInfo = appendParam(actUrl.getUrl(), "promotionId", actUrl.getPromotionId());
                    }
                }
                if (!TextUtils.isEmpty(element.getExtField2())) {
                    // itemId is appended last, after whichever URL was chosen above.
                    mActUrlInfo = appendParam(mActUrlInfo, "itemId", element.getExtField2());
                }
                if (element.getElementLink().contains("nologin")) {//nologin不需要登录
                    RouteHelper.openWebPage(activity, mActUrlInfo);
                } else {
                    final String finalmActUrlInfo = mActUrlInfo;
                    requireLogin(activity, new LoginAction() {
                        @Override
                        public void execute() {
                            RouteHelper.openWebPage(activity, finalmActUrlInfo);
                        }
                    });
                }
                break;
            case 32:
                String mActUrl = element.getElementLink();
                if (!PriceFormatter.isEmpty(element.getElementContent())) {
                    HomeActElement actUrl = JsonUtils.fromJson(element.getElementContent(), HomeActElement.class);
                    if (actUrl != null) {
                        // Adds id, then promotionId, to the act URL, taking the static promotionId
                        // when the act's own is empty; for example, url page, id 5, an empty
                        // promotion id and static 7 give page?id=5&promotionId=7.
                        mActUrl = appendParam(appendParam(actUrl.getUrl(), "id", actUrl.getId()), "promotionId", PriceFormatter.isEmpty(actUrl.getPromotionId()) ? promotionId : actUrl.getPromotionId());
                    }
                }
                if (element.getElementLink().contains("nologin")) {//nologin不需要登录
                    RouteHelper.openWebPage(activity, mActUrl);
                } else {
                    final String finalmActUrl = mActUrl;
                    requireLogin(activity, new LoginAction() {
                        @Override
                        public void execute() {
                            RouteHelper.openWebPage(activity, finalmActUrl);
                        }
                    });
                }
                break;
            /*----------------------------优惠券相关---------------------------*/
            case 15:
            case 21: //轮胎规格检索
                // 优惠券id提取
                AppPrefs.setCouponId("0");
                if (!TextUtils.isEmpty(element.getCouponId())) {
                    AppPrefs.setCouponId(element.getCouponId());
                }
                if (!TextUtils.isEmpty(element.getElementContent())) {
                    String ec = element.getElementContent();
                    try {
                        JSONObject jsonObj = new JSONObject(ec);
                        if (jsonObj.has("couponId")) {
                            AppPrefs.setCouponId(jsonObj.getString("couponId"));
                        }

                        if (jsonObj.has("brandId")) {
                            // Example: content {"brandId":"3","couponId":"9"} stores coupon 9 and
                            // opens the tire spec for brand 3; JSON without brandId uses the
                            // default car instead.
                            RouteHelper.openTireSpecForDefaultCar(activity, jsonObj.getString("brandId"));
                        } else {
                            RouteHelper.openTireSpecForCar(activity, userModule.getDefaultCar());
                        }
                    } catch (JSONException e1) {
                        // Content that is not JSON is passed whole as the brand argument, so
                        // content 3 opens the same page as brandId 3.
                        RouteHelper.openTireSpecForDefaultCar(activity, element.getElementContent());
                    }

                } else {
                    // Empty content skips parsing and opens the tire spec for the default car,
                    // which the user module may return as null.
                    RouteHelper.openTireSpecForCar(activity, userModule.getDefaultCar());
                }
                break;

            case 35:
                if (element.getElementLink().contains("nologin")) {//此处加了一个判断是否要求登录
                    // With a nologin link, a logged-in user gets a userId parameter built from
                    // their encoded id, while a guest opens the bare link through openWebPageFlag
                    // with false.
                    if(CommonUtil.isUserLoggedIn()) {
                        RouteHelper.openWebPage(activity, appendParam(element.getElementLink(), "userId", CommonUtil.urlEncode(CommonUtil.swapCharBytes(userModule.getUserId()))));
                    }else {
                        RouteHelper.openWebPageFlag(activity, element.getElementLink(), false);
                    }
                } else {
                    requireLogin(activity, new LoginAction() {
                        @Override
                        public void execute() {
                            // Under login the userId parameter is always added, since the callback
                            // runs only for a passing status.
                            RouteHelper.openWebPage(activity, appendParam(element.getElementLink(), "userId", CommonUtil.urlEncode(CommonUtil.swapCharBytes(userModule.getUserId()))));
                        }
                    });
                }
                break;
            case 52:
                // Opens the paint page without a store.
                RouteHelper.openPaint((Context) activity, (StoreInfo) null);
                break;
            /*-------------------------保养相关--------------------*/
            case 8:
            case 34://保养
                MaintenanceArg maintenanceArg = new MaintenanceArg();
                // The arg keeps the element type, so types 8 and 34 reach the maintenance page as
                // different types.
                maintenanceArg.setType(elementType);
                maintenanceArg.setName(element.getElementName());
                // goodsId becomes the item id, and the content becomes the dict id.
                maintenanceArg.setItemId(element.getGoodsId());
                maintenanceArg.setDictId(element.getElementContent());
                UserCar defaultCar = userModule.getDefaultCar();
                // Without a default car that has a brand, the temporary car saved in AppPrefs is
                // used instead and passed on as is.
                if (defaultCar == null || !defaultCar.hasBrand()) {
                    defaultCar = AppPrefs.getTempCar();
                }
                RouteHelper.openMaintenanceForCarArg(activity, defaultCar, maintenanceArg);
                break;

        }
    }

    /** Opens the goods page of {@code goodsId}; {@code addCar} as RouteHelper.openGoodsPageFlag takes it. */
    public static void jump(Context context, long goodsId, boolean addCar) {
        RouteHelper.openGoodsPageFlag(context, goodsId, addCar);
    }

    private static void requireLogin(Activity activity, final LoginAction action) {
        // Login handling belongs to the app module from the registry; this method only decides
        // whether to run the action afterwards.
        IAppModule appModule = (IAppModule) ModuleRegistry.getInstance().get("IAppModule");
        // ensureLogin hands back a status through LoginResult, and the action waits until then, so
        // navigation may happen after the caller has returned.
        appModule.ensureLogin(activity, new LoginManager.LoginListener() {
            @Override
            public void LoginResult(int status) {
                // Only statuses 0 and 1 run the action; any other status drops it without notice.
                if (status == 0 || status == 1) {
                    action.execute();
                }
            }
        });
    }

    /**
     * Deferred navigation step that requireLogin runs once login reports a passing status.
     */
    interface LoginAction {
        void execute();
    }

    private static String appendParam(String url, String key, Object value) {
        // A URL without ? gets ?key=value, and one with ? gets &key=value; the value is
        // concatenated without URL encoding, so a null value appears as null, and url itself must
        // be non-null.
        return !url.contains("?") ? url + "?" + key + "=" + value : url + "&" + key + "=" + value;
    }

    /*----------------- the older home feed's elements (HomeDataElementBean, Links) -----------------*/

    /**
     * Links copies this value into argsKey when the enum initializes, so reassigning the field
     * later leaves those keys unchanged.
     */
    public static String JUMP_JSON_STRING_PARAM = "JUMP_JSON_STRING_PARAM";

    /**
     * Shared by all calls; it holds whatever the latest getJumpArgs or localizationGoTo call
     * produced.
     */
    private static BaseArgs baseArgs;

    /**
     * links.modulePath must be set; UNKNOW, STORE_LIST, RED_BAG and CHANGE_TIRE carry null.
     */
    public static void launchActivity(Context context, Intent intent, Links links) {
        launchActivity(context, intent, links.modulePath);
    }

    /**
     * modulPath is a fully qualified activity class inside this app's package. When context is not
     * an Activity, Android needs FLAG_ACTIVITY_NEW_TASK on the intent before it can be started.
     */
    public static void launchActivity(Context context, Intent intent, String modulPath) {
        intent.setClassName(context, modulPath);
        context.startActivity(intent);
    }

    /**
     * Builds the arguments object for an element's destination, chosen by etype after the big type
     * 4 override below.
     */
    public static BaseArgs getJumpArgs(HomeDataElementBean homeDataElementBean) {
        int jumpType = homeDataElementBean.getBigType();
        // etype is a local copy, so the bean itself is not changed by the override below.
        int etype = homeDataElementBean.getEtype();
        // big type 4 opens a web page, except for rescue, insurance and battery
        if (jumpType == 4) {
            if (etype == Links.RESCUE.typeCode || etype == Links.INSURANCE.typeCode || etype == Links.BATTERY.typeCode) {
                // these keep their own type code
            } else {
                // Example: big type 4 with the GOOD_DETAIL code becomes WEB, so the element's link
                // opens as a web page instead of a product.
                etype = Links.WEB.typeCode;
            }
        }
        // Codes with no constant resolve to UNKNOW, which, like CITY_LITS, has no case below.
        Links links = Links.match(etype);
        // Every branch assigns baseArgs, so a case that yields null also clears any args left by
        // an earlier call.
        switch (links) {
            case WEB:
                // WEB, RESCUE, INSURANCE, BATTERY and STORE_4S all build their args from the link
                // and the element name.
                baseArgs = new WebArgs(homeDataElementBean.getLink(), homeDataElementBean.getEname());
                break;
            case STORE_LIST:
                // the near-store tab: the home activity switches to it on this event
                de.greenrobot.event.EventBus.getDefault().post(new com.lordera.qichechaoren.bean.NearStoreArgs());
                // The event post is the whole action here; no args come back.
                baseArgs = null;
                break;
            case GOOD_LIST:
                // GOOD_LIST, MIAO_SHA, CAR_CATEGRY and MY_CAR expect content to be JSON, the form
                // getElement writes.
                baseArgs = JsonUtil.fromJson(homeDataElementBean.getContent(), GoodListArgs.class);
                break;
            case GOOD_DETAIL:
                // content must hold a decimal product id; Long.parseLong throws
                // NumberFormatException otherwise, including for null.
                baseArgs = new GoodDetailArgs(Long.parseLong(homeDataElementBean.getContent()), true, 3);
                break;
            case STORE_DETAIL:
                // content is passed through as a string here, unlike the numeric parse in
                // GOOD_DETAIL.
                baseArgs = new StoreDetailArgs(0, homeDataElementBean.getContent(), 0);
                break;
            case MIAO_SHA:
                baseArgs = JsonUtil.fromJson(homeDataElementBean.getContent(), MiaoShaArgs.class);
                break;
            case RED_BAG:
                // RED_BAG and the other no-argument cases carry nothing from the element; only the
                // type decides the destination.
                baseArgs = new RedBagArgs();
                break;
            case BAO_YANG:
                // BAO_YANG and TIRE_LIST hand the raw content string to their args without parsing
                // it.
                baseArgs = new BaoYangArgs(homeDataElementBean.getContent());
                break;
            case SUPPLEMENT_OIL:
                baseArgs = new CardListArgs();
                break;
            case ILLEGAL:
                baseArgs = new IllegalArgs();
                break;
            case RESCUE:
                baseArgs = new RescueArgs(homeDataElementBean.getLink(), homeDataElementBean.getEname());
                break;
            case INSURANCE:
                baseArgs = new InsuranceArgs(homeDataElementBean.getLink(), homeDataElementBean.getEname());
                break;
            case BATTERY:
                baseArgs = new BatteryArgs(homeDataElementBean.getLink(), homeDataElementBean.getEname());
                break;
            case WASH_CAR_STORE_LIST:
                baseArgs = new WashCarStoreArgs();
                break;
            case DELICACY_WASH_CAR:
                baseArgs = new DelicacyWashStoreArgs();
                break;
            case INSIDE_WASH:
                baseArgs = new InsideWashStoreArgs();
                break;
            case WAX:
                baseArgs = new WaxStoreArgs();
                break;
            case TIRE_LIST:
                baseArgs = new CarTireListArgs(homeDataElementBean.getContent());
                break;
            case CHANGE_TIRE:
                baseArgs = new ChangeTireArgs();
                break;
            case CAR_ENGINE_OIL_LIST:
                // The five fixed product lists differ only in title and the two numeric arguments.
                baseArgs = new GoodListArgs("\u673a\u6cb9\u5217\u8868", -3, 102);
                break;
            case WIPER:
                baseArgs = new GoodListArgs("\u96e8\u522e\u5217\u8868", -4, 205);
                break;
            case TRAVELLING_RECORDER:
                baseArgs = new GoodListArgs("\u884c\u8f66\u8bb0\u5f55\u4eea\u5217\u8868", -5, 96237);
                break;
            case PM2_5:
                baseArgs = new GoodListArgs("PM2.5\u5217\u8868", -6, 96224);
                break;
            case ANTIFREEZE:
                baseArgs = new GoodListArgs("\u9632\u51bb\u6db2\u5217\u8868", -7, 104);
                break;
            case BRAND_LIST:
                // Empty content yields null, so localizationGoTo skips the jump.
                baseArgs = !TextUtils.isEmpty(homeDataElementBean.getContent()) ? new GoodListArgs(homeDataElementBean.getContent(), 5) : null;
                break;
            case TIRE_DETAIL:
                // Same parse rule as GOOD_DETAIL; only the flag and the last argument differ.
                baseArgs = new GoodDetailArgs(Long.parseLong(homeDataElementBean.getContent()), false, 2);
                break;
            case WASH_CAR_COUPON:
                baseArgs = new WashCarCouponsAgrs();
                break;
            case CAR_CATEGRY:
                baseArgs = JsonUtil.fromJson(homeDataElementBean.getContent(), CarCategoryArgs.class);
                break;
            case CAR_TIRE_CHOOSE:
                // Same empty-content rule as BRAND_LIST: no content, no args.
                baseArgs = TextUtils.isEmpty(homeDataElementBean.getContent()) ? null : new CarTireChooseArgs(homeDataElementBean.getContent());
                break;
            case MY_CAR:
                baseArgs = JsonUtil.fromJson(homeDataElementBean.getContent(), MyCarArgs.class);
                break;
            case WALLET:
                baseArgs = new WalletArgs();
                break;
            case CART:
                baseArgs = new CartArgs();
                break;
            case STORE_4S:
                baseArgs = new Store4sArgs(homeDataElementBean.getLink(), homeDataElementBean.getEname());
                break;
            case PROMOTION_SHOP_LIST:
                // Needs non-empty content; the element name travels with it.
                baseArgs = !TextUtils.isEmpty(homeDataElementBean.getContent()) ? new PromotionShopListArgs(homeDataElementBean.getContent(), homeDataElementBean.getEname()) : null;
                break;
            default:
                baseArgs = null;
                break;
        }
        // The returned reference is the same one kept in the static field, until the next call
        // replaces that field.
        return baseArgs;
    }

    /**
     * 本地化跳转
     */
    public static void localizationGoTo(Activity activity, HomeDataElementBean homeDataElementBea) {
        // Overwrites the shared baseArgs; a null result means no navigation happens.
        baseArgs = getJumpArgs(homeDataElementBea);
        if (baseArgs != null) {
            // BaseArgs performs the navigation itself from the given activity.
            baseArgs.jumpTo(activity);
        }
    }

    /**
     * content is serialized with JsonUtil.toJson to match the JsonUtil.fromJson cases in
     * getJumpArgs. bigType is not set here.
     */
    public static HomeDataElementBean getElement(int etype, Object content) {
        HomeDataElementBean homeDataElementBean = new HomeDataElementBean();
        homeDataElementBean.setEtype(etype);
        homeDataElementBean.setContent(JsonUtil.toJson(content));
        return homeDataElementBean;
    }

    public static HomeDataElementBean getElement(Links links, Object content) {
        // Convenience form that uses the constant's typeCode.
        return getElement(links.typeCode, content);
    }
}
