/*
 * Shows the user agreement in an in-app WebView, titled with the app name. JavaScript is enabled,
 * and every navigated link stays inside the same WebView instead of opening an external browser.
 */
package com.lordera.qichechaoren.user.login.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lordera.qichechaoren.framework.base.BaseActivity;
import com.lordera.qichechaoren.user.R;

/**
 * Description ：用户协议页面
 */
public class UserProtocolActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.user_activity_user_protocol, container);
        initView();
    }

    /**
     * The page load is started before the custom client is installed. Redirects that happen before
     * that point may fall back to the default handling.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initView()   {
        setTitle(getString(R.string.app_name)+"用户协议");
        WebView webView = (WebView)findViewById(R.id.webview);
        WebSettings settings = webView.getSettings();
         //如果访问的页面中有Javascript，则webview必须设置支持Javascript
        settings.setJavaScriptEnabled(true);
        webView.loadUrl("https://www.autocare.example/agreement.html");
        // 覆盖WebView默认使用第三方或系统默认浏览器打开网页的行为，使网页用WebView打开
        webView.setWebViewClient(new UrlLoadingWebViewClient());
    }
    /**
     * 覆写shouldOverrideUrlLoading实现内部显示，否侧调用系统浏览器或第三方浏览器
     */
    private class UrlLoadingWebViewClient extends WebViewClient {

        /**
         * Returning true after loadUrl tells the WebView the navigation is handled here, so the
         * link opens in this view.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
}
