/*
 * Routes a home-screen element to its destination screen based on its numeric type. jump reads the
 * element's type and, when the big type is 4, folds most types into type 1. It then dispatches
 * through a switch to JumpHelper, SchemeJump, or the store and user modules fetched from
 * ModuleRegistry. Many branches defer navigation through runAfterLogin, which runs the action only
 * after the app module reports a login result of 0 or 1. Web branches build query strings with
 * appendParam, and types 30 and 32 can fall back to the static defaultPromotionId, which stays 0
 * until setDefaultPromotionId is called.
 */
package com.lordera.qichechaoren.framework.base.jump;

import android.app.Activity;
import android.text.TextUtils;

import com.lordera.qccr.event.LoginEventDispatcher;
import com.lordera.qichechaoren.framework.base.jump.entity.StoreInfo;
import com.lordera.qichechaoren.framework.entity.MaintenanceArg;
import com.lordera.qichechaoren.framework.entity.StoreBean_V2;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.entity.jump.BrandArg;
import com.lordera.qichechaoren.framework.entity.jump.HomeActElement;
import com.lordera.qichechaoren.framework.entity.jump.HomeElement;
import com.lordera.qichechaoren.framework.module.app.IAppModule;
import com.lordera.qichechaoren.framework.module.search.SearchModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.store.StoreModule;
import com.lordera.qichechaoren.framework.module.user.UserModule;
import com.lordera.qichechaoren.framework.utils.CarCouponUtils;
import com.lordera.qichechaoren.framework.utils.GuideManager;
import com.lordera.qichechaoren.framework.utils.JsonUtils;
import com.lordera.qichechaoren.framework.utils.LogUtils;
import com.lordera.qichechaoren.framework.utils.LoginUtils;
import com.lordera.qichechaoren.framework.utils.PriceFormatter;
import com.lordera.qichechaoren.framework.utils.UriUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static, so the only state shared between calls is defaultPromotionId.
 */
public class JumpHelp {

