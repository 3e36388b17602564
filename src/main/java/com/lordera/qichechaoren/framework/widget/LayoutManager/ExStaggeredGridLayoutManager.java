package com.lordera.qichechaoren.framework.widget.LayoutManager;

import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * The app's staggered grid layout manager (span count, orientation), used for the recommended
 * goods under the group-buy pay result.
 */
public class ExStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

    public ExStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }
}
