package com.lordera.qichechaoren.guide.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * A horizontal scroller whose fling keeps its normal speed; the holders watch its drags with a
 * touch listener to offer "more" at the end.
 */
public class MyHorizontalScrollViewAddFling extends HorizontalScrollView {

    public MyHorizontalScrollViewAddFling(Context context) {
        super(context);
    }

    public MyHorizontalScrollViewAddFling(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyHorizontalScrollViewAddFling(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
