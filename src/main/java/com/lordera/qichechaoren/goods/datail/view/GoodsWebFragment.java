/*
 * Hosts a WebView inside a swipe layout, serving as the reusable page for web content.
 * onCreateView inflates the browser layout, looks up its views and calls initWebView, which
 * enables JavaScript and wide-viewport zoom, hides the zoom buttons, loads any "url" argument and
 * installs a swipe handler. Callers can load other pages through loadUrl, or scroll to the top
 * with scrollToTop, which also sets the scrolledToTop flag.
 */
package com.lordera.qichechaoren.goods.datail.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomButtonsController;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.evvatro.widget.swipelayoutlib.SwipeLayout;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.fragment.BaseFragment;
import com.lordera.qichechaoren.utils.StringUtils;

import java.lang.reflect.Field;

public class GoodsWebFragment extends BaseFragment {

    protected WebView webView;
    protected SwipeLayout swipeLayout;
    protected View headView;
    protected View backView;
    protected TextView titleView;
    protected RelativeLayout webContainer;
    protected View emptyView;
    protected boolean scrolledToTop;

    /**
     * Left empty because content comes only from the url argument or from loadUrl.
     */
    @Override
    protected void loadData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_browser, container, false);
        swipeLayout = (SwipeLayout) view.findViewById(R.id.swipe_browser);
        webContainer = (RelativeLayout) view.findViewById(R.id.rl_web_container);
        headView = view.findViewById(R.id.layout_head);
        backView = view.findViewById(R.id.back);
        titleView = (TextView) view.findViewById(R.id.title);
        emptyView = view.findViewById(R.id.iv_empty);
        webView = (WebView) view.findViewById(R.id.wv_browser);
        initWebView();
        return view;
    }


    protected void initWebView() {
        // Either branch installs the same chrome client, and the VdsAgent call receives the client
        // along with the view.
        WebChromeClient wcc = new WebChromeClientImpl(this);
        if (webView instanceof WebView) VdsAgent.setWebChromeClient(webView, wcc);
        else webView.setWebChromeClient(wcc);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // Built-in zoom keeps pinch zooming; disableZoomControls then hides the on-screen buttons
        // that this setting would show.
        webView.getSettings().setBuiltInZoomControls(true);
        disableZoomControls(webView);
        if (getArguments() != null && !StringUtils.isEmpty(getArguments().getString("url")))
            webView.loadUrl(getArguments().getString("url"));

        // The swipe handler receives this fragment, giving it access to the WebView state,
        // including scrolledToTop.
        swipeLayout.setSwipeEnableHandler(new SwipeEnableHandler(this));
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public void scrollToTop() {
        // Runs scroll(0,0) in the page through a javascript: URL, which works only because
        // initWebView enabled JavaScript.
        webView.loadUrl("javascript:scroll(0,0)");
        scrolledToTop = true;
    }

    /**
     * Swaps WebView's private mZoomButtonsController by reflection for a controller whose controls
     * are hidden; if the field is missing or inaccessible, the exception is only printed and the
     * default zoom buttons stay.
     */
    public void disableZoomControls(View webView) {
        Field mField;
        try {
            mField = WebView.class.getDeclaredField("mZoomButtonsController");
            mField.setAccessible(true);
            ZoomButtonsController c = new ZoomButtonsController(webView);
            c.getZoomControls().setVisibility(View.GONE);
            try {
                mField.set(webView, c);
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

    @Override
    @Instrumented
    public void onClick(View view) {
        // Each click is only forwarded to VdsAgent; this fragment takes no action of its own.
        VdsAgent.onClick(this, view);
    }
}
