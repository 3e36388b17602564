package com.lordera.qichechaoren.widget;

import android.support.v4.view.ViewPager;

/** A page turned: the ad shown and its dot (the only one enabled). */
class AdPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    private final QicheChaorenAdViewPage page;

    AdPageChangeListener(QicheChaorenAdViewPage page) {
        this.page = page;
    }

    @Override
    public void onPageSelected(int position) {
        int size = page.imageViews.size();
        if (size == 0) {
            return;
        }
        page.currentIndex = position % size;
        page.pageIndex = position;
        for (int i = 0; i < page.indicatorLayout.getChildCount(); i++) {
            page.indicatorLayout.getChildAt(i).setEnabled(i == page.currentIndex);
        }
    }
}
