/*
 * A WebView that reports its new vertical scroll offset to one ScrollListener each time it
 * scrolls.
 */
package com.lordera.qichechaoren.store.store.ui.view;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.WebView;

public class StoreWebView extends WebView {

    private ScrollListener listener;

    public StoreWebView(Context context) {
        super(context);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Reports getScrollY after super, so the listener gets the new offset; horizontal changes
        // also trigger a report, with the same y.
        Log.d("test",getScrollY()+"========");
        if (listener != null) {
            listener.onScrollY(getScrollY());
        }
    }


    public interface ScrollListener{
        void onScrollY(int y);
    }

    /**
     * Only one listener is held, and a null one stops the reports.
     */
    public void setWebViewListener(ScrollListener listener){
        this.listener = listener;
    }

    public StoreWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public StoreWebView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
