package com.lordera.qichechaoren.store.store.ui.activity;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.lordera.qichechaoren.store.store.bean.StoreDetailPopBean;

/**
 * Once the service page has its size, the description page is given the scroll view's height, so
 * it scrolls on its own below the head (the page's scroll listener hands scrolling over).
 */
class WebLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final StoreServiceActivity activity;
    private final StoreDetailPopBean popBean;

    WebLayoutListener(StoreServiceActivity activity, StoreDetailPopBean popBean) {
        this.activity = activity;
        this.popBean = popBean;
    }

    @Override
    public void onGlobalLayout() {
        int height = activity.scrollView.getHeight();
        if (height <= 0 || popBean == null) {
            return;
        }
        activity.webView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        ViewGroup.LayoutParams params = activity.webView.getLayoutParams();
        if (params.height != height) {
            params.height = height;
            activity.webView.setLayoutParams(params);
        }
    }
}
