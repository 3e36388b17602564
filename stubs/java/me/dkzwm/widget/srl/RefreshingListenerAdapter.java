// Stand-in for SmoothRefreshLayout's listener adapter (me.dkzwm.widget.srl), which Maven Central does not serve.
package me.dkzwm.widget.srl;

/** Empty callbacks to override: a pull-to-refresh and a pull-to-load-more. */
public abstract class RefreshingListenerAdapter {

    public void onRefreshing() {
    }

    public void onLoadingMore() {
    }
}
