package com.evvatro.weex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.evvatro.scheme.Scheme;
import com.evvatro.scheme.SchemeParser;
import com.evvatro.weex.qccrview.WeexFragment;
import com.lordera.qichechaoren.framework.base.jump.entity.StoreInfo;
import com.lordera.qichechaoren.framework.service.jump.JumpModule;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.weex.QccrWeexActivity;
import com.lordera.weex.extend.module.entity.WeexJumpArgs;

import java.util.HashMap;

/**
 * The Weex module registered under "IWeexModule": every jump opens a Weex page screen
 * ({@link QccrWeexActivity}) for a page path (its bundle at {@link ApiUrls#getJsPath}) or a full URL.
 */
public class WeexModule implements JumpModule {

    public static final String KEY = "IWeexModule";

    static final String PAGE_HOME = "home";
    static final String PAGE_SETTINGS = "settings";
    static final String PAGE_CART = "cart";
    static final String PAGE_STORE_INFO = "store/storeInfo";

    @Override
    public String getKey() {
        return KEY;
    }

    /** The address of a page: a URL as it is, else the bundle of that path. */
    static String pageUrl(String page) {
        if (page.startsWith("http://") || page.startsWith("https://") || page.startsWith("file://")) {
            return page;
        }
        while (page.startsWith("/")) {
            page = page.substring(1);
        }
        return ApiUrls.getJsPath(page.endsWith(".js") ? page : page + ".js");
    }

    /** Opens the page screen for {@code page} with a title and parameters. */
    void open(Context context, String page, String title, HashMap<String, String> params) {
        if (context == null || TextUtils.isEmpty(page)) {
            return;
        }
        Intent intent = new Intent(context, QccrWeexActivity.class);
        intent.putExtra("data", new WeexJumpArgs(pageUrl(page), title == null ? "" : title,
                params == null ? new HashMap<String, String>() : params));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static HashMap<String, String> params(String... keyValues) {
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            if (keyValues[i + 1] != null) {
                map.put(keyValues[i], keyValues[i + 1]);
            }
        }
        return map;
    }

    @Override
    public void openHome(Context context) {
        open(context, PAGE_HOME, "", null);
    }

    @Override
    public void openSettings(Context context) {
        open(context, PAGE_SETTINGS, "", null);
    }

    @Override
    public void openNewCarFootPrint(Context context) {
        open(context, PAGE_CART, "", null);
    }

    @Override
    public void openPageById(Context context, String title, String id, int type) {
        open(context, id, title, params("type", String.valueOf(type)));
    }

    /** Opens {@code path}; without a path the type names the page. */
    @Override
    public void openPageWithPath(Context context, String path, String type) {
        open(context, TextUtils.isEmpty(path) ? type : path, "", params("type", type));
    }

    /** Opens the page a {@code qccr://weex/...}-style link names, with its query as parameters. */
    @Override
    public void openUri(Uri uri) {
        if (uri == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        for (String name : uri.getQueryParameterNames()) {
            params.put(name, uri.getQueryParameter(name));
        }
        String page = "weex".equals(uri.getHost()) ? uri.getPath() : uri.getHost() + uri.getPath();
        Context context = com.taobao.weex.WXSDKEngine.getApplication();
        open(context, page, params.get("title"), params);
    }

    @Override
    public void openWorkOrderReservation(Context context, String appointInfo) {
        open(context, appointInfo, "", null);
    }

    @Override
    public void openUnbindCardId(Context context, String cardId) {
        open(context, cardId, "", null);
    }

    @Override
    public void openPageWithParams(Context context, String info, int path, String title, String type, String screenName,
                                   int naviSwitch) {
        open(context, screenName, title, params("weex_string_params", info, "path", String.valueOf(path), "type", type,
                "naviSwitch", String.valueOf(naviSwitch)));
    }

    @Override
    public void openPaint(Context context, StoreInfo info) {
        if (info == null) {
            return;
        }
        String id = !TextUtils.isEmpty(info.getStoreId()) ? info.getStoreId() : String.valueOf(info.getId());
        String name = !TextUtils.isEmpty(info.getStoreName()) ? info.getStoreName() : info.getName();
        String address = !TextUtils.isEmpty(info.getStoreAddress()) ? info.getStoreAddress() : info.getAddress();
        open(context, PAGE_STORE_INFO, name, params("storeId", id, "storeName", name, "storeAddress", address));
    }

    /** Opens a link: a {@code qccr://weex/<page>?as=<json>} link as that page, anything else as a URL. */
    @Override
    public void openOrderServiceDetail(Context context, String argJson) {
        if (TextUtils.isEmpty(argJson)) {
            return;
        }
        if (!argJson.startsWith("qccr://")) {
            open(context, argJson, "", null);
            return;
        }
        Scheme scheme = SchemeParser.parse(context, argJson);
        if (scheme == null || scheme.isWeb()) {
            return;
        }
        String route = scheme.getJumpRoute();
        if (route.startsWith("weex/")) {
            route = route.substring("weex/".length());
        }
        open(context, route, "", params("weex_string_params", scheme.getJumpData()));
    }

    @Override
    public void openPageWithArgs(Context context, HashMap<String, String> map, String url, String extra) {
        HashMap<String, String> params = map == null ? new HashMap<String, String>() : new HashMap<>(map);
        if (!TextUtils.isEmpty(extra)) {
            params.put("extra", extra);
        }
        open(context, url, "", params);
    }

    /** Opens the page named by the second argument with the first as its JSON parameters. */
    @Override
    public void openPageWithKey(Context context, String oilCard, String oil) {
        open(context, oil, "", params("weex_string_params", oilCard));
    }

    @Override
    public void openPageWithTitle(Context context, String url, String type, String title) {
        open(context, url, title, params("type", type));
    }

    @Override
    public void openOrderDetail(Context context, String orderId, String orderNo) {
        open(context, orderId, "", params("mode", orderNo));
    }

    @Override
    public void openWeexPage(Context context, String args, String url, String title) {
        open(context, url, title, params("weex_string_params", args));
    }

    @Override
    public Fragment createWeexFragment(HashMap<String, String> params, String title, String page) {
        return WeexFragment.newInstance(new WeexJumpArgs(pageUrl(page), title == null ? "" : title,
                params == null ? new HashMap<String, String>() : params));
    }
}
