package com.lordera.qichechaoren.evaluate.evaluation.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Grid that sizes itself to all its rows, for a photo grid laid out inside a scrolling page: it
 * measures its whole content and leaves scrolling to the page.
 */
public class WrappingGridLayoutManager extends GridLayoutManager {

    public WrappingGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        setAutoMeasureEnabled(true);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
