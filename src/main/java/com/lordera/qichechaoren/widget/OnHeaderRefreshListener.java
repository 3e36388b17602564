package com.lordera.qichechaoren.widget;

/** Told when the list of an {@link AbPullToRefreshView} is pulled down to refresh. */
public interface OnHeaderRefreshListener {
    void onRefresh(AbPullToRefreshView view);
}
