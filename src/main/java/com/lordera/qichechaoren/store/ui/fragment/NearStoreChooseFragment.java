/*
 * Lists nearby stores for the cached current city in a paged RecyclerView, with two dropdown tabs
 * for choosing an area and a sort order. onCreateView runs initArguments, initList and initData in
 * that order; initData requests the area list, and onAreaListLoaded builds both tabs. Each store
 * load goes from onRefresh or onLoadMore through requestLocation to loadNearbyStores, which sends
 * the location, area, sort, page and category to the presenter; the reply arrives in
 * onStoresLoaded or showLoadError. The tab listeners change the shared areaId, areaType, sortType
 * and pageNum fields before triggering a refresh. Subclasses override isMaintenance to switch the
 * query type.
 */
package com.lordera.qichechaoren.store.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.evvatro.ptr.PtrFrameLayout;
import com.evvatro.ptr.handler.PtrHandler;
import com.evvatro.ptr.handler.PtrHelper;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.api.AppConstants;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.bean.AreaBean;
import com.lordera.qichechaoren.bean.CityInfo;
import com.lordera.qichechaoren.homeNew.model.bean.HomeModule;
import com.lordera.qichechaoren.location.LocationHelper;
import com.lordera.qichechaoren.response.TwlResponse;
import com.lordera.qichechaoren.response.info.CommentGoodType;
import com.lordera.qichechaoren.store.data.model.StoreBean_V2;
import com.lordera.qichechaoren.store.data.model.response.AdvertiseBean;
import com.lordera.qichechaoren.store.presenter.NearStorePresenter;
import com.lordera.qichechaoren.store.presenter.NearStorePresenterImpl;
import com.lordera.qichechaoren.store.ui.adapter.AreaAdapter;
import com.lordera.qichechaoren.store.ui.adapter.StoreListAdapter;
import com.lordera.qichechaoren.store.ui.view.StoreListView;
import com.lordera.qichechaoren.utils.CacheUtils;
import com.lordera.qichechaoren.utils.LifecycleHelper;
import com.lordera.qichechaoren.utils.LogUtils;
import com.lordera.qichechaoren.utils.StringUtils;
import com.lordera.qichechaoren.utils.ToastUtils;
import com.lordera.qichechaoren.view.ExpandTabView;
import com.lordera.qichechaoren.view.SortMenuView;
import com.lordera.qichechaoren.widget.EmptyLayout;
import com.lordera.qichechaoren.widget.PtrClassicFrameLayoutWithQCCRHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * 附近门店列表
 *
 */
