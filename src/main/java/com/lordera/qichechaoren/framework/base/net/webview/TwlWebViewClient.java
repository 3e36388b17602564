/*
 * Bridge WebView client that cancels loading on any SSL certificate error and hands URLs outside
 * the web schemes to SchemeJumpHelper. The request-based overload leaves the decision to the
 * parent class.
 */
package com.lordera.qichechaoren.framework.base.net.webview;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.lordera.qichechaoren.framework.base.jump.SchemeJumpHelper;
import com.renradex.jsbridge.BridgeWebViewClient;

public class TwlWebViewClient extends BridgeWebViewClient{


    /**
     * SSL证书错误时取消加载
     * @param view
     * @param handler
     * @param error
     */
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }
    /**
     * 非 http、https、ftp 开头的链接交给 SchemeJumpHelper 处理
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // For example, a custom-scheme link is passed to SchemeJumpHelper and true keeps the
        // WebView from loading it. URLs starting with http, https or ftp return false, so the
        // WebView loads them itself.
        if (!(url.startsWith("http") || url.startsWith("https") || url.startsWith("ftp"))) {
            SchemeJumpHelper.jump(view.getContext(), url, "TwlWebViewClient");
            return true;
        }
        return false;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return super.shouldOverrideUrlLoading(view, request);
    }
}
