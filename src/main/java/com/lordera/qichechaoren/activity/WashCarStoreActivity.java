/*
 * Lists wash-car stores for the cached current city, page by page, with pull-to-refresh at the top
 * and load-more at the bottom. onCreate reads the service id and city, binds the views and then
 * starts a header refresh. Header refreshes, refresh requests and StoreRefreshEvent all reset to
 * page 1 before loading. Load-more asks for the next page only after a full page. Each load goes
 * through ListLoader with a StoreLoadCallback. A CityChangedEvent only saves the new city.
 */
package com.lordera.qichechaoren.activity;

import com.lordera.qichechaoren.utils.CacheUtils;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lordera.qichechaoren.BaseStoreListActivity;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.adapter.WashCarStoreItemAdapter;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.framework.entity.CityInfo;
import com.lordera.qichechaoren.bean.StoreBean;
import com.lordera.qichechaoren.framework.tags.AppConstants;
import com.lordera.qichechaoren.event.CityChangedEvent;
import com.lordera.qichechaoren.event.StoreRefreshEvent;
import com.lordera.qichechaoren.store.data.model.response.StoreListResponse;
import com.lordera.qichechaoren.util.ListLoader;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.util.UserCarUtil;
import com.lordera.qichechaoren.framework.widget.topview.TabView;
import com.lordera.qichechaoren.widget.AbPullToRefreshView;
import com.lordera.qichechaoren.widget.OnHeaderRefreshListener;
import com.lordera.qichechaoren.widget.OnFooterLoadMoreListener;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class WashCarStoreActivity extends BaseStoreListActivity implements
    AdapterView.OnItemClickListener,
    OnFooterLoadMoreListener, OnHeaderRefreshListener {
    ListView storeListView;
    WashCarStoreItemAdapter adapter;
    protected StoreListResponse storeResponse;
    ArrayList<StoreBean> stores;
    LinearLayout contentLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens before anything else in the setup, so events posted while the first
        // page loads are received.
        EventBus.getDefault().register(this);
        View contentView = getLayoutInflater().inflate(2130968705, contentContainer);
        initParams();
        // bindViews sets the refresh listeners on pullToRefreshView, so it must run before
        // initData starts the header refresh.
        bindViews(contentView);
        initData();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        QicheChaorenApplication.appService.cancelAll("WashCarStoreActivity");
    }

    @Override
    public void onLoadMore(AbPullToRefreshView view) {
        // A next page is requested only when the last answer held at least PAGE_SIZE stores. A
        // shorter page, or no answer yet, ends the footer with a "reached the bottom" toast.
        if (storeResponse != null && storeResponse.getInfo()!= null && storeResponse.getInfo().size() >= AppConstants.PAGE_SIZE) {
            // page is raised before loadStores runs, and loadingMore is set, so the load fetches
            // the next page.
            page += 1;
            loadingMore = true;
            loadStores();
        }else {
            ToastUtils.showToast(this, "已经到底了");
            pullToRefreshView.onFooterLoadFinish();
        }
    }

    @Override
    public void onRefresh(AbPullToRefreshView view) {
        // Going back to page 1 makes the load start again from the first page.
        page = 1;
        loadStores();
    }

    private void bindViews(View contentView) {
        pullToRefreshView = (AbPullToRefreshView) contentView.findViewById(R.id.pull_refresh_view);
        storeListView = (ListView)contentView.findViewById(R.id.lv_stores);
        tabView = (TabView) contentView.findViewById(R.id.tabview);
        contentLayout = (LinearLayout) contentView
            .findViewById(R.id.ll_content);
        pullToRefreshView.setOnHeaderRefreshListener((OnHeaderRefreshListener) this);
        pullToRefreshView.setOnFooterLoadMoreListener((OnFooterLoadMoreListener) this);
        storeListView.setOnItemClickListener(this);
    }

    private void initParams() {
        // With no "serverdId" extra, "-2" is used. Only "-16", "-17" and "-18" get their own
        // titles, and every other id gets the default wash-car title.
        serverId = getIntent().getStringExtra("serverdId")!=null?getIntent().getStringExtra("serverdId"):"-2";
        if ("-16".equals(serverId)) {
            setTitle("精洗");
        }else if ("-17".equals(serverId)) {
            setTitle("打蜡");
        }else if ("-18".equals(serverId)) {
            setTitle("内饰精洗");
        }else {
            setTitle(R.string.title_wash_car_store_old);
        }
        city = CacheUtils.getCurrentCity(this);
        // The city id is kept as a string built from the cached current city's numeric id.
        cityId = "" + city.getId();
    }


    private void initData() {
        // stores is created before initListData and initListViews run.
        stores = new ArrayList<StoreBean>();
        context = this;
        initListData();
        initListViews();
        pullToRefreshView.startHeaderRefresh();
    }


    @Override
    public void onRefreshRequested() {
        this.onRefresh(null);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Taps do nothing while adapter is null. Otherwise the adapter handles the tapped row
        // through requireLogin.
        if (adapter != null) {
            adapter.requireLogin(view, position);
        }

    }

    private void loadStores() {
        ListLoader.getInstance(context).load(new StoreLoadCallback(this, this));
    }

    /**
     * A StoreRefreshEvent reloads from page 1, the same as a pull-down refresh.
     */
    public void onEvent(StoreRefreshEvent event) {
        page = 1;
        loadStores();
    }

    public void onEvent(CityChangedEvent event) {
        // Only the city id and name from the event are copied into the saved CityInfo. cityId and
        // the list are not changed here.
        CityInfo cityInfo = new CityInfo();
        cityInfo.setId(event.getAreaId());
        cityInfo.setAreaName(event.getAreaName());
        UserCarUtil.saveCity(this, (cityInfo));
    }

}
