/*
 * Fills the flow layout with one child view per adapter item and rebuilds all children whenever
 * the adapter reports a data change. setAdapter registers this layout as the adapter's listener,
 * then rebuildChildren clears the layout and asks the adapter for each item's view in position
 * order. Measuring and row placement are left to the base layout.
 */
package com.lordera.qichechaoren.framework.widget.tag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class FixTagFlowLayout extends TagFlowBaseLayout implements TagAdapter.OnDataChangedListener {
    private TagAdapter adapter;

    public FixTagFlowLayout(Context context) {
        super(context);
    }

    public FixTagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixTagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int cCount = getChildCount();

        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Drops every existing child before creating new ones, so views are not reused across
     * rebuilds; an adapter must already be set.
     */
    private void rebuildChildren() {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View v = adapter.getView(this, i, adapter.getItem(i));
            addView(v);
        }
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        // Attaching before the first rebuild lets later notifyDataChanged calls reach
        // onDataChanged here.
        this.adapter.attachLayout(this);
        rebuildChildren();
    }

    public TagAdapter getAdapter() {
        return adapter;
    }


    @Override
    public void onDataChanged() {
        rebuildChildren();
    }
}
