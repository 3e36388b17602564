/*
 * Lets a ListView sit inside a ScrollView by measuring it at the full height of all its rows, so
 * the outer view does the scrolling.
 */
package com.lordera.qichechaoren.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * <p>
 *     一个ListView嵌ScrollView的解决方案
 * </p>
 */
public class ListViewUnScrollable extends ListView {

    public ListViewUnScrollable(Context context) {
        super(context);
    }

    public ListViewUnScrollable(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ListViewUnScrollable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A measure spec keeps its mode in the top two bits, so Integer.MAX_VALUE >> 2 (536870911)
        // is the largest size it can carry. With AT_MOST the list takes its whole content height
        // instead of a single screen.
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE>> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
