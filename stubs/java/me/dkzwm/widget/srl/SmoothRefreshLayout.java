// Stand-in for SmoothRefreshLayout (me.dkzwm.widget.srl), which Maven Central does not serve: a frame that
// hosts its content and an optional footer and tells its listener when a load-more is asked for.
package me.dkzwm.widget.srl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class SmoothRefreshLayout extends FrameLayout {

    private RefreshingListenerAdapter listener;
    private View footer;
    private boolean disableLoadMore;
    private boolean disableRefresh;
    private boolean disablePerformLoadMore;
    private boolean refreshing;

    public SmoothRefreshLayout(Context context) {
        super(context);
    }

    public SmoothRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(RefreshingListenerAdapter listener) {
        this.listener = listener;
    }

    public void setHeaderView(View header) {
        addView(header, 0);
    }

    public void setEnableCheckInsideAnotherDirectionView(boolean enable) {
    }

    public void setFooterView(View footer) {
        if (this.footer != null) {
            removeView(this.footer);
        }
        this.footer = footer;
        footer.setVisibility(disableLoadMore ? GONE : VISIBLE);
        addView(footer);
    }

    public void setDisableLoadMore(boolean disable) {
        disableLoadMore = disable;
        if (footer != null) {
            footer.setVisibility(disable ? GONE : VISIBLE);
        }
    }

    public void setDisableRefresh(boolean disable) {
        disableRefresh = disable;
    }

    public void setDisablePerformLoadMore(boolean disable) {
        disablePerformLoadMore = disable;
    }

    public void setEnableKeepRefreshView(boolean keep) {
    }

    public void setDisableWhenAnotherDirectionMove(boolean disable) {
    }

    public void setRatioToKeep(float ratio) {
    }

    public void setRatioToRefresh(float ratio) {
    }

    public void setEnableOverScroll(boolean enable) {
    }

    /** Starts a refresh as a pull would, unless refreshing is off. */
    public void autoRefresh() {
        if (!disableRefresh && listener != null && !refreshing) {
            refreshing = true;
            listener.onRefreshing();
        }
    }

    /** Starts a load-more as a pull past the end would, unless loading more is off. */
    public void autoLoadMore() {
        if (!disableLoadMore && !disablePerformLoadMore && listener != null && !refreshing) {
            refreshing = true;
            listener.onLoadingMore();
        }
    }

    public void refreshComplete() {
        refreshing = false;
    }

    public boolean isRefreshing() {
        return refreshing;
    }
}
