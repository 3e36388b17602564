package com.lordera.qichechaoren.widget;

/** Told when the list of an {@link AbPullToRefreshView} is pulled up to load its next page. */
public interface OnFooterLoadMoreListener {
    void onLoadMore(AbPullToRefreshView view);
}
