package com.lordera.qichechaoren.framework.widget.recylerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * A vertical list layout that never scrolls itself (rows are laid out in full, the page scrolls).
 */
public class LayoutManagerUnScrollable extends LinearLayoutManager {
    public LayoutManagerUnScrollable(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
