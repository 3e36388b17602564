// Stands in for EasyRecyclerView's EasyRecyclerView (com.jude:easyrecyclerview, not served on Maven Central):
// a RecyclerView inside a SwipeRefreshLayout with progress, empty and error views; the progress view shows
// until the adapter first reports data (or a change), then the list or the empty view.
package com.jude.easyrecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class EasyRecyclerView extends FrameLayout {
    protected RecyclerView mRecycler;
    protected SwipeRefreshLayout mPtrLayout;
    protected View mProgressView;
    protected View mEmptyView;
    protected View mErrorView;
    private final FrameLayout mStates;

    public EasyRecyclerView(Context context) {
        this(context, null);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mPtrLayout = new SwipeRefreshLayout(context);
        mPtrLayout.setEnabled(false);
        mRecycler = new RecyclerView(context);
        mPtrLayout.addView(mRecycler, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mPtrLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mStates = new FrameLayout(context);
        addView(mStates, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mProgressView = new ProgressBar(context);
        mEmptyView = new View(context);
        mErrorView = new View(context);
        mStates.addView(mProgressView);
        mStates.addView(mEmptyView);
        mStates.addView(mErrorView);
        showRecycler();
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        mRecycler.setLayoutManager(manager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecycler.setAdapter(adapter);
        watch(adapter);
        update(adapter);
    }

    public void setAdapterWithProgress(RecyclerView.Adapter adapter) {
        mRecycler.setAdapter(adapter);
        watch(adapter);
        if (dataCount(adapter) == 0) {
            showProgress();
        } else {
            showRecycler();
        }
    }

    private void watch(final RecyclerView.Adapter adapter) {
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                update(adapter);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                update(adapter);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                update(adapter);
            }
        });
    }

    private static int dataCount(RecyclerView.Adapter adapter) {
        if (adapter instanceof com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter) {
            com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter a = (com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter) adapter;
            return a.getCount() + a.getHeaderCount() + a.getFooterCount();
        }
        return adapter.getItemCount();
    }

    private void update(RecyclerView.Adapter adapter) {
        mPtrLayout.setRefreshing(false);
        if (dataCount(adapter) == 0) {
            showEmpty();
        } else {
            showRecycler();
        }
    }

    public RecyclerView.Adapter getAdapter() {
        return mRecycler.getAdapter();
    }

    public RecyclerView getRecyclerView() {
        return mRecycler;
    }

    public SwipeRefreshLayout getSwipeToRefresh() {
        return mPtrLayout;
    }

    private void only(View v) {
        mProgressView.setVisibility(v == mProgressView ? VISIBLE : GONE);
        mEmptyView.setVisibility(v == mEmptyView ? VISIBLE : GONE);
        mErrorView.setVisibility(v == mErrorView ? VISIBLE : GONE);
        mStates.setVisibility(v == null ? GONE : VISIBLE);
        mRecycler.setVisibility(v == null ? VISIBLE : INVISIBLE);
    }

    public void showProgress() {
        only(mProgressView);
    }

    public void showEmpty() {
        only(mEmptyView);
    }

    public void showError() {
        only(mErrorView);
    }

    public void showRecycler() {
        only(null);
    }

    private View replace(View old, View now) {
        int index = mStates.indexOfChild(old);
        mStates.removeView(old);
        mStates.addView(now, index);
        now.setVisibility(old.getVisibility());
        return now;
    }

    public void setEmptyView(View view) {
        mEmptyView = replace(mEmptyView, view);
    }

    public void setEmptyView(int res) {
        setEmptyView(LayoutInflater.from(getContext()).inflate(res, mStates, false));
    }

    public void setProgressView(View view) {
        mProgressView = replace(mProgressView, view);
    }

    public void setProgressView(int res) {
        setProgressView(LayoutInflater.from(getContext()).inflate(res, mStates, false));
    }

    public void setErrorView(View view) {
        mErrorView = replace(mErrorView, view);
    }

    public void setErrorView(int res) {
        setErrorView(LayoutInflater.from(getContext()).inflate(res, mStates, false));
    }

    public View getEmptyView() {
        return mEmptyView;
    }

    public View getErrorView() {
        return mErrorView;
    }

    public View getProgressView() {
        return mProgressView;
    }

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        mPtrLayout.setEnabled(true);
        mPtrLayout.setOnRefreshListener(listener);
    }

    public void setRefreshing(boolean refreshing) {
        mPtrLayout.setRefreshing(refreshing);
    }

    public void setRefreshingColorResources(int... colRes) {
        mPtrLayout.setColorSchemeResources(colRes);
    }

    public void setRefreshingColor(int... colors) {
        mPtrLayout.setColorSchemeColors(colors);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        mRecycler.addItemDecoration(decoration);
    }

    public void removeItemDecoration(RecyclerView.ItemDecoration decoration) {
        mRecycler.removeItemDecoration(decoration);
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
        mRecycler.addOnScrollListener(listener);
    }

    public void setItemAnimator(RecyclerView.ItemAnimator animator) {
        mRecycler.setItemAnimator(animator);
    }

    public void scrollToPosition(int position) {
        mRecycler.scrollToPosition(position);
    }

    @Override
    public void setVerticalScrollBarEnabled(boolean enabled) {
        mRecycler.setVerticalScrollBarEnabled(enabled);
    }

    @Override
    public void setHorizontalScrollBarEnabled(boolean enabled) {
        mRecycler.setHorizontalScrollBarEnabled(enabled);
    }
}
