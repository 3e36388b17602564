/*
 * Hosts a WebView inside a fragment. onCreateView inflates the layout, creates a
 * WebFragmentHandler and calls initViews, which configures the view and replays any URL that
 * loadUrl stored before the view existed. loadUrl may add the logged-in user's id to the URL, then
 * shows either the page or the error view depending on network state. The retry button either
 * loads again or reloads, and pages whose URL contains "isjs=1" get a script from the app's assets
 * evaluated after they finish loading. scheduleReload queues a message on the handler, and
 * onDestroy empties that queue.
 */
package com.lordera.qichechaoren.base.net.webview;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.fragment.BaseFragment;
import com.lordera.qichechaoren.utils.LogUtils;
import com.lordera.qichechaoren.utils.LoginUtil;
import com.lordera.qichechaoren.utils.NetworkUtils;
import com.lordera.qichechaoren.utils.SuperCardView;

import java.io.IOException;
import java.io.InputStream;

public class WebFragment extends BaseFragment {

    /**
     * Holds the URL as last built by loadUrl, including any userId parameter that was added. If it
     * is still empty when initViews runs, nothing is loaded.
     */
    private String url = "";
    private WebView webView;
    private View errorView;
    private TextView retryView;
    /**
     * Remembered so that initViews and the retry path can repeat loadUrl with the same choice the
     * caller made.
     */
    private boolean appendUserId = true;

    ProgressBar progressBar;
    TextView titleView;

    private WebFragmentHandler handler;

    /**
     * Starts at 1 and is only changed by scheduleReload, and only to values of 1 or more.
     */
    int pendingDelay = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_web, null);
        // Created for each view. onDestroy later removes everything queued on it.
        handler = new WebFragmentHandler(this);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        titleView = (TextView) view.findViewById(R.id.tv_title);
        view.findViewById(R.id.iv_back).setVisibility(View.VISIBLE);
        progressBar = (ProgressBar) view.findViewById(R.id.progressbar);
        errorView = view.findViewById(R.id.view_net_error);
        retryView = (TextView) view.findViewById(R.id.tv_retry);
        // A tap on retry arrives in this fragment's onClick.
        retryView.setOnClickListener(this);
        WebChromeClientImpl webChromeClient = new WebChromeClientImpl(this);
        webView = (WebView) view.findViewById(R.id.webview);
        if (!(webView instanceof WebView)) {
            webView.setWebChromeClient(webChromeClient);
        } else {
            VdsAgent.setWebChromeClient(webView, webChromeClient);
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDomStorageEnabled(true);
        // The value 2 is WebSettings.LOAD_NO_CACHE, so pages are fetched from the network instead
        // of the cache.
        webView.getSettings().setCacheMode(2);
        // Page scripts can reach WebAppInterface under the global name "toApp". This relies on
        // JavaScript being enabled above.
        webView.addJavascriptInterface(new WebAppInterface(getActivity(), webView),
                "toApp");
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        SuperCardView.bindChromeClient(webView,webChromeClient);
        webView.setWebViewClient(new WebViewClientImpl(this) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The check runs on every finished page, so the script is injected again on each
                // load or reload of a URL that carries the "isjs=1" marker.
                if (url.contains("isjs=1")) {
                    injectScript(view,"zepto_1.1.3.js");
                }
            }
        });
        // Replays a loadUrl call that came before the view existed. Because the stored URL already
        // contains "userId", the second pass adds nothing. For example, "a/b?userId=5" takes the
        // else branch and fails its "userId" check.
        if (!TextUtils.isEmpty(url)) {
            loadUrl(url,appendUserId);
        }
    }

    @Override
    protected void loadData() {

    }

    public void loadUrl(String url, boolean appendUserId) {
        this.appendUserId = appendUserId;
        this.url = url;
        // The parameter is only added for a logged-in user and when the URL lacks the excluded
        // substrings tested here. For example, with user id 5, "h/p" becomes "h/p?userId=5" and
        // "h/p?x=1" becomes "h/p?x=1&userId=5". A URL that already has a "?" and contains "userId"
        // or "czl_qccr" is left unchanged. The branch for URLs without a "?" does not run those
        // two checks.
        if (appendUserId && !url.contains("zhongan")) {
            if (!url.contains("?")&&LoginUtil.isLogin()) {
                this.url += "?userId=" + QicheChaorenApplication.getInstance().getUserId();
            } else if (!url.contains("userId") && LoginUtil.isLogin() && !url.contains("czl_qccr")) {
                this.url += "&userId=" + QicheChaorenApplication.getInstance().getUserId();
            }
        }
        // A network type of 0 counts as offline. In that case the error view replaces the WebView
        // and nothing is requested.
        if (NetworkUtils.getNetworkType(QicheChaorenApplication.getInstance()) != 0) {
            // Before onCreateView, webView is null, so only the URL and flag are stored here for
            // initViews to use later.
            if (webView != null) {
                webView.loadUrl(this.url);
                errorView.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
            }
        } else {
            if (webView != null) {
                errorView.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reads the asset into a buffer sized by available(), decodes it with the default charset,
     * logs it, and runs it in the page by loading it as a javascript: URL. An IOException is
     * printed and the page is left as it was.
     */
    private void injectScript(WebView webView,String scriptFile){
        try {
            InputStream inputStream = getActivity().getAssets().open(scriptFile);
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            String scriptContent = new String(buffer);
            LogUtils.log("WebFragment","injectScriptFile: "+scriptContent);

            webView.loadUrl("javascript:"+scriptContent);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public String getUrl(){
        return url;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.tv_retry:
                // When offline the tap does nothing and the error view stays. When online, a
                // WebView that has never loaded a URL goes through loadUrl, so the userId handling
                // applies. Otherwise the current page is reloaded.
                if (NetworkUtils.getNetworkType(getContext()) != 0) {
                    errorView.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(webView.getUrl())) {
                        loadUrl(url, appendUserId);
                    } else {
                        webView.reload();
                    }
                }
                break;
        }
    }

    /**
     * Delays below 1 are ignored. Any queued message 1 is removed before a new one is sent, so at
     * most one is pending. The message is sent at once; the delay value is only stored in
     * pendingDelay.
     */
    void scheduleReload(int delay) {
        if (delay >= 1) {
            pendingDelay = delay;
            handler.removeMessages(1);
            handler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onDestroy() {
        // Clears every queued message before the fragment is torn down, so the handler cannot
        // deliver work to a destroyed fragment.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
