package com.evvatro.weex.module;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lordera.weex.QccrWeexActivity;
import com.lordera.weex.extend.module.entity.WeexJumpArgs;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.Map;

/** The "navigator" module of the app's pages: push opens another page, pop closes this one. */
public class QccrNavigator extends WXModule {

    private static final String SUCCESS = "WX_SUCCESS";
    private static final String FAILED = "WX_FAILED";

    /** Opens {@code options.url} (with {@code options.title}, and {@code options.params} as page parameters). */
    @JSMethod(uiThread = true)
    public void push(Map<String, Object> options, JSCallback callback) {
        Object url = options == null ? null : options.get("url");
        Context context = mWXSDKInstance.getContext();
        if (url == null || TextUtils.isEmpty(url.toString()) || context == null) {
            if (callback != null) {
                callback.invoke(FAILED);
            }
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        Object raw = options.get("params");
        if (raw instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) raw).entrySet()) {
                params.put(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
            }
        }
        Object title = options.get("title");
        Intent intent = new Intent(context, QccrWeexActivity.class);
        intent.putExtra("data", new WeexJumpArgs(url.toString(), title == null ? "" : title.toString(), params));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        if (callback != null) {
            callback.invoke(SUCCESS);
        }
    }

    /** Closes the page's screen. */
    @JSMethod(uiThread = true)
    public void pop(Map<String, Object> options, JSCallback callback) {
        Context context = mWXSDKInstance.getContext();
        if (context instanceof Activity) {
            ((Activity) context).finish();
            if (callback != null) {
                callback.invoke(SUCCESS);
            }
        } else if (callback != null) {
            callback.invoke(FAILED);
        }
    }
}
