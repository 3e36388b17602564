package com.lordera.qichechaoren.widget;

import android.view.MotionEvent;
import android.view.View;

/** A finger on the ads holds the automatic turning; lifting it lets the pages turn again. */
class AdTouchListener implements View.OnTouchListener {
    private final QicheChaorenAdViewPage page;

    AdTouchListener(QicheChaorenAdViewPage page) {
        this.page = page;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            page.autoScrollHandler.removeMessages(3000);
        } else if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) && page.imageViews.size() > 1) {
            page.autoScrollHandler.sendEmptyMessageDelayed(3000, AutoScrollHandler.PERIOD);
        }
        return false;
    }
}
