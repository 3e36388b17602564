package com.lordera.qichechaoren.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evvatro.ptr.PtrFrameLayout;
import com.evvatro.ptr.handler.PtrFooterHandler;
import com.evvatro.ptr.handler.PtrHandler;
import com.evvatro.ptr.handler.PtrHeaderHandler;
import com.evvatro.ptr.handler.PtrHelper;
import com.evvatro.ptr.indicator.PtrIndicator;

/**
 * The older screens' list frame: pulled down at the top it asks its header listener to refresh, pulled up
 * at the bottom its footer listener to load the next page; the screen ends either with
 * {@link #onHeaderRefreshFinish()} / {@link #onFooterLoadFinish()}.
 */
public class AbPullToRefreshView extends PtrFrameLayout implements PtrHandler {
    private final StateView headerView;
    private final StateView footerView;
    private OnHeaderRefreshListener headerRefreshListener;
    private OnFooterLoadMoreListener footerLoadMoreListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadMoreEnabled = true;

    public AbPullToRefreshView(Context context) {
        this(context, null);
    }

    public AbPullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerView = new StateView(context, "下拉刷新", "释放刷新", "正在刷新...");
        footerView = new StateView(context, "上拉加载更多", "释放加载更多", "正在加载...");
        setHeaderView(headerView);
        addPtrUIHandler(headerView);
        setFooterView(footerView);
        addPtrUIHandler(footerView);
        setPtrHandler(this);
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        headerRefreshListener = listener;
    }

    public void setOnFooterLoadMoreListener(OnFooterLoadMoreListener listener) {
        footerLoadMoreListener = listener;
    }

    @Override
    public StateView getHeaderView() {
        return headerView;
    }

    @Override
    public StateView getFooterView() {
        return footerView;
    }

    /** Whether a pull down refreshes (on by default). */
    public void setPullRefreshEnable(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    /** Whether a pull up loads the next page (on by default). */
    public void setLoadMoreEnable(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    /** Refreshes as if the list had been pulled down. */
    public void startHeaderRefresh() {
        autoRefresh();
    }

    public void onHeaderRefreshFinish() {
        refreshComplete();
    }

    public void onFooterLoadFinish() {
        loadComplete();
    }

    /** The footer sits below the list: where the list is hidden (an empty page shows its empty view) it shows neither. */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        View content = getContentView();
        footerView.setVisibility(content == null || content.getVisibility() == VISIBLE ? VISIBLE : INVISIBLE);
    }

    @Override
    public boolean checkCanDoDownRefresh(PtrFrameLayout frame, View content, View header) {
        return pullRefreshEnabled && headerRefreshListener != null && PtrHelper.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public boolean checkCanDoUpLoad(PtrFrameLayout frame, View content, View footer) {
        return loadMoreEnabled && footerLoadMoreListener != null && PtrHelper.checkContentCanBePulledUp(frame, content, footer);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        if (headerRefreshListener != null) {
            headerRefreshListener.onRefresh(this);
        }
    }

    @Override
    public void onLoadBegin(PtrFrameLayout frame) {
        if (footerLoadMoreListener != null) {
            footerLoadMoreListener.onLoadMore(this);
        }
    }

    /** Header or footer: an arrow (when given) while pulled, a spinner while working and a line telling the pull's state. */
    public static class StateView extends LinearLayout implements PtrHeaderHandler, PtrFooterHandler {
        private final ImageView arrowView;
        private final ProgressBar progressBar;
        private final TextView textView;
        private final String pullText;
        private final String releaseText;
        private final String workingText;

        StateView(Context context, String pullText, String releaseText, String workingText) {
            super(context);
            this.pullText = pullText;
            this.releaseText = releaseText;
            this.workingText = workingText;
            setGravity(Gravity.CENTER);
            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            setPadding(0, pad, 0, pad);
            arrowView = new ImageView(context);
            arrowView.setVisibility(GONE);
            addView(arrowView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            progressBar = new ProgressBar(context);
            int size = (int) (20 * getResources().getDisplayMetrics().density);
            addView(progressBar, new LayoutParams(size, size));
            progressBar.setVisibility(GONE);
            textView = new TextView(context);
            textView.setPadding(pad / 2, 0, 0, 0);
            addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            textView.setText(pullText);
        }

        public void setArrowImageDrawable(Drawable drawable) {
            arrowView.setImageDrawable(drawable);
            arrowView.setVisibility(VISIBLE);
        }

        public void setProgressBarDrawable(Drawable drawable) {
            progressBar.setIndeterminateDrawable(drawable);
        }

        @Override
        public void onUIReset(PtrFrameLayout frame) {
            progressBar.setVisibility(GONE);
            showArrow();
            textView.setText(pullText);
        }

        @Override
        public void onUIPrepare(PtrFrameLayout frame) {
            textView.setText(pullText);
        }

        @Override
        public void onUIBegin(PtrFrameLayout frame) {
            if (isMine(frame.getStatus())) {
                progressBar.setVisibility(VISIBLE);
                arrowView.setVisibility(GONE);
                textView.setText(workingText);
            }
        }

        @Override
        public void onUIComplete(PtrFrameLayout frame) {
            progressBar.setVisibility(GONE);
            showArrow();
            textView.setText(pullText);
        }

        @Override
        public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator) {
            if (status != PtrFrameLayout.PTR_STATUS_PREPARE) {
                return;
            }
            AbPullToRefreshView owner = (AbPullToRefreshView) frame;
            if (this == owner.headerView && indicator.isPulledDown()) {
                textView.setText(indicator.isOverOffsetToRefresh() ? releaseText : pullText);
            } else if (this == owner.footerView && indicator.isPulledUp()) {
                textView.setText(indicator.isOverOffsetToLoad() ? releaseText : pullText);
            }
        }

        private void showArrow() {
            arrowView.setVisibility(arrowView.getDrawable() == null ? GONE : VISIBLE);
        }

        private boolean isMine(byte status) {
            AbPullToRefreshView owner = (AbPullToRefreshView) getParent();
            return status == PtrFrameLayout.PTR_STATUS_LOADING ? this == owner.headerView
                    : status == PtrFrameLayout.PTR_STATUS_LOADING_MORE && this == owner.footerView;
        }
    }
}
