package com.lordera.qichechaoren;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.lordera.qichechaoren.framework.widget.topview.TabView;
import com.lordera.qichechaoren.widget.AbPullToRefreshView;

/**
 * Base of the older list pages (written from its callers): the old title bar and content container
 * of {@link com.lordera.qichechaoren.activity.BaseActivity}, the filter tabs and pull view a page
 * finds in its own layout, the signed-in user's id and the page of the list being loaded (1 is a
 * fresh first page).
 */
public class BaseActivity extends com.lordera.qichechaoren.activity.BaseActivity {
    protected FrameLayout container;
    protected TabView tabView;
    protected AbPullToRefreshView refreshView;
    protected String userId;
    public int pageIndex = 1;
    /** Set while a next page is on its way, so the answer is added below the rows shown. */
    protected boolean loadingMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        container = contentContainer;
    }

    /** Shows the title bar over the page. */
    protected void initTitleBar() {
        titleBar.setVisibility(View.VISIBLE);
    }

    /** Shows the page's content. */
    protected void initContentView() {
        container.setVisibility(View.VISIBLE);
    }

    /** Loads the page's data again from the first page. */
    public void refreshData() {
    }
}
