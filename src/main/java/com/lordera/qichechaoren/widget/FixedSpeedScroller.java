package com.lordera.qichechaoren.widget;

import android.content.Context;
import android.widget.Scroller;

/** The ad pager's scroller: a page turn always takes the same time, however far the finger moved. */
class FixedSpeedScroller extends Scroller {
    private static final int DURATION = 600;

    FixedSpeedScroller(Context context) {
        super(context);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, DURATION);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, DURATION);
    }
}
