/*
 * Hosts a web page in a fragment, with a title bar, a thin progress bar, and an empty view that
 * replaces the WebView when the network type reads 0. onCreateView creates the WebHandler and
 * builds the view, and loads any URL already given to setUrl. setUrl can also be called later and
 * loads only once the WebView exists. Progress from the Chrome client goes to updateProgress,
 * which records it and posts to the WebHandler, which moves the bar and hides it 100 ms after it
 * reaches 100. onDestroy drops queued messages, then destroys the WebView.
 */
package com.lordera.qichechaoren.framework.base.net.webview;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.activity.GroupActivity;
import com.lordera.qichechaoren.framework.base.BaseFragment;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.module.app.IAppModule;
import com.lordera.qichechaoren.framework.module.user.UserModule;
import com.lordera.qichechaoren.framework.util.LoginUtils;
import com.lordera.qichechaoren.utils.LogUtils;
import com.lordera.qichechaoren.utils.NetworkUtils;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.framework.utils.WebViewUtils;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

/**
 * app 型 Fragment webview 基础类
 */
public class WebFragment extends BaseFragment {
    private static final String TAG = "WebFragment";
    /**
     * Holds the URL with any appended userId; while empty, initView loads nothing.
     */
    private String mUrl = "";

    private WebView mWebview;

    private ProgressBar mProgressbar;

    private TextView mTitle;

    /**
     * Target the bar moves toward; 1 is the idle value restored after the bar hides.
     */
    private int mProgress = 1;
    private static final int UPDATE_PROGRESS = 1;
    private static final int DISMISS_PROGRESS = 2;
    /**
     * Created in onCreateView and emptied of messages in onDestroy.
     */
    private WebHandler mWebHandler;

    ValueCallback<Uri> mUploadMessage;

    // 是否在 url 上追加 userId
    private boolean mNeedUserId = true;

    /**
     * Only read in initView, so setShowTop must be called before the view is created to take
     * effect.
     */
    private boolean mShowTop = true;
    /**
     * Shown instead of the WebView when setUrl or the refresh button reads network type 0.
     */
    private View mEmptyView;//空白页
    private TextView mTvRefresh;

