/*
 * Shows one web page, whose url comes from the arguments, inside a WebView. onCreateView reads the
 * url and inflates the view. onActivityCreated runs after it, so both fields are set by the time
 * it configures the WebView and loads the page. Pull-down and pull-up checks go to the
 * pull-to-refresh library's default handler, and network requests tagged with this fragment's name
 * are cancelled when it is destroyed.
 */
package com.lordera.qichechaoren.store.store.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evvatro.ptr.PtrFrameLayout;
import com.evvatro.ptr.handler.PtrDefaultHandler;
import com.evvatro.ptr.handler.PtrHandler;
import com.lordera.qichechaoren.framework.base.BaseFragment;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.network.NetworkModule;
import com.lordera.qichechaoren.store.R;
import com.lordera.qichechaoren.store.store.ui.view.StoreDetailPage;

/**
 * Store detail page that shows the web page given by its url.
 */
public class StoreDetailFragment extends BaseFragment implements PtrHandler, StoreDetailPage {

    WebView webView;

    /**
     * Reset to 1 on each pull-down refresh.
     */
    private int pageIndex = 1;
    private String url;

    @Override
    public void httpGetData() {

    }

    @Override
    public boolean checkCanDoDownRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, content, header);
    }

    @Override
    public boolean checkCanDoUpLoad(PtrFrameLayout ptrFrameLayout, View content, View footer) {
        return PtrDefaultHandler.checkContentCanBePulledUp(ptrFrameLayout, content, footer);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        pageIndex = 1;
    }

    @Override
    public void onLoadBegin(PtrFrameLayout ptrFrameLayout) {

    }

    @Override
    public String getFragmentName() {
        return StoreDetailFragment.class.getName();
    }

    /**
     * JavaScript and DOM storage are enabled, and the page is laid out for a wide viewport and
     * zoomed out to fit the screen. Caching is off, so each load goes to the network.
     */
    private void initWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        webView.getSettings().setBuiltInZoomControls(true);

        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.loadUrl(url);
        // The client keeps every link navigation inside this WebView by loading the url itself and
        // returning true, instead of handing it to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

    }

    /**
     * The url is stored under the "url" key, which onCreateView reads back.
     */
    public static StoreDetailFragment newInstance(String url) {
        StoreDetailFragment fragment = new StoreDetailFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initWebView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle arg = getArguments();
        if (arg != null) {
            url = arg.getString("url");
        }
        View view = inflater.inflate(R.layout.store_fragment_store_detail, container, false);
        webView = (WebView) view.findViewById(R.id.vb_store_detail);
        webView.setVisibility(View.VISIBLE);
        return view;
    }

    @Override
    public void onDestroy() {
        // Fetches the network module from the registry by name and cancels the requests under the
        // "StoreDetailFragment" tag.
        super.onDestroy();
        ((NetworkModule) ModuleRegistry.getInstance().get(
                "INetworkModule"))
                .cancelRequest("StoreDetailFragment");
    }

    @Override
    public void onClick(View v) {

    }

}
