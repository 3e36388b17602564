package com.lordera.qichechaoren.store.store.ui.view;

import android.support.v4.view.ViewPager;

/** Moves the indicator's line with the pager and passes the pager's events on to the indicator's listener. */
class IndicatorPageChangeListener implements ViewPager.OnPageChangeListener {
    private final ViewpageIndicator indicator;

    IndicatorPageChangeListener(ViewpageIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        indicator.onPageScrolled2(position, positionOffset);
        if (indicator.pageChangeListener != null) {
            indicator.pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (indicator.pageChangeListener != null) {
            indicator.pageChangeListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (indicator.pageChangeListener != null) {
            indicator.pageChangeListener.onPageScrollStateChanged(state);
        }
    }
}