    /**
     * A null element returns at once, and a type that no case matches falls out of the switch with
     * no navigation. The from value is forwarded only on the SchemeJump path.
     */
    public static void jump(final Activity activity,final HomeElement element,final String from) {
        if(element == null){
            return;
        }
        LogUtils.debug("JumpHelp", JsonUtils.toJson(element));
        // Both modules are looked up by string key and cast. storeModule is used only by types 5,
        // 14 and 26; userModule is also captured by several deferred login callbacks.
        final UserModule userModule = (UserModule) ModuleRegistry.getInstance().get("IUserModule");
        StoreModule storeModule = (StoreModule) ModuleRegistry.getInstance().get("IStoreModule");
        int elementType = element.getElementType();

        // bigType 为 4 时，除以下类型外一律按类型 1 处理
        int type = elementType;
        // Example: big type 4 with element type 3 becomes 1 and takes the SchemeJump path, while
        // element type 13 keeps its value.
        if(element.getBigType() == 4){
            if(elementType != 11 && elementType != 13 && elementType !=12
                    && elementType != 27 && elementType != 30 && elementType != 31
                    && elementType != 32 && elementType != 35) {
                type = 1;
            }
        }
        // Later branches for 30, 31 and 32 re-read element.getElementType() rather than this
        // value. Those types are exempt from the rewrite above, so both values agree.
        elementType = type;

        switch (elementType) {
            case 61:
                JumpHelper.openDiscover(activity);
                break;
            case 1:
            case 11:
            case 12:
            case 13:
            case 24:
                // 链接含 nologin 时无需登录
                if (element.getElementLink().contains("nologin")) {
                    SchemeJump.jump(activity, element.getElementLink(), from);
                } else {
                    runAfterLogin(activity, new NeedLogin() {
                        @Override
                        public void result() {
                            SchemeJump.jump(activity, element.getElementLink(), from);
                        }
                    });
                }
                break;
            case 2:
                JumpHelper.openChannelCode(activity);
                break;
            case 3:
                JumpHelper.openNearbyStoreList(activity, element.getElementContent(), element.getElementName());
                break;
            case 4:
                try {
                    // Types 4 and 22 both open the detail screen and differ only in the boolean
                    // flag. Non-numeric content is logged, and no screen opens.
                    JumpHelper.openDetail(activity, Long.parseLong(element.getElementContent()), true);
                } catch (NumberFormatException e) {
                    LogUtils.error("JumpHelp", e);
                }
                break;
            case 5:
                try {
                    long storeId = Long.parseLong(element.getElementContent());
                    // Only the store id is set on the new bean before it is handed to the store
                    // module.
                    StoreBean_V2 storeBean_v2 = new StoreBean_V2();
                    storeBean_v2.setStoreId(storeId);
                    storeModule.openStoreDetail(activity,storeBean_v2);
                } catch (NumberFormatException e) {
                    LogUtils.error("JumpHelp", e);
                }
                break;
            case 14:
                storeModule.openStoreList(activity, "-15", element.getElementName());
                break;
            case 15:
            case 21:
                // The reset keeps a coupon id from an earlier jump from carrying over. Later
                // assignments override it in order: the element's couponId, then a couponId inside
                // the JSON content. Example: element couponId "A" with content
                // {"couponId":"B","brandId":"7"} sets "B" and calls openCoupon with "7".
                CarCouponUtils.setCouponId("0");//清空优惠券Id
                if (!TextUtils.isEmpty(element.getCouponId())) {
                    CarCouponUtils.setCouponId(element.getCouponId());
                }
                if (!TextUtils.isEmpty(element.getElementContent())) {
                    try {
                        JSONObject jsonObject = new JSONObject(element.getElementContent());
                        if (jsonObject.has("couponId")) {
                            CarCouponUtils.setCouponId(jsonObject.getString("couponId"));
                        }
                        if (jsonObject.has("brandId")) {
                            JumpHelper.openCoupon(activity,
                                    jsonObject.getString("brandId"));
                        } else {
                            JumpHelper.openCarCoupon(activity, userModule.getDefaultCar());
                        }
                    } catch (JSONException e) {
                        // Content that is not valid JSON, such as a bare "7", is passed whole as
                        // the openCoupon argument.
                        JumpHelper.openCoupon(activity, element.getElementContent());
                    }
                } else {
                    JumpHelper.openCarCoupon(activity, userModule.getDefaultCar());
                }
                break;
            case 8:
            case 34: {
                MaintenanceArg arg = new MaintenanceArg();
                // The type passed on is the normalized switch value, either 8 or 34.
                arg.setType(elementType);
                arg.setName(element.getElementName());
                arg.setItemId(element.getGoodsId());
                arg.setDictId(element.getElementContent());
                UserCar defaultCar = userModule.getDefaultCar();
                // 默认车辆为空或无品牌时改用本地保存的车辆
                JumpHelper.openMaintenance(activity,
                        defaultCar == null || !defaultCar.hasBrand() ? CarCouponUtils.getLocalCar() : defaultCar, arg);
            }
            break;
            case 7: {
                // Login comes first. The wash guide, and the guide module's check that follows it,
                // run only after a successful login result.
                runAfterLogin(activity, new NeedLogin() {
                    @Override
                    public void result() {
                        showWashGuide(activity);
                    }
                });
            }
            break;
            case 9:
                runAfterLogin(activity, new NeedLogin() {
                    @Override
                    public void result() {
                        JumpHelper.openTechnicianList(activity);
                    }
                });
                break;
            case 10:
                runAfterLogin(activity, new NeedLogin() {
                    @Override
                    public void result() {
                        JumpHelper.openMyService(activity, userModule.getDefaultCar(), false);
                    }
                });
                break;
            case 26:
                storeModule.openStoreServiceList(activity, element.getElementContent(), element.getElementName());
                break;
            case 22:
                try {
                    JumpHelper.openDetail(activity, Long.parseLong(element.getElementContent()), false);
                } catch (NumberFormatException e) {
                    LogUtils.error("JumpHelp", e);
                }
                break;
            case 23:
            {
                BrandArg arg = JsonUtils.fromJson(element.getElementContent(), BrandArg.class);
                if (arg == null)
                    return;
                JumpHelper.openBrand(activity, arg.getBrandId(), arg.getBrandName());
            }
            break;
            case 27:
                runAfterLogin(activity, new NeedLogin() {
                    @Override
                    public void result() {
                        String content;
                        // The link is trimmed before the emptiness test, so a whitespace-only link
                        // falls back to the element content. Whichever value wins is passed
                        // through UriUtils.format.
                        if (PriceFormatter.isEmpty(element.getElementLink().trim())) {
                            content = element.getElementContent();
                        } else {
                            content = element.getElementLink();
                        }
                        JumpHelper.openWeb(activity, UriUtils.format(content));
                    }
                });
                break;
            case 29:
                try {
                    JumpHelper.openCategory(activity, Integer.parseInt(element.getElementContent()), element.getElementName());
                } catch (NumberFormatException e) {
                    LogUtils.error("JumpHelp", e);
                }
                break;
            case 31:
            case 32:
            case 30: {
                String url;
                // Type 30 ignores the content and always appends the default promotion id. Types
                // 31 and 32 read url, id and promotionId from JSON content, or use the raw link
                // when the content is empty or parsing yields null.
                if (element.getElementType() == 30) {
                    url = appendParam(element.getElementLink(), "promotionId", defaultPromotionId);
                } else if (PriceFormatter.isEmpty(element.getElementContent())) {
                    url = element.getElementLink();
                } else {
                    HomeActElement homeActElement = JsonUtils.fromJson(element.getElementContent(), HomeActElement.class);
                    if (homeActElement != null) {
                        if (element.getElementType() == 31) {
                            url = appendParam(homeActElement.getUrl(), "promotionId", homeActElement.getPromotionId());
                        } else {
                            // Example: url "p", id 3 and an empty promotion id with a default of 9
                            // give "p?id=3&promotionId=9".
                            url = appendParam(appendParam(homeActElement.getUrl(), "id", homeActElement.getId()), "promotionId", PriceFormatter.isEmpty(homeActElement.getPromotionId()) ? defaultPromotionId : homeActElement.getPromotionId());
                        }
                    } else {
                        url = element.getElementLink();
                    }
                }
                // 类型 32 不追加 itemId
                if (element.getElementType() != 32 && !TextUtils.isEmpty(element.getExtField2())) {
                    url = appendParam(url, "itemId", element.getExtField2());
                }
                if (element.getElementLink().contains("nologin")) {
                    JumpHelper.openWeb(activity, url);
                } else {
                    // The copy is needed because url is reassigned above, and the anonymous class
                    // can only capture a final local.
                    final String finalUrl = url;

                    runAfterLogin(activity, new NeedLogin() {
                        @Override
                        public void result() {
                            JumpHelper.openWeb(activity, finalUrl);
                        }
                    });
                }
            }
            break;
            case 35: {
                if (element.getElementLink().contains("nologin")) {
                    // The userId value is the user's phone, encrypted and then encoded.
                    if (LoginUtils.isLogin()) {
                        // A logged-in user gets the encrypted userId even on a nologin link. A
                        // logged-out user gets the bare link through openUrl.
                        JumpHelper.openWeb(activity, appendParam(element.getElementLink(), "userId", LoginUtils.encode(LoginUtils.encrypt(userModule.getPhone()))));
                    } else {
                        JumpHelper.openUrl(activity, element.getElementLink(), false);
                    }
                } else {
                    runAfterLogin(activity, new NeedLogin() {
                        @Override
                        public void result() {
                            JumpHelper.openWeb(activity, appendParam(element.getElementLink(), "userId", LoginUtils.encode(LoginUtils.encrypt(userModule.getPhone()))));
                        }
                    });
                }
            }
            break;
            case 38:
                // Types 38 and 39 call the user module directly, without the runAfterLogin
                // wrapper.
                userModule.gotoLoginPage(activity);
                break;
            case 39:
                userModule.gotoVipCardReceivePage(activity, 1);
                break;
            case 51: {
                runAfterLogin(activity, new NeedLogin() {
                    @Override
                    public void result() {
                        userModule.gotoSuperCardPage(activity);
                    }
                });

            }
            break;
            case 52:
                // Casting null fixes the argument's static type as StoreInfo, which decides which
                // openNearbyStores signature is chosen.
                JumpHelper.openNearbyStores(activity, (StoreInfo) null);
                break;
            case 53:
            {
                // A non-empty extField2 takes priority and opens the detail screen. Otherwise the
                // link is used, then a "link" key in JSON content. If neither is found, openWeb
                // still runs with the empty initial value.
                if (!TextUtils.isEmpty(element.getExtField2())) {
                    JumpHelper.openDetail(activity, Long.parseLong(element.getExtField2()), false);
                } else {
                    String link = "";
                    if (!PriceFormatter.isEmpty(element.getElementLink().trim())) {
                        link = element.getElementLink();
                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject(element.getElementContent());
                            if (jsonObject.has("link")) {
                                link = jsonObject.getString("link");
                            }
                        } catch (JSONException e) {
                            LogUtils.debug("JumpHelp", e.getMessage());
                        }
                    }
                    JumpHelper.openWeb(activity, link);

                }
            }
            break;

        }
    }


    /**
     * The action is handed to the app module's ensureLogin callback. Only results 0 and 1 run it,
     * and any other result drops it silently. Because the action runs inside the callback, callers
     * must not assume navigation has happened when this method returns.
     */
    private static void runAfterLogin(final Activity activity, final NeedLogin needLogin) {
        IAppModule appModule = (IAppModule) ModuleRegistry.getInstance().get("IAppModule");
        appModule.ensureLogin(activity, new LoginEventDispatcher.LoginEventCallBack() {
            @Override
            public void LoginResult(int result) {
                switch (result) {
                    case 0:
                    case 1:
                        needLogin.result();
                        break;
                }
            }
        });
    }

    /**
     * The GuideManager step runs before the module's isWashed check, and the check is tagged with
     * "JumpHelp".
     */
    private static void showWashGuide(Activity activity) {
        GuideManager.getInstance().process(activity);
        SearchModule guideModule = (SearchModule) ModuleRegistry.getInstance().get("IGuideModule");
        guideModule.isWashed(activity, "JumpHelp");
    }

    /**
     * The separator depends on whether the URL already has a "?". Example: "p" with id 3 gives
     * "p?id=3", and adding promotionId 0 then gives "p?id=3&promotionId=0". The value is
     * concatenated as text with no escaping here; case 35 encodes its userId before passing it in.
     */
    private static String appendParam(String url, String key, Object value) {
        if (!url.contains("?")) {
            return url + "?" + key + "=" + value;
        }

        return url + "&" + key + "=" + value;
    }

    /**
     * The callback type for deferred navigation; runAfterLogin invokes result only after an
     * accepted login result.
     */
    interface NeedLogin {
        void result();
    }


    /**
     * Read only by types 30 and 32. It stays 0 until setDefaultPromotionId is called.
     */
    private static long defaultPromotionId;

    /**
     * 设置默认活动ID
     */
    public static void setDefaultPromotionId(long defaultPromotionId) {
        // The value is static, so the last call applies to every later jump in the process.
        JumpHelp.defaultPromotionId = defaultPromotionId;
    }


}