@Instrumented
public class NearStoreChooseFragment extends Fragment implements PtrHandler, StoreListView {
    /**
     * The sort listener maps menu flags 0, 1 and 2 to these three values in turn, and
     * loadNearbyStores sends the chosen one as sortType.
     */
    public static int SORT_RECOMMEND = 0;// 推荐列表是0.
    public static int SORT_DISTANCE = 1;// 距离列表是1.
    public static int SORT_RATING = 2;// 评分的列表是2.
    /**
     * Held per instance and set from isMaintenance in initArguments.
     */
    private String queryType = "MAINTAIN";
    @Bind(R.id.ptr_frame_layout)
    PtrFrameLayout mAbPullToRefreshView;
    @Bind(R.id.expandtab_view)
    ExpandTabView expandtabView;
    @Bind(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @Bind(R.id.tl_empty_layout)
    EmptyLayout ll_empty;
    @Bind(R.id.frameLayout)
    FrameLayout mFrameLayout;

    SortMenuView sortMenu;
    private ArrayList<View> tabViews;
    /**
     * 城市选择菜单
     */
    View areaView;

    private NearStorePresenter presenter;
    private List<AreaBean> areas;
    private AreaAdapter areaAdapter;
    StoreListAdapter storeAdapter;
    /**
     * Holds only the most recent page from onStoresLoaded, possibly null; its size decides whether
     * load more is allowed.
     */
    protected List<StoreBean_V2> storeList;
    protected boolean isInitialized;
    /**
     * All pages loaded so far; the adapter is refilled from this list on each response.
     */
    protected ArrayList<StoreBean_V2> stores;
    protected int sortType = SORT_RECOMMEND;
    protected CityInfo city;
    /**
     * Starts as the current city's id; an area pick replaces it, and the whole-city entry restores
     * it.
     */
    protected String areaId;
    /**
     * 1-based; onRefresh and every tab pick reset it to 1, onLoadMore increments it, and it is
     * sent as a string.
     */
    protected int pageNum = 1;
    /**
     * Sent as areaType: 2 for the whole city, otherwise the picked area's getType value.
     */
    protected int areaType = 2;
    public Context context;
    private long storeId;
    /**
     * Read from the key "storeid", which is distinct from the "storeId" key used for storeId; 0
     * when absent.
     */
    private long defaultStoreId;
    /**
     * Sent with each store query; set to "" when arguments exist but hold no code, and left null
     * when there are no arguments.
     */
    private String categoryCode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Any exception during binding or initialization is logged here; the only recovery is
        // resetting the refresh header.
        View view = null;
        // If inflation fails, view stays null and null is returned; if a later step fails, the
        // inflated view is still returned, only partly initialised.
        try {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_near_store_choose, container, false);
            ButterKnife.bind(this, view);
            initArguments();
            initList();
            initData();
        } catch (Exception e) {
            LogUtils.d("NearStoreChooseFragment", e.toString());
            // 初始化失败时复位刷新头
            resetRefreshView();
        }
        return view;
    }

    private void resetRefreshView() {
        if (mAbPullToRefreshView instanceof PtrClassicFrameLayoutWithQCCRHeader) {
            PtrClassicFrameLayoutWithQCCRHeader refresh = (PtrClassicFrameLayoutWithQCCRHeader) mAbPullToRefreshView;
            refresh.refreshHeader();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void initArguments() {
        // Passed to AreaAdapter's constructor when buildAreaList runs later.
        isInitialized = true;
        Bundle args = getArguments();
        if (args != null) {
            categoryCode = args.getString("categoryCode");
            storeId = args.getLong("storeId");
            if (StringUtils.isEmpty(categoryCode)) {
                categoryCode = "";
            }
        }

        // The maintenance subclass gets MAINTAIN; this class itself returns false and queries
        // BUY_TIRES.
        if (isMaintenance()) {
            queryType = "MAINTAIN";
        } else {
            queryType = "BUY_TIRES";
        }

        defaultStoreId = args != null ? args.getLong("storeid", 0) : 0;

        // The cached city must be non-null here; otherwise getId throws, onCreateView's catch logs
        // it, and initList and initData never run.
        city = CacheUtils.getCurrentCity();
        areaId = String.valueOf(city.getId());
    }

    private void initList() {
        // The tag must match the one cancelRequests uses in onDestroyView, so pending calls stop
        // with the view.
        presenter = new NearStorePresenterImpl(this, "NearStoreChooseFragment");
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        storeAdapter = new StoreListAdapter(getActivity(), storeId, isMaintenance());
        storeAdapter.addData(stores);
        storeAdapter.addFooterView(R.layout.layout_loading_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A footer tap jumps back to the top and reloads from page 1 rather than loading
                // the next page.
                mRecyclerView.scrollToPosition(0);
                onRefresh(mAbPullToRefreshView);
            }
        });
        mRecyclerView.setAdapter(storeAdapter);
    }

    /**
     * Overridden by subclasses to choose the query type in initArguments and the flag passed to
     * StoreListAdapter in initList.
     */
    protected boolean isMaintenance(){
        return false;
    }

    private void initData() {
        // Set on the application here and cleared in onDestroyView, bracketing the view's
        // lifetime.
        QicheChaorenApplication.getInstance().currentActivity = getActivity();
        stores = new ArrayList<>();
        context = getActivity();
        // The area reply arrives in onAreaListLoaded and builds the tabs with context, so context
        // is assigned before this request.
        loadAreaList();
        setRefreshHandler();
        // View.post defers InitRunnable to a later pass of the UI thread, after this method has
        // returned the view.
        mAbPullToRefreshView.post(new InitRunnable(this));
    }

    private void loadAreaList() {
        presenter.getAreaList(getContext());
    }

    private void setRefreshHandler() {
        mAbPullToRefreshView.setPtrHandler(this);
    }

    private void setupAreaTabs(List<AreaBean> areas) {
        ArrayList<String> mTextArray = new ArrayList<>();
        // Tab 0's label starts as the current city's name, and tab 1's as the first sort option's
        // label.
        mTextArray.add(CacheUtils.getCurrentCity().getAreaName());//初始化为用户所在的城市。
        // Must run before tabViews is filled, because it creates areaView.
        buildAreaList(areas);
        List<String> names = new ArrayList<>();
        mTextArray.add("\u63a8\u8350");
        names.add("\u63a8\u8350");
        names.add("\u8ddd\u79bb\u4f18\u5148");
        names.add("\u597d\u8bc4\u4f18\u5148");
        sortMenu = new SortMenuView(context, names);
        tabViews = new ArrayList<>();
        tabViews.add(areaView);
        tabViews.add(sortMenu);
        // Texts and views are paired by index: 0 is the area list and 1 the sort menu; indexOfTab
        // relies on this order.
        expandtabView.setItems(mTextArray, tabViews);
        setSortListener();
    }

    private void setSortListener() {
        sortMenu.setOnSelectListener(new SortMenuView.OnSelectListener() {
            @Override
            public void getValue(View view, String showText, String subText, int flag) {
                pageNum = 1;
                // Each option sets sortType to its value; picking the current one sets isSameSort
                // and returns without updating the tab or reloading.
                boolean isSameSort = false;
                switch (flag) {
                    case 0:
                        if (sortType == SORT_RECOMMEND) {
                            isSameSort = true;
                        } else {
                            sortType = SORT_RECOMMEND;
                        }
                        break;
                    case 1:
                        if (sortType == SORT_DISTANCE) {
                            isSameSort = true;
                        } else {
                            sortType = SORT_DISTANCE;
                        }
                        break;
                    case 2:
                        if (sortType == SORT_RATING) {
                            isSameSort = true;
                        } else {
                            sortType = SORT_RATING;
                        }
                        break;
                    default:
                        break;
                }

                if (isSameSort) return;
                // When subText is non-empty, it replaces showText as the tab label.
                updateTabText(view, showText, subText);
                onRefresh(mAbPullToRefreshView);
            }
        });
    }

    private void buildAreaList(List<AreaBean> areas) {
        // Keeps the caller's reference, possibly null; when it is non-null, the whole-city entry
        // added below also appears in it.
        this.areas = areas;
        if (areas == null) {
            areas = new ArrayList<>();
        }

        // Example: areas with counts 3, 5 and 2 give a whole-city entry of 10.
        int total = 0;// 先计算总数。这里的做法是，【全部】的数值，等于其它部分的加和。
        for (AreaBean area : areas) {
            total += area.getNum();
        }

        // The click handler treats any entry whose getParentId() is -1 as the whole city, using
        // the city field's id and areaType 2.
        areas.add(0, new AreaBean(-1, CacheUtils.getCurrentCity().getAreaName(), true, total));

        // A fresh areaView is inflated on every call, replacing any earlier one.
        areaView = View.inflate(context, R.layout.widget_area, null);
        ListView areaListView = (ListView) areaView.findViewById(R.id.lv_areas);
        areaAdapter = new AreaAdapter(context, isInitialized);
        areaAdapter.setDatas(areas);
        areaListView.setAdapter(areaAdapter);
        // Captures the list including the prepended entry, so click positions index it directly,
        // with position 0 being the whole city.
        final List<AreaBean> areaList = areas;
        areaAdapter.setOnItemChildClickListener(new AreaAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(View v, int position) {
                pageNum = 1;
                areaType = 2;
                AreaBean city = areaList.get(position);
                String areaName = city.getAreaName();
                if (city.getParentId() == -1) {
                    // Uses the fragment's city field, not the local city variable that shadows it.
                    areaId = String.valueOf(NearStoreChooseFragment.this.city.getId());
                    areaType = 2;
                } else {
                    areaId = String.valueOf(city.getAreaId());
                    // Other areas send their own id and type.
                    areaType = city.getType();
                }
                // The refresh starts before the label update; updateTabText also hides the open
                // dropdown.
                onRefresh(mAbPullToRefreshView);
                updateTabText(areaView, areaName, null);
            }
        });
    }

    private void requestLocation() {
        // Each refresh or load more fetches a fresh location before querying; a location error
        // goes to showLoadError with pageNum already set.
        LocationHelper.getInstance().getLocation(getActivity())
                .subscribe(new Subscriber<BDLocation>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        showLoadError();
                    }

                    @Override
                    public void onNext(BDLocation bdLocation) {
                        loadNearbyStores(bdLocation);
                    }

                });
    }

    @Override
    public void onLocationReceived(BDLocation bdLocation) {

    }

    @Override
    public void onEmptyAreas() {

    }

    /**
     * @param view    所在标签的视图
     * @param showStr 标签文字
     * @param subStr  不为空时以它作为标签文字
     */
    final void updateTabText(View view, String showStr, String subStr) {
        // The dropdown is hidden even when the label ends up unchanged.
        expandtabView.hideIfShowing();
        int position = indexOfTab(view);
        if (position < 0) return;
        // The early return compares against showStr as passed, before subStr replaces it.
        if (expandtabView.getTabText(position).equals(showStr)) {
            return;
        }
        if (!StringUtils.isEmpty(subStr)) {
            // Example: subStr "X" gives the label "  X  ", with two spaces on each side.
            showStr = "  " + subStr + "  ";
        }
        expandtabView.setTabText(showStr, position);
    }

    /**
     * Matches by identity and returns -1 when the view is not a tab.
     */
    private int indexOfTab(View tabView) {
        int position = -1;
        for (int i = 0; i < tabViews.size(); i++) {
            if (tabViews.get(i) == tabView) {
                position = i;
                break;
            }
        }

        return position;
    }

    private void loadNearbyStores(BDLocation bdLocation) {
        Map<String, Object> map = new HashMap<>();
        // 经纬度
        map.put("lng", bdLocation.getLongitude());
        map.put("lat", bdLocation.getLatitude());
        // MAINTAIN or BUY_TIRES, fixed in initArguments.
        map.put("queryType", queryType);
        map.put("areaId", String.valueOf(areaId));
        map.put("areaType", areaType);
        map.put("sortType", sortType);
        map.put("pageSize", AppConstants.PAGE_SIZE);
        // pageNum and areaId go as strings, while areaType, sortType and pageSize go as numbers.
        map.put("pageNum", String.valueOf(pageNum));
        map.put("categoryCode", categoryCode);
        presenter.getNearStoreList(map, getContext());
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrHelper.checkCanPullDown(frame, content, header);
    }

    @Override
    public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
        // A page shorter than PAGE_SIZE marks the end, so load more is offered only after a full
        // page and only at the bottom of the list.
        if (storeList != null && storeList.size() >= AppConstants.PAGE_SIZE) {
            return isListAtBottom(mRecyclerView);
        }
        return false;
    }

    /**
     * True only when visibleItemCount > 0, the last adapter item is visible, and scrolling is idle.
     */
    public static boolean isListAtBottom(RecyclerView mRecyclerView) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        int firstVisiblePosition = layoutManager.m();
        int visibleItemCount = layoutManager.t();
        int lastVisiblePosition = layoutManager.D();
        int scrollState = mRecyclerView.getScrollState();
        // The last visible position must reach the adapter's final item, e.g. 21 items need
        // position 20 or more, and scrolling must be idle.
        if (visibleItemCount > 0 && lastVisiblePosition >= mRecyclerView.getAdapter().getItemCount() - 1 && scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            return true;
        }
        return false;
    }

    @Override
    public void onRefresh(PtrFrameLayout frame) {
        // Only resets the page; the store request waits for a location fix.
        pageNum = 1;
        requestLocation();
    }

    @Override
    public void onLoadMore(PtrFrameLayout frame) {
        // Same full-page test as checkCanDoLoadMore; when it fails, no request is made and a
        // no-more-data toast shows.
        if (storeList != null && storeList.size() >= AppConstants.PAGE_SIZE) {
            pageNum++;
            requestLocation();
        } else {
            ToastUtils.showNoMoreData(getActivity(), mAbPullToRefreshView);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        VdsAgent.onFragmentHiddenChanged(this, hidden);
        super.onHiddenChanged(hidden);
        // expandtabView is null after unbind, hence the check before collapsing the dropdown.
        if (hidden && expandtabView != null) {
            expandtabView.hide();
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels requests tagged by the presenter, releases the activity's LifecycleHelper and
        // clears currentActivity before unbinding; resetRefreshView must run while
        // mAbPullToRefreshView is still bound.
        QicheChaorenApplication.appService.cancelRequests("NearStoreChooseFragment");
        LifecycleHelper.get(getActivity()).release();
        QicheChaorenApplication.getInstance().currentActivity = null;
        resetRefreshView();
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onAreaListLoaded(List<AreaBean> areas) {
        // Builds both dropdown tabs from the area reply; each call rebuilds them.
        setupAreaTabs(areas);
    }

    @Override
    public void onNamesLoaded(List<String> names) {

    }

    @Override
    public void showLoadError() {
        // A failed first page shows the empty layout without setting an error type; a failed later
        // page only ends the load-more gesture.
        if (pageNum == 1) {
            ll_empty.setVisibility(View.VISIBLE);
            mAbPullToRefreshView.refreshComplete();
        } else {
            mAbPullToRefreshView.loadMoreComplete();
        }
    }

    @Override
    public void onStoresLoaded(List<StoreBean_V2> storeBean) {
        // Stored even when null, which disables further load more.
        this.storeList = storeBean;
        try {
            mAbPullToRefreshView.refreshComplete();
            mAbPullToRefreshView.loadMoreComplete();

            // An empty first page shows error type 7 and hides the list frame; an empty later page
            // falls to the next branch and redisplays the current stores.
            if (storeBean != null && storeBean.size() == 0 && pageNum == 1) {
                ll_empty.setVisibility(View.VISIBLE);
                ll_empty.setErrorType(7);
                mFrameLayout.setVisibility(View.GONE);
            } else if (storeBean != null) {
                ll_empty.setVisibility(View.GONE);
                mFrameLayout.setVisibility(View.VISIBLE);
                // Page 1 replaces both the adapter's items and the accumulated list.
                if (pageNum == 1) {
                    storeAdapter.clear();
                    stores.clear();
                }
                stores.addAll(storeBean);
                // Tags only the first store in the whole accumulated list whose operating status
                // is 0, so when such a store is on page 1, later pages get no new tag.
                for (int i = 0; i < stores.size(); i++) {
                    if (stores.get(i).getOperatingObject() != null && stores.get(i).getOperatingObject().getOperatingStatus() == 0) {
                        stores.get(i).setTag(1);
                        break;
                    }
                }

                // The adapter is emptied and refilled from stores on every response, so it always
                // mirrors the accumulated list.
                storeAdapter.clear();
                storeAdapter.addData(stores);
            }
        } catch (Exception e) {
            // Any exception while rendering is only logged; the refresh indicators may already
            // have been completed above.
            LogUtils.d("NearStoreChooseFragment", e.toString());
        }

    }

    @Override
    public void onTwoListsLoaded(ArrayList<String> products, ArrayList<String> nums) {

    }

    @Override
    public void onHomeModulesLoaded(List<HomeModule> homeModules) {

    }

    @Override
    public void onCommentTypesLoaded(List<CommentGoodType> commentTypes) {

    }

    @Override
    public void onNoStores() {

    }

    @Override
    public void onNoCity() {

    }

    @Override
    public void onAdvertiseLoaded(TwlResponse<List<AdvertiseBean>> response) {

    }

    @Override
    public void onNoHomeModules() {

    }

    @Override
    public void onNoAdvertise() {

    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
