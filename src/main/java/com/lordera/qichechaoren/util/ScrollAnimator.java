package com.lordera.qichechaoren.util;

import android.widget.ScrollView;

/** Scrolls a scroll view from one offset to another in even steps over the given time. */
public class ScrollAnimator implements Runnable {
    private final ScrollView view;
    private final int fromY;
    private final int toY;
    private final int steps;
    private final long stepMillis;
    private int step;

    public ScrollAnimator(ScrollView view, int fromY, int toY, long durationMillis, int steps) {
        this.view = view;
        this.fromY = fromY;
        this.toY = toY;
        this.steps = Math.max(1, steps);
        this.stepMillis = durationMillis / this.steps;
    }

    @Override
    public void run() {
        step++;
        view.scrollTo(0, fromY + (toY - fromY) * step / steps);
        if (step < steps) {
            view.postDelayed(this, stepMillis);
        }
    }
}
