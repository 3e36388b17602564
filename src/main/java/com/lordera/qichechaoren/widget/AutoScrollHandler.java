package com.lordera.qichechaoren.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import java.util.List;

/** Turns the ad pager to its next page every three seconds while there is more than one ad. */
class AutoScrollHandler extends Handler {
    static final long PERIOD = 3000;
    private final ViewPager viewPager;
    private final List<ImageView> imageViews;

    AutoScrollHandler(ViewPager viewPager, List<ImageView> imageViews) {
        super(Looper.getMainLooper());
        this.viewPager = viewPager;
        this.imageViews = imageViews;
    }

    @Override
    public void handleMessage(Message msg) {
        removeMessages(msg.what);
        if (imageViews.size() > 1) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
            sendEmptyMessageDelayed(msg.what, PERIOD);
        }
    }
}
