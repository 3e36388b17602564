package com.lordera.qichechaoren.framework.widget.recylerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * A RecyclerView placed inside a scrolling page: it takes the height of all its rows and leaves
 * scrolling to the page.
 */
public class RecycleViewUnScrollable extends RecyclerView {
    public RecycleViewUnScrollable(Context context) {
        super(context);
    }

    public RecycleViewUnScrollable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecycleViewUnScrollable(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
    }
}
