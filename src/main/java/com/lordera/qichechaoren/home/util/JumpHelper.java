/*
 * Turns a home-screen element into a typed argument object and starts the screen it points to.
 * getJumpArgs reads the element's big type and type code, resolves the code to a Links constant,
 * and builds the matching BaseArgs subclass from the element's link, name or content.
 * localizationGoTo then calls that object's own jumpTo. launchActivity starts an activity by class
 * name, taken either from a Links constant or given directly. getElement works in the reverse
 * direction by serializing content to JSON into a new element, and both getJumpArgs and
 * localizationGoTo write the shared static baseArgs field.
 */
package com.lordera.qichechaoren.home.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lordera.qichechaoren.bean.HomeDataElementBean;
import com.lordera.qichechaoren.util.JsonUtil;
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
import com.lordera.qichechaoren.home.moduleargs.NearStoreArgs;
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

public class JumpHelper {

    public static String JUMP_JSON_STRING_PARAM = "JUMP_JSON_STRING_PARAM";

    /**
     * Holds the result of the most recent getJumpArgs call; each call overwrites it, including
     * with null.
     */
    private static BaseArgs baseArgs;

    /**
     * Private constructor, since only static members are used.
     */
    private JumpHelper() {
    }

    /**
     * Uses the constant's modulePath as the class name; several constants (UNKNOW, STORE_LIST,
     * RED_BAG, CHANGE_TIRE) hold a null modulePath, so callers pick one that names a class.
     */
    public static void launchActivity(Context context, Intent intent, Links links) {
        launchActivity(context, intent, links.modulePath);
    }

    /**
     * The target is set on the caller's intent itself, so any extras the caller already added
     * travel with it into startActivity.
     */
    public static void launchActivity(Context context, Intent intent, String modulPath) {
        intent.setClassName(context, modulPath);
        context.startActivity(intent);
    }

    /**
     * Returns null when the resolved constant has no case below (UNKNOW, CITY_LITS, or any
     * unlisted code such as 29) or when a case that needs content gets empty content, so callers
     * must check for null.
     */
    public static BaseArgs getJumpArgs(HomeDataElementBean homeDataElementBean) {
        int jumpType = homeDataElementBean.getBigType();
        int etype = homeDataElementBean.getEtype();
        // big type 4 opens a web page, except for rescue, insurance and battery
        if (jumpType == 4) {
            if (etype == Links.RESCUE.typeCode || etype == Links.INSURANCE.typeCode || etype == Links.BATTERY.typeCode) {
                // these keep their own type code
            } else {
                // Example: big type 4 with etype 8 (BAO_YANG) becomes 1 here, so a WebArgs is
                // built from the link and name instead of a BaoYangArgs.
                etype = Links.WEB.typeCode;
            }
        }
        // match falls back to UNKNOW instead of null, so the switch never receives null.
        Links links = Links.match(etype);
        switch (links) {
            case WEB:
                baseArgs = new WebArgs(homeDataElementBean.getLink(), homeDataElementBean.getEname());
                break;
            case STORE_LIST:
                baseArgs = new NearStoreArgs();
                break;
            case GOOD_LIST:
                // Content is read as JSON for this type, in the form getElement produces; the
                // result is whatever JsonUtil.fromJson returns for that text.
                baseArgs = JsonUtil.fromJson(homeDataElementBean.getContent(), GoodListArgs.class);
                break;
            case GOOD_DETAIL:
                // Content must hold a decimal long id; Long.parseLong throws NumberFormatException
                // on empty or non-numeric content, and the exception propagates out of this
                // method.
                baseArgs = new GoodDetailArgs(Long.parseLong(homeDataElementBean.getContent()), true, 3);
                break;
            case STORE_DETAIL:
                baseArgs = new StoreDetailArgs(0, homeDataElementBean.getContent(), 0);
                break;
            case MIAO_SHA:
                baseArgs = JsonUtil.fromJson(homeDataElementBean.getContent(), MiaoShaArgs.class);
                break;
            case RED_BAG:
                baseArgs = new RedBagArgs();
                break;
            case BAO_YANG:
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
                // Types 19 to 23 all build GoodListArgs from fixed constant arguments and ignore
                // the element's content, link and name.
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
                // TextUtils.isEmpty is true for null or empty content, which yields null so
                // localizationGoTo does nothing for that element.
                baseArgs = !TextUtils.isEmpty(homeDataElementBean.getContent()) ? new GoodListArgs(homeDataElementBean.getContent(), 5) : null;
                break;
            case TIRE_DETAIL:
                // Same id parsing and failure as GOOD_DETAIL, but with different flag and number
                // arguments.
                baseArgs = new GoodDetailArgs(Long.parseLong(homeDataElementBean.getContent()), false, 2);
                break;
            case WASH_CAR_COUPON:
                baseArgs = new WashCarCouponsAgrs();
                break;
            case CAR_CATEGRY:
                baseArgs = JsonUtil.fromJson(homeDataElementBean.getContent(), CarCategoryArgs.class);
                break;
            case CAR_TIRE_CHOOSE:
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
                baseArgs = !TextUtils.isEmpty(homeDataElementBean.getContent()) ? new PromotionShopListArgs(homeDataElementBean.getContent(), homeDataElementBean.getEname()) : null;
                break;
            default:
                baseArgs = null;
                break;
        }
        return baseArgs;
    }

    /**
     * 本地化跳转
     */
    public static void localizationGoTo(Activity activity, HomeDataElementBean homeDataElementBea) {
        // The result is also kept in the static field; when it is null, no navigation happens and
        // nothing is reported.
        baseArgs = getJumpArgs(homeDataElementBea);
        if (baseArgs != null) {
            baseArgs.jumpTo(activity);
        }
    }

    /**
     * Builds an element carrying only a type code and JSON-encoded content, the form the fromJson
     * cases in getJumpArgs read back; link, name and big type are not set here.
     */
    public static HomeDataElementBean getElement(int etype, Object content) {
        HomeDataElementBean homeDataElementBean = new HomeDataElementBean();
        homeDataElementBean.setEtype(etype);
        homeDataElementBean.setContent(JsonUtil.toJson(content));
        return homeDataElementBean;
    }

    /**
     * Overload that passes the constant's type code.
     */
    public static HomeDataElementBean getElement(Links links, Object content) {
        return getElement(links.typeCode, content);
    }

}
