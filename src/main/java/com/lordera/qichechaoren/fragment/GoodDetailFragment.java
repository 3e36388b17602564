/*
 * Shows the goods' HTML detail in a WebView. onCreateView takes the HTML from the host
 * GoodAllDetailActivity's getWebDate, enables JavaScript with wide-viewport overview scaling, and
 * turns built-in zoom on while hideZoomControls removes its buttons. It then loads the HTML and
 * attaches GoodDetailWebViewClient. loadData and onClick do nothing.
 */
package com.lordera.qichechaoren.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ZoomButtonsController;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.activity.GoodAllDetailActivity;

import java.lang.reflect.Field;

/**
 * 商品详情
 */

public class GoodDetailFragment extends BaseFragment {

    private WebView webView;

    @Override
    protected void loadData() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_fragment_good_detail, container, false);
        webView = (WebView) view.findViewById(R.id.wv);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // Built-in zoom must be on for pinch zoom; the on-screen buttons it brings are hidden
        // next.
        webView.getSettings().setBuiltInZoomControls(true);
        hideZoomControls(webView);
        // The cast requires GoodAllDetailActivity as host. With a null base URL, relative links
        // and resources in the HTML have no site to resolve against.
        webView.loadDataWithBaseURL(null, ((GoodAllDetailActivity)getActivity()).getWebDate(), "text/html", "UTF-8", null);
        webView.setWebViewClient(new GoodDetailWebViewClient(this));
        return view;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 隐藏缩放按钮
     */
    /** Pages the detail links to open inside the same view. */
    static class GoodDetailWebViewClient extends android.webkit.WebViewClient {
        GoodDetailWebViewClient(GoodDetailFragment fragment) {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            // Returning true tells WebView the host handled the URL, after loading it here.
            return true;
        }
    }

    /**
     * Swaps WebView's private mZoomButtonsController field, by reflection, for a controller whose
     * zoom controls are set to GONE. If the field is missing or cannot be set, the exception is
     * only printed and the default buttons remain.
     */
    public void hideZoomControls(View view) {
        try {
            Field mZoomButtonsController = WebView.class.getDeclaredField("mZoomButtonsController");
            mZoomButtonsController.setAccessible(true);
            ZoomButtonsController mZoomButtonsControllerIns = new ZoomButtonsController(view);
            mZoomButtonsControllerIns.getZoomControls().setVisibility(View.GONE);
            try {
                mZoomButtonsController.set(view, mZoomButtonsControllerIns);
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
