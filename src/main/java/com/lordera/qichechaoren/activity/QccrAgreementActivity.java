/*
 * Shows the user agreement page in a WebView with JavaScript on. Links clicked inside the page
 * load in the same WebView instead of leaving the app. Choosing the home menu item closes the
 * activity.
 */
package com.lordera.qichechaoren.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lordera.qichechaoren.R;

/**
 * 用户协议页面
 */
public class QccrAgreementActivity extends Activity {

    private WebView webView;
    /**
     * Fixed address loaded once in initWebView; there is no other source for the page.
     */
    private String agreementUrl = "http://app.autoservice.example/agreement.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qccr_agreement);

        initWebView();
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        switch (item.getItemId()) {
            // The home (up) item finishes the activity directly instead of navigating to a parent.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onMenuItemSelected(featureId, item);
    }

    private void initWebView() {
        // The title is built from the app name plus a fixed suffix, so it follows whatever
        // app_name holds.
        String title = getString(R.string.app_name) + "用户协议";
        setTitle(title);

        webView = (WebView) findViewById(R.id.webview);

        webView.getSettings().setJavaScriptEnabled(true);

        // The WebViewClient is set just after this call; a link tap on the loaded page still goes
        // through it, because the page is loaded asynchronously.
        webView.loadUrl(agreementUrl);

        // 覆盖WebView默认的使用第三方或系统默认浏览器打开网页的行为，使网页用WebView打开
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading the URL ourselves tells WebView the load is
                // handled, so no outside browser is started.
                view.loadUrl(url);
                return true;
            }
        });
    }
}
