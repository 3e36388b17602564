package com.lordera.qichechaoren.store.store.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/** The store page's pull-to-refresh header: the line shown above the page while it is pulled down. */
public class StoreRefreshHeader extends TextView {

    public StoreRefreshHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setText("下拉刷新");
        setVisibility(GONE);
    }
}
