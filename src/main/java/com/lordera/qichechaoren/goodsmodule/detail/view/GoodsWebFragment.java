/*
 * Base fragment that shows HTML in a WebView inside a SwipeLayout. onCreateView inflates the
 * layout, stores the views in protected fields and calls initView. initView configures the
 * WebView, loads an HTML string from the "url" argument when one is given, and installs a swipe
 * handler that refuses every swipe. loadHtml loads HTML later and stores a HeightCallback, which
 * receives the measured height after each page finishes. Subclasses override initView and use the
 * protected fields directly.
 */
package com.lordera.qichechaoren.goodsmodule.detail.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomButtonsController;

import com.evvatro.widget.swipelayoutlib.SwipeLayout;
import com.evvatro.widget.swipelayoutlib.handler.SwipeEnableHandler;
import com.lordera.qichechaoren.framework.base.BaseFragment;
import android.text.TextUtils;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.goodsmodule.R;

import java.lang.reflect.Field;

public class GoodsWebFragment extends BaseFragment {

    /**
     * These views are assigned in onCreateView before initView runs, so initView and subclasses
     * can use them without lookups.
     */
    protected WebView webView;
    protected TextView titleView;
    protected View headLayout;
    protected View goodsDetailLayout;
    protected View backView;
    protected SwipeLayout swipeLayout;

    /**
     * Never assigned in this class; subclasses read it in their swipe rules and clear it.
     */
    protected boolean pageLoaded;

    protected void initView() {
        ChromeClient chromeClient = new ChromeClient();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Measuring is posted so it runs after onPageFinished returns. measure(0, 0)
                // passes unspecified specs, so the result is the content's natural height.
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        webView.measure(0, 0);
                        // No callback exists until loadHtml is called, so a page loaded from the
                        // "url" argument in initView reports no height.
                        if(heightCallback != null){
                            heightCallback.onHeightMeasured(webView.getMeasuredHeight());
                        }
                    }
                });
                super.onPageFinished(view, url);
            }
        });
        webView.setWebChromeClient(chromeClient);
        // Scripts are allowed to run, and their alerts are handled by ChromeClient.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);//显示全网页
        // Built-in zoom keeps pinch zoom working, while disableZoomControls hides the on-screen
        // zoom buttons.
        webView.getSettings().setBuiltInZoomControls(true);
        disableZoomControls(webView);
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("url"))) {
            // The argument is passed as page data, not fetched, so it has to contain HTML markup
            // rather than an address.
            webView.loadDataWithBaseURL(null,getArguments().getString("url"), "text/html", "UTF-8", null);
        }

        // This default refuses every swipe type. GoodsDescFragment replaces it with its own
        // handler after calling super.
        swipeLayout.setSwipeEnableHandler(new SwipeEnableHandler() {
            @Override
            public boolean isSwipeEnabled(SwipeLayout layout, SwipeLayout.SwipeAction type) {
                switch (type) {
                    default:
                        break;
                }
                return false;
            }
        });
    }

    @Override
    public String getFragmentName() {
        return null;
    }

    @Override
    public void httpGetData() {

    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Set only by loadHtml, and checked by the posted height measurement after each page finishes.
     */
    private HeightCallback heightCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.goods_fragment_detail_web, container, false);
        swipeLayout = (SwipeLayout) view.findViewById(R.id.sl_container);
        RelativeLayout webContainer = (RelativeLayout) view.findViewById(R.id.rl_web_container);
        headLayout = view.findViewById(R.id.layout_head);
        backView = view.findViewById(R.id.iv_back);
        titleView = (TextView) view.findViewById(R.id.title);
        goodsDetailLayout = view.findViewById(R.id.layout_goods_detail);
        webView = (WebView) view.findViewById(R.id.webview);
        initView();
        return view;
    }

    /**
     * Must be called after onCreateView has assigned webView. The callback is stored before
     * loading so the next onPageFinished can find it.
     */
    public void loadHtml(String html, HeightCallback callback){
        this.heightCallback = callback;
        webView.loadDataWithBaseURL(null,html, "text/html", "UTF-8", null);
    }

    private class ChromeClient extends WebChromeClient {

        /**
         * An alert's message is shown as a toast and confirmed at once, so the script does not
         * wait on a dialog.
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            ToastUtils.showToast(getContext(), message);
            result.confirm();
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The page's title replaces the header title text.
            titleView.setText(title);
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            // Returning true marks console messages as handled, so the WebView does not pass them
            // to its default logging.
            return true;
        }

    }

    /**
     * Package-private, so only code in this package can implement it and pass it to loadHtml.
     */
    interface HeightCallback{
        void onHeightMeasured(int height);
    }

    /**
     * Uses reflection to replace WebView's private mZoomButtonsController with one whose zoom
     * controls are hidden. If the field is missing or access is refused, the exception is printed
     * and the controls are left as they were.
     */
    public void disableZoomControls(View view) {
        Field field;
        try {
            field = WebView.class.getDeclaredField("mZoomButtonsController");
            field.setAccessible(true);
            ZoomButtonsController mZoomButtonsController = new ZoomButtonsController(view);
            mZoomButtonsController.getZoomControls().setVisibility(View.GONE);
            try {
                field.set(view, mZoomButtonsController);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
    }
}
