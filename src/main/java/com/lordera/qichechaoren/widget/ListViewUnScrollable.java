/*
 * A ListView that measures tall enough to show all its rows at once, for use inside a scrolling
 * parent where it then has nothing left to scroll itself.
 */
package com.lordera.qichechaoren.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 自定义一个不能滚动的ListView给ScrollView使用
 */
public class ListViewUnScrollable extends ListView {


    public ListViewUnScrollable(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    public ListViewUnScrollable(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public ListViewUnScrollable(Context context) {
        super(context);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // 高度按最大值测量，使所有条目完全展开
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        // MAX_VALUE >> 2 is the largest size that fits beside a MeasureSpec's two mode bits; with
        // AT_MOST the list reports the height its rows need.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }


}
