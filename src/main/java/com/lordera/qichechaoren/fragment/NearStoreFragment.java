/*
 * Shows a paged list of nearby stores, filtered by store type, business status, city and an
 * optional category or service id. Loads start from a header refresh or a StoreRefreshEvent, which
 * reset pageNum to 1, or from a footer load-more, which raises it. Each of these goes through
 * requestStores, which hands a StoreListCallback to ListLoader. requestNearStores turns a
 * BDLocation plus the fragment's filter fields into a POST to the store list API. The response and
 * its two listeners share pageNum, storeListResponse and loadingMore with the fragment.
 */
package com.lordera.qichechaoren.fragment;

import com.lordera.qichechaoren.utils.CacheUtils;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.baidu.location.BDLocation;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.framework.tags.AppConstants;
import com.lordera.qichechaoren.adapter.WashCarStoreItemAdapter;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.event.CityChangedEvent;
import com.lordera.qichechaoren.event.StoreRefreshEvent;
import com.lordera.qichechaoren.framework.entity.CityInfo;
import com.lordera.qichechaoren.bean.StoreBean;
import com.lordera.qichechaoren.util.ListLoader;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.utils.ToastUtils;
import com.lordera.qichechaoren.request.GsonRequest;
import com.lordera.qichechaoren.store.data.model.response.StoreListResponse;
import com.lordera.qichechaoren.framework.widget.topview.TabView;
import com.lordera.qichechaoren.widget.AbPullToRefreshView;
import com.lordera.qichechaoren.widget.OnHeaderRefreshListener;
import com.lordera.qichechaoren.widget.OnFooterLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * @Title: NearStoreFragment.java
 * @Package com.lordera.qichechaoren.fragment
 */
public class NearStoreFragment extends BaseFragment implements OnFooterLoadMoreListener, OnHeaderRefreshListener {

    /**
     * Both pairs hold 0 and 1; they are the values sent for the "type" and "businessStatus"
     * parameters.
     */
    public static int TYPE_ALL = 0;
    public static int TYPE_SELF = 1;
    public static int STATUS_ALL = 0;
    public static int STATUS_OPEN = 1;
    AbPullToRefreshView refreshView;
    ListView listView;
    TabView tabView;
    LinearLayout emptyLayout;
    /**
     * Sent as "type"; it starts at 0 through STATUS_ALL, as businessStatus does through TYPE_ALL.
     */
    int type = STATUS_ALL;
    int businessStatus = TYPE_ALL;
    ArrayList<StoreBean> storeList;
    StoreListResponse storeListResponse;
    WashCarStoreItemAdapter adapter;
    private String searchKeyword = null;
    /**
     * One-based page sent as "page"; refreshes set it to 1 and onLoadMore adds one.
     */
    int pageNum = 1;
    /**
     * Set to true when a request is for a later page rather than a refresh.
     */
    boolean loadingMore;
    /**
     * Sent as "areaType"; nothing here changes it from 2.
     */
    private int areaType = 2;
    /**
     * Empty by default; when filled, both ids must parse as ints, because requestNearStores calls
     * Integer.parseInt on them.
     */
    String categoryId="";
    String serviceId="";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list exists before any view or callback can touch it.
        storeList = new ArrayList<StoreBean>();
        View view = inflater.inflate(R.layout.fragment_near_store, container, false);
        new LocationHelper(this).start();
        initViews(view);
        initRefresh();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // greenrobot EventBus throws if a subscriber registers twice, so a recreated activity must
        // not register again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // This fragment is the header listener, so the first load runs through onRefresh with
        // pageNum 1.
        refreshView.startHeaderRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in onActivityCreated, so events stop reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    private void initRefresh() {
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterLoadMoreListener(this);
        refreshView.getHeaderView().setProgressBarDrawable(getResources().getDrawable(R.drawable.refresh));
        refreshView.getFooterView().setProgressBarDrawable(getResources().getDrawable(R.drawable.refresh));
    }

    private void initViews(View view) {
        refreshView = (AbPullToRefreshView) view.findViewById(R.id.refreshView);
        listView = (ListView) view.findViewById(R.id.listView);
        tabView = (TabView) view.findViewById(R.id.tabView);
        emptyLayout = (LinearLayout) view.findViewById(R.id.emptyLayout);

        listView.setOnItemClickListener(new StoreItemClickListener(this));
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onLoadMore(AbPullToRefreshView view) {
        // A later page is asked for only when the last page was full. With PAGE_SIZE 10, a last
        // page of 10 stores requests page 2; a page of 7 shows the no-more-data toast instead.
        if (storeListResponse != null && storeListResponse.getInfo().size() >= AppConstants.PAGE_SIZE) {
            pageNum++;
            loadingMore = true;
            requestStores();
        } else {
            ToastUtils.showNoMoreData(getActivity(), refreshView);
        }
    }

    @Override
    public void onRefresh(AbPullToRefreshView view) {
        // A refresh always restarts at the first page, whatever page load-more had reached.
        pageNum = 1;
        requestStores();
    }

    private void requestStores() {
        ListLoader.getInstance(getActivity()).load(
                new StoreListCallback(this));
    }

    /**
     * @Description: 附近门店
     * @param：加载地址
     * @return：void
     */
    void requestNearStores(BDLocation location) {
        Map<String, String> params = new HashMap<>();
        // Every value goes as a string, so ints are joined with "" or passed through
        // String.valueOf.
        params.put("lng", location.getLongitude() + "");
        params.put("lat", location.getLatitude() + "");
        params.put("page", pageNum + "");
        params.put("num", AppConstants.PAGE_SIZE + "");
        params.put("type", type + "");
        params.put("businessStatus", String.valueOf(businessStatus));
        // The city comes from the cache that the CityChangedEvent handler writes.
        params.put("areaId", String.valueOf(CacheUtils.getCurrentCity(getActivity()).getId()));
        params.put("areaType", areaType + "");
        //二次请求品类
        if(PriceFormatter.isEmpty(serviceId) && !PriceFormatter.isEmpty(categoryId)){
            if(Integer.parseInt(categoryId)<0){
                categoryId = "0";
            }
            params.put("onefenlei",categoryId);
        } else if(PriceFormatter.isEmpty(serviceId) == false){
            if(Integer.parseInt(serviceId)<0){
                serviceId = "0";
            }
            params.put("serverdId",serviceId);
        }
        // StoreListType supplies the Gson Type, and both listeners keep a reference to this
        // fragment for the reply.
        GsonRequest<StoreListResponse> request = new GsonRequest<StoreListResponse>(com.android.volley.Request.Method.POST, ApiUrls.STORE_LIST, params, new StoreListType(this).getType(),
                new StoreListSuccessListener(this), new StoreListErrorListener(this));
        QicheChaorenApplication.appService.add(request);
    }

    /**
     * @return：void
     * @Title: refreshTabs
     * @Description: 刷新tab
     */
    public void refreshTabs() {
        // tabView is null until onCreateView has run.
        if (tabView != null) {
            tabView.onDismiss();
        }
    }

    /**
     * Only caches the chosen city; the list is reloaded only when a StoreRefreshEvent arrives.
     */
    public void onEvent(CityChangedEvent event) {
        CityInfo city = new CityInfo();
        city.setId(event.getAreaId());
        city.setAreaName(event.getAreaName());
        CacheUtils.saveCityInfo(city);
    }

    public void onEvent(StoreRefreshEvent event) {
        // Same reset as onRefresh, but the header is not shown.
        pageNum = 1;
        requestStores();
    }
}
