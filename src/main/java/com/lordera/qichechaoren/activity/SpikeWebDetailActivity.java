/*
 * Shows the string passed as the url extra in a WebView. It is loaded with loadData as UTF-8 HTML
 * markup rather than fetched as an address, and links tapped in it open in the same view through
 * SpikeWebViewClient.
 */
package com.lordera.qichechaoren.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.lordera.qichechaoren.R;

public class SpikeWebDetailActivity extends BaseActivity {

    private String url;
    private WebView webView;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        View v = getLayoutInflater().inflate(R.layout.activity_spike_web_detail, contentContainer);
        readUrl();
        initWebView(v);
        
    }
    
    private void readUrl() {
        this.url = getIntent().getStringExtra("url");
    }
    
    @SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
    private void initWebView(View v) {
        setTitle(R.string.title_spike_intro);
        
        webView = (WebView) v.findViewById(R.id.webView);
        // Wide viewport with overview mode fits the page to the screen width; zoom controls and
        // JavaScript are turned on.
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setJavaScriptEnabled(true);
        
        // The extra is loaded as content, so an address string passed here would be shown as text,
        // not fetched.
        webView.loadData(this.url, "text/html;charset=UTF-8", null);
        webView.setWebViewClient(new SpikeWebViewClient(this));
    }


    /** Keeps links followed from the intro page inside this web view. */
    static class SpikeWebViewClient extends android.webkit.WebViewClient {
        private final SpikeWebDetailActivity activity;

        SpikeWebViewClient(SpikeWebDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true after loadUrl tells the WebView the app has handled the navigation
            // itself.
            view.loadUrl(url);
            return true;
        }
    }
}
