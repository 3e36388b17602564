/*
 * Turns a push message into navigation. handleAction dispatches on the message's action code to
 * one of four targets: a scheme link, a web page, a link whose parameters carry a "schema" key, or
 * a JSON HomeElement. handleScheme maps that key to a screen; the evaluation and coupon screens
 * open only from the app module's login callback. putAllExtras copies Long, String and Integer map
 * values into an Intent and skips values of other types.
 */
package com.lordera.qichechaoren.framework.base.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lordera.qccr.login.LoginManager;
import com.lordera.qichechaoren.framework.base.jump.JumpHelper;
import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.base.jump.SchemeJumpHelper;
import com.lordera.qichechaoren.framework.entity.AppMsg;
import com.lordera.qichechaoren.framework.entity.jump.HomeElement;
import com.lordera.qichechaoren.framework.module.app.IAppModule;
import com.lordera.qichechaoren.framework.module.order.OrderModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.module.user.UserModule;
import com.lordera.qichechaoren.framework.util.JsonUtils;
import com.lordera.qichechaoren.framework.util.PriceFormatter;

import java.util.Iterator;
import java.util.Map;

// 推送消息逻辑处理
public class PushJumper {

    public static void handleAction(Context context, AppMsg msg) {
        if (msg == null) {
            return;
        }
        // Action codes other than 1 to 4 do nothing.
        switch (msg.getAction()) {
            case 1:// 直接跳转
                SchemeJumpHelper.jump(context, msg.getActionLink(), "PushJumper");
                break;
            case 2:// web
                RouteHelper.openWebPage(context, msg.getActionLink());
                break;
            case 3: // schema
                // The parsed map is passed on as is; handleScheme returns early when it is null or
                // lacks a non-empty "schema" value.
                Map<String, String> params = PriceFormatter.parseUrlParams(msg.getActionLink());
                handleScheme(context, params);
                break;
            case 4:
                HomeElement element = JsonUtils.fromJson(msg.getActionLink(), HomeElement.class);
                // The cast requires context to be an Activity; any other Context throws
                // ClassCastException here.
                JumpHelper.jumpTo((Activity) context, element, "");
                break;
        }
    }

    public static void handleScheme(final Context context, final Map<String, String> params) {
        if (params == null) {
            return;
        }
        String uriPath = params.get("schema");
        if (TextUtils.isEmpty(uriPath)) {
            return;
        }

        // The module is looked up before the switch, so it is fetched even for schemes that do not
        // use it.
        IAppModule appModule = (IAppModule) ModuleRegistry.getInstance().get("IAppModule");

        switch (uriPath) {
            case "qccr://evaluteEdit":
                // The evaluation screen is opened from the listener, so it starts only after
                // ensureLogin calls back; resultCode is not consulted.
                appModule.ensureLogin(context, new LoginManager.LoginListener() {
                    @Override
                    public void LoginResult(int resultCode) {
                        Intent intent = new Intent();
                        // A missing or empty orderType or orderAssociateId defaults to "0", and a
                        // non-numeric value makes parseInt or parseLong throw inside the listener.
                        // For example, orderType "2" with no orderAssociateId gives orderItemType
                        // 2 and orderItemId 0.
                        String orderType = TextUtils.isEmpty(params.get("orderType")) ? "0" : params.get("orderType");
                        String orderItemId = TextUtils.isEmpty(params.get("orderAssociateId")) ? "0" : params.get("orderAssociateId");
                        intent.putExtra("orderItemType", Integer.parseInt(orderType));
                        intent.putExtra("orderItemId", Long.parseLong(orderItemId));
                        ((OrderModule) ModuleRegistry.getInstance().get("IEvaluationModule")).startEvaluateIntent(context, intent);
                    }
                });
                break;
            // Both schemes open the order detail of the number in the "no" parameter.
            case "qccr://logisticsInfo":
            case "qccr://orderInfo":
                RouteHelper.openOrderDetailByNo(context, params.get("no"));
                break;
            case "qccr://aftersale":
                // A missing or empty id or orderType becomes 0. For example, id "15" with no
                // orderType calls openFuelCardPay(context, 15, 0).
                int aftersaleId = Integer.parseInt(TextUtils.isEmpty(params.get("id")) ? "0" : params.get("id"));
                int aftersaleType = Integer.parseInt(TextUtils.isEmpty(params.get("orderType")) ? "0" : params.get("orderType"));
                RouteHelper.openFuelCardPay(context, aftersaleId, aftersaleType);
                break;
            case "qccr://limit":
                RouteHelper.openCarModule(context);
                break;
            case "qccr://coupons":
                appModule.ensureLogin(context, new LoginManager.LoginListener() {
                            @Override
                            public void LoginResult(int resultCode) {
                                // params holds only String values, so every parameter, "schema"
                                // included, is copied as a String extra.
                                Intent intent = new Intent();
                                ((UserModule) ModuleRegistry.getInstance().get("IUserModule")).openCoupons(context, putAllExtras(params, intent));
                            }
                        });
                break;
            case "qccr://carCheckReport":
                RouteHelper.openCarStatus(context, params.get("orderNo"));
                break;
        }
    }

    /**
     * 将 Map 中的 Long、String、Integer 值放入 Intent 的 extras
     */
    public static Intent putAllExtras(Map params, Intent intent) {

        // A null or empty map returns the intent unchanged.
        if (params != null && params.size() > 0) {
            Iterator keys = params.entrySet().iterator();
            while (keys.hasNext()) {
                Map.Entry key = (Map.Entry) keys.next();
                // Value types are tested in this order. A null value matches none of them and its
                // key is skipped.
                if (key.getValue() instanceof Long) {
                    intent.putExtra((String) key.getKey(), (Long) key.getValue());
                } else if (key.getValue() instanceof String) {
                    intent.putExtra((String) key.getKey(), (String) key.getValue());
                } else if (key.getValue() instanceof Integer) {
                    intent.putExtra((String) key.getKey(), (Integer) key.getValue());
                }
            }
        }
        return intent;
    }

}
