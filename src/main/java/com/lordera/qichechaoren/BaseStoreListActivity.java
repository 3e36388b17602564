package com.lordera.qichechaoren;

import android.os.Bundle;
import android.widget.ListView;

import com.lordera.qichechaoren.framework.entity.CityInfo;
import com.lordera.qichechaoren.framework.widget.topview.TabView;
import com.lordera.qichechaoren.widget.AbPullToRefreshView;

/**
 * Base of the older store list pages (written from its callers): the page's service id, city,
 * list page and pull view, with the filter tabs that ask it to load again.
 */
public class BaseStoreListActivity extends com.lordera.qichechaoren.activity.BaseActivity {
    public String serverId;
    public CityInfo city;
    public String cityId;
    public int page = 1;
    /** Set while a next page is on its way, so the answer is added below the rows shown. */
    public boolean loadingMore;
    public AbPullToRefreshView pullToRefreshView;
    protected TabView tabView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /** Page hook before the list's views are set up; the rows come with the first load. */
    protected void initListData() {
    }

    /** Page hook for the list's own views. */
    protected void initListViews() {
    }

    /** A filter changed: the page loads its list again. */
    public void onRefreshRequested() {
    }
}
