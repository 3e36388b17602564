/*
 * A ListView that measures to the full height of all its rows, so inside a scrolling parent every
 * row is laid out and the list itself has nothing left to scroll.
 */
package com.lordera.qichechaoren.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 自定义一个不能滚动的ListView给ScrollView使用
 */
public class NoScrollListView extends ListView {


    public NoScrollListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    public NoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public NoScrollListView(Context context) {
        super(context);

    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public NoScrollListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // 高度按最大值测量，使所有条目完全展开
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        // AT_MOST with MAX_VALUE >> 2 gives a bound that fits the 30 size bits of a MeasureSpec,
        // so the list reports the height its rows need.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }


}