    private boolean mIsInjectedJS;
    private Intent mIntent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_qccr_agreement, null);
        // Created before initView, which wires up the Chrome client whose progress callbacks post
        // to this handler.
        mWebHandler = new WebHandler(this);
        initView(rootView);

        return rootView;
    }

    private void initView(View rootView) {
        mTitle = rootView.findViewById(R.id.title);
        // The whole top bar, title included, is hidden when mShowTop is false.
        rootView.findViewById(R.id.topView).setVisibility(mShowTop ? View.VISIBLE : View.GONE);
        mProgressbar = rootView.findViewById(R.id.progressbar);
        mEmptyView = rootView.findViewById(R.id.ll_empty);
        mTvRefresh = rootView.findViewById(R.id.tv_refresh);
        mTvRefresh.setOnClickListener(this);

        TwlWebChromeClient webChromeClient = new WebViewChromeClient();

        mWebview = rootView.findViewById(R.id.webview);
        if (!(mWebview instanceof WebView)) {
            mWebview.setWebChromeClient(webChromeClient);
        } else {
            VdsAgent.setWebChromeClient(mWebview, webChromeClient);
        }

        // JavaScript is needed for the toApp bridge and for the injected asset script.
        mWebview.getSettings().setJavaScriptEnabled(true);
        mWebview.getSettings().setUseWideViewPort(true);
        mWebview.getSettings().setLoadWithOverviewMode(true);
        mWebview.getSettings().setBuiltInZoomControls(true);
        mWebview.getSettings().setDomStorageEnabled(true);
        // LOAD_NO_CACHE makes every load fetch from the network instead of the HTTP cache.
        mWebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Page scripts reach the app through a WebJsInterface registered as the global object
        // toApp.
        mWebview.addJavascriptInterface(new WebJsInterface(getActivity(), mWebview), "toApp");
        mWebview.getSettings().setDefaultTextEncodingName("UTF-8");
        WebViewUtils.setup(mWebview, webChromeClient);

        mWebview.setWebViewClient(new TwlWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Only pages whose URL contains isjs=1 get the bundled zepto script run in them
                // after loading.
                if (url.contains("isjs=1")) {
                    injectScriptFile(view, "zepto_1.1.3.js");
                }
            }
        });
        // A URL set before the view existed was only stored, because mWebview was null then; it is
        // loaded here.
        if (!TextUtils.isEmpty(mUrl)) {
            setUrl(mUrl, mNeedUserId);
        }

    }

    /**
     * Stores the URL, optionally adds the user's phone number as userId, then loads it or shows
     * the empty view depending on network type.
     */
    public void setUrl(String url, boolean addUserId) {
        this.mNeedUserId = addUserId;
        mUrl = url;
        if (mNeedUserId) {
            final UserModule moduleUser = ModuleRegistry.getInstance().get("IUserModule");
            // URLs containing zhongan never get a userId.
            if (!mUrl.contains("zhongan")) {
                // With login and phone P, host/page becomes host/page?userId=P and host/page?a=1
                // becomes host/page?a=1&userId=P; an existing userId or czl_qccr in a query URL
                // leaves it unchanged, so calling setUrl again does not append twice.
                if (!mUrl.contains("?") && LoginUtils.isLogin()) {
                    mUrl = mUrl + "?userId=" + moduleUser.getPhone();
                } else if (!mUrl.contains("userId") && LoginUtils.isLogin() && !mUrl.contains("czl_qccr")) {
                    mUrl = mUrl + "&userId=" + moduleUser.getPhone();
                }
            }
        }
        // Network type is read with the application object from the app module; 0 sends the page
        // to the empty view.
        int networkType = NetworkUtils.getNetworkType(ModuleRegistry.getInstance().<IAppModule>get("IAppModule").getApplication());
        if (networkType != 0){
            // Without a view nothing is loaded here; initView loads mUrl later.
            if (mWebview != null) {
                mWebview.loadUrl(mUrl);
                mEmptyView.setVisibility(View.GONE);
                mWebview.setVisibility(View.VISIBLE);
            }
        } else {
            if (mWebview != null) {
                mEmptyView.setVisibility(View.VISIBLE);
                mWebview.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reads the whole asset into memory and runs it in the page through a javascript: URL; a read
     * error is only printed and the page stays without the script.
     */
    private void injectScriptFile(WebView view, String scriptFile) {
        InputStream input;
        try {
            input = getActivity().getAssets().open(scriptFile);
            byte[] buffer = new byte[input.available()];
            input.read(buffer);
            input.close();

            String script = new String(buffer);
            LogUtils.log(TAG, "injectScriptFile: "+script);
            view.loadUrl("javascript:" + script);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    public String getUrl() {
        return mUrl;
    }


    /**
     * Null before onCreateView and after onDestroy.
     */
    public WebView getWebview() {
        return mWebview;
    }

    @Override
    public String getFragmentName() {
        return WebFragment.class.getName();
    }

    /**
     * Nothing is fetched here; content comes from the WebView alone.
     */
    @Override
    public void httpGetData() {

    }

    /**
     * Refresh acts only when the network type isn't 0; it goes through setUrl when the WebView has
     * no URL yet, and reloads the current page otherwise.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_refresh) {
            if (NetworkUtils.getNetworkType(getContext()) != 0) {
                mEmptyView.setVisibility(View.GONE);
                mWebview.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(mWebview.getUrl())) {
                    setUrl(mUrl, mNeedUserId);
                } else {
                    mWebview.reload();
                }
            }
        }
    }


    private class WebViewChromeClient extends TwlWebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            FragmentActivity activity = getActivity();
            // The title view follows the page title only inside GroupActivity with tab index 3
            // selected; elsewhere it keeps its layout text.
            if (activity instanceof GroupActivity) {
                int currentTab = ((GroupActivity) activity).getCurrentTab();
                if (currentTab == 3) {
                    mTitle.setText(title);
                }
            }
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            ToastUtils.show(getContext(), message);
            result.confirm();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            updateProgress(newProgress);
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            // Returning true marks console messages as handled.
            return true;
        }
    }


    /**
     * Values below 1 are ignored; otherwise any queued tick is replaced by one immediate tick, so
     * only one update chain runs.
     */
    void updateProgress(int newProgress) {
        if (newProgress < 1) {
            return;
        }
        mProgress = newProgress;
        mWebHandler.removeMessages(UPDATE_PROGRESS);
        mWebHandler.sendEmptyMessage(UPDATE_PROGRESS);
    }

    @Override
    public void onDestroy() {
        // Queued ticks are dropped first so the handler never touches the views after this point.
        mWebHandler.removeCallbacksAndMessages(null);
        if (mWebview != null) {
            mWebview.stopLoading();
            mWebview.destroy();
            mWebview = null;
        }
        super.onDestroy();
    }

    public void setShowTop(boolean showTop) {
        mShowTop = showTop;
    }

    /**
     * Holds the fragment weakly so queued messages don't keep it alive; messages are ignored once
     * it is collected.
     */
    static class WebHandler extends Handler {
        WeakReference<WebFragment> fragmentRef;
        /**
         * Set on a tick that sees a progress of 10 or less; used only to log the time to reach
         * 100.
         */
        long startTime = 0;

        WebHandler(WebFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            WebFragment webFragment = fragmentRef.get();
            if (webFragment == null) return;
            switch (msg.what) {
                case UPDATE_PROGRESS:
                    removeMessages(UPDATE_PROGRESS);
                    if (webFragment.mProgressbar==null)return;
                    // A value of 10 or less is taken as the start of a load and restarts the
                    // timer.
                    if (webFragment.mProgress <= 10) startTime = SystemClock.elapsedRealtime();
                    webFragment.mProgressbar.setVisibility(View.VISIBLE);
                    // The bar only moves forward; below 60 the target gains 2 and a tick follows
                    // in 100 ms. Example: a report of 30 with the bar at 0 sets both to 32, and
                    // the follow-up tick sees them equal and changes nothing.
                    if (webFragment.mProgressbar.getProgress() < webFragment.mProgress) {
                        if (webFragment.mProgress < 60) {
                            webFragment.mProgress += 2;
                            sendEmptyMessageDelayed(UPDATE_PROGRESS, 100);
                        }
                        webFragment.mProgressbar.setProgress(webFragment.mProgress);
                    }
                    // At 100 the bar hides 100 ms later, and the time since the last low value is
                    // logged.
                    if (webFragment.mProgress >= 100) {
                        sendEmptyMessageDelayed(DISMISS_PROGRESS, 100);
                        LogUtils.log(TAG,"耗时："+(SystemClock.elapsedRealtime()-startTime));
                    }
                    break;
                case DISMISS_PROGRESS:
                    if (webFragment.mProgressbar==null)return;
                    webFragment.mProgressbar.setVisibility(View.GONE);
                    // Only the target returns to 1; the bar keeps its own progress value.
                    webFragment.mProgress = 1;
                    break;
            }
        }
    }
}
