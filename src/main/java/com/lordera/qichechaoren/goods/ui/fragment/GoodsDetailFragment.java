package com.lordera.qichechaoren.goods.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.lordera.qichechaoren.goods.ui.activity.GoodsAllDetailActivity;

/** The goods' description page: the HTML the all-detail page was opened with. */
public class GoodsDetailFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(getActivity());
        String html = ((GoodsAllDetailActivity) getActivity()).getWebData();
        webView.loadDataWithBaseURL(null, html == null ? "" : html, "text/html", "UTF-8", null);
        return webView;
    }
}
