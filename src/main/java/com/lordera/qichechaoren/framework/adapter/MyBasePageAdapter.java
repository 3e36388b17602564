package com.lordera.qichechaoren.framework.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;

/**
 * Base of the pagers whose pages are views: keeps the context and takes each page's view as its key.
 */
public abstract class MyBasePageAdapter extends PagerAdapter {
    protected Context mContext;

    public MyBasePageAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
