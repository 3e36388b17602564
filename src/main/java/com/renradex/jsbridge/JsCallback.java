package com.renradex.jsbridge;

import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.ref.WeakReference;

/**
 * A JS function a native call answers to: {@link #apply} calls back into the page
 * ({@code window.<bridge>.callback(index, permanent, args...)}).
 */
public class JsCallback {

    /** Thrown when the page that asked is gone or the callback was already used. */
    public static class JsCallbackException extends Exception {
        public JsCallbackException(String msg) {
            super(msg);
        }
    }

    private final WeakReference<WebView> webViewRef;
    private final String bridgeName;
    private final int index;
    private boolean permanent;
    private boolean used;

    public JsCallback(WebView view, String bridgeName, int index) {
        this.webViewRef = new WeakReference<>(view);
        this.bridgeName = bridgeName;
        this.index = index;
    }

    /** A permanent callback may be applied many times; others only once. */
    public void setPermanent(boolean permanent) {
        this.permanent = permanent;
    }

    public int getIndex() {
        return index;
    }

    /** The script that delivers {@code args} to the page's callback. */
    public String script(Object... args) {
        StringBuilder sb = new StringBuilder("javascript:").append(bridgeName).append(".callback(")
                .append(index).append(',').append(permanent);
        for (Object arg : args) {
            sb.append(',');
            if (arg == null) {
                sb.append("null");
            } else if (arg instanceof Number || arg instanceof Boolean || arg instanceof JSONObject || arg instanceof JSONArray) {
                sb.append(arg);
            } else {
                sb.append(JSONObject.quote(String.valueOf(arg)));
            }
        }
        return sb.append(");").toString();
    }

    public void apply(Object... args) throws JsCallbackException {
        final WebView view = webViewRef.get();
        if (view == null) {
            throw new JsCallbackException("the WebView is gone");
        }
        if (used && !permanent) {
            throw new JsCallbackException("callback " + index + " was already used");
        }
        used = true;
        final String js = script(args);
        view.post(new Runnable() {
            @Override
            public void run() {
                view.loadUrl(js);
            }
        });
    }
}
