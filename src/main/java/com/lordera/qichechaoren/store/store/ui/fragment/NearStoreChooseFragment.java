/*
 * Nearby-store chooser: it lists stores around the device location, with an area filter tab and a
 * sort tab. onCreateView binds the views and reads the arguments, then builds the adapter and asks
 * the presenter for areas. It then posts an auto-refresh. Every refresh or load-more first
 * requests a location. An 8-second fallback uses the last known location if no fix has been used
 * yet. loadStores builds the query from filter state (areaId, areaType, sortType, pageNum) and the
 * argument data. The presenter answers through showAreas, showStores and showEmptyStores. The tab
 * listeners change the filter fields and trigger a refresh, which resets pageNum to 1.
 */
package com.lordera.qichechaoren.store.store.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;

import com.evvatro.map.Location;
import com.evvatro.map.LocationHelper;
import com.evvatro.ptr.PtrFrameLayout;
import com.evvatro.ptr.handler.PtrHandler;
import com.evvatro.ptr.handler.PtrDefaultHandler;
import com.lordera.qichechaoren.framework.entity.AreaBean;
import com.lordera.qichechaoren.framework.entity.CityInfo;
import com.lordera.qichechaoren.framework.entity.ServiceCategoryNum;
import com.lordera.qichechaoren.framework.entity.SimpleGoods;
import com.lordera.qichechaoren.framework.entity.StoreBean_V2;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.service.network.NetworkModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.tags.AppConstants;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.framework.util.JsonUtils;
import com.lordera.qichechaoren.framework.util.LogUtils;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.framework.widget.EmptyLayout;
import com.lordera.qichechaoren.framework.widget.topview.ConditionSelectView;
import com.lordera.qichechaoren.framework.widget.topview.ExpandTabView;
import com.lordera.qichechaoren.store.R;
import com.lordera.qichechaoren.store.popup.PopupStub;
import com.lordera.qichechaoren.store.detail.presenter.StoreListPresenter;
import com.lordera.qichechaoren.store.detail.presenter.StoreListPresenterImpl;
import com.lordera.qichechaoren.store.adapter.AreaAdapter;
import com.lordera.qichechaoren.store.adapter.StoreListAdapter;
import com.lordera.qichechaoren.store.store.ui.view.StoreListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 附近门店选择
 */
public class NearStoreChooseFragment extends Fragment implements PtrHandler, StoreListView, LocationHelper.LocationCallback {
    /**
     * Per instance. getIntentData sets it on each view creation from this fragment's type.
     */
    private String queryType = "MAINTAIN";//查询的类型，默认保养
    /**
     * Set in initData and used to build the tab views, which happens only after the presenter
     * returns areas.
     */
    public Context context;
    private StoreListPresenter presenter;
    /**
     * Codes sent as the sortType parameter; the sort tab's listener maps each label to one of
     * these.
     */
    public static int SORT_RECOMMEND = 0;
    public static int SORT_DISTANCE = 1;
    public static int SORT_RATING = 2;
    public static int SORT_PRICE = 3;
    //------------------ View --------------------------------
    PtrFrameLayout pullRefreshView;
    ExpandTabView expandTabView;
    RecyclerView recyclerView;
    StoreListAdapter storeAdapter;
    EmptyLayout emptyLayout;
    FrameLayout dataLayout;
    //------------------------------------------------------
    protected int sortType =  SORT_RECOMMEND;  //排序类型1：距离优先 2：好评优先 3,价格优先 默认是0(推荐) (查询条件)
    /**
     * onRefreshBegin resets it to 1 and onLoadBegin increments it; showStores and showEmptyStores
     * use pageNum == 1 to tell a fresh list from an appended page.
     */
    protected int pageNum = 1; //默认从第一页开始，每次+1
    protected int areaType = 2; //查询条件|地区类型  2 市 3 地区
    protected String areaId; //查询条件|城市id和地区都可传值
    /**
     * Accumulated stores across all loaded pages; the adapter is refilled from this whole list on
     * each response.
     */
    protected ArrayList<StoreBean_V2> stores;
    protected boolean chooseMode;  //筛选模型
    protected CityInfo cityInfo;
    /**
     * onLoadBegin and checkCanDoUpLoad compare its size with AppConstants.PAGE_SIZE to decide
     * whether another page can exist.
     */
    protected List<StoreBean_V2> storeList; //最近一次加载的数据
    /**
     * Cleared by requestLocation and set by loadStores once a non-null location is used; the
     * fallback runnable skips loading when it is already true.
     */
    private boolean locationLoaded;

    //筛选 -----------------------------
    private ArrayList<View> tabViews;
    private View areaView;
    private ConditionSelectView sortView;
    private long storeId;
    private List<ServiceCategoryNum> serviceCategoryNums;
    private boolean freeProductCost;
    private String serviceListId;
    List<SimpleGoods> simpleGoodsList;
    private UserCar userCar;
    private String userCouponId; //优惠券id
    private long promotionId;

    private void getIntentData() {
        chooseMode = true;
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.userCar = bundle.getParcelable("car");
            this.storeId = bundle.getLong("storeId");
            this.serviceCategoryNums = bundle
                    .getParcelableArrayList("serviceListWithNumber");
            this.freeProductCost = bundle.getBoolean("freeProductCost");
            serviceListId = bundle.getString("SERVICE_LIST_ID");
            simpleGoodsList = bundle.getParcelableArrayList("SIMPLE_GOODS_LIST");
            userCouponId = bundle.getString("cardId");
            // The promotion id is read from the lower-case key "storeid", separate from "storeId"
            // above, and loadStores sends it only when nonzero.
            promotionId = bundle.getLong("storeid");
        }
        // Runs on every view creation, so queryType always follows the subclass's isMaintain.
        if (isMaintain())
            queryType = "MAINTAIN";
        else
            queryType = "BUY_TIRES";
        cityInfo = AppPrefs.getMyCity();
        // The area filter starts at the saved city each time the view is created.
        areaId = String.valueOf(cityInfo.getId());
    }

    /**
     * Default false selects BUY_TIRES; BaoYangNearStoreChooseFragment overrides it to true.
     */
    protected boolean isMaintain() {
        return false;
    }

    private void initView() {
        // The tag string is the same one onDestroyView passes to cancelRequest, so pending store
        // and area requests are dropped with the view.
        presenter = new StoreListPresenterImpl(this, "NearStoreChooseFragment");
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        // Matches the rule in loadStores: the car category id is used only for cars of level 5 or
        // higher. A level 4 car gives "", and a level 5 car with category 12 gives "12".
        String level5CarCategoryId = userCar == null || userCar.getCarLevel() < 5 ? "" : String.valueOf(userCar
                .getCarCategoryId());
        storeAdapter = new StoreListAdapter(getActivity(), storeId, level5CarCategoryId, isMaintain());
        storeAdapter.addAll(stores);
        storeAdapter.setError(R.layout.view_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the adapter's error view retries loading more.
                storeAdapter.resumeMore();
            }
        });
        recyclerView.setAdapter(storeAdapter);
    }

    /**
     * The tab order is area first, then sort; indexOfTab relies on this list to find a tab's
     * position for updateTab.
     */
    private void setupTabs(List<AreaBean> list) {
        ArrayList<String> tabTitles = new ArrayList<String>();
        tabTitles.add(AppPrefs.getMyCity().getAreaName());
        setupAreaList(list);
        List<String> sortItem = new ArrayList<String>();
        tabTitles.add("推荐");
        sortItem.add("推荐");
        sortItem.add("距离优先");
        sortItem.add("好评优先");
        sortItem.add("价格优先");
        sortView = new ConditionSelectView(context, sortItem);

        tabViews = new ArrayList<View>();
        tabViews.add(areaView);
        tabViews.add(sortView);
        expandTabView.setItems(tabTitles, tabViews);
        bindSortListener();
    }

    /**
     * Builds the area list with an extra whole-city entry at index 0, marked chosen. Its count is
     * the sum of the district counts: districts with 3 and 5 give 8. A null list yields only the
     * city entry. The passed list itself is modified by the insert.
     */
    private void setupAreaList(List<AreaBean> list) {
        if (list == null)
            list = new ArrayList<AreaBean>();
        //prepare datas
        int num = 0;
        for (AreaBean areaBean : list) {
            num += areaBean.getNum();
        }
        list.add(0, new AreaBean(-1, AppPrefs.getMyCity().getAreaName(), true, num));

        // view init
        areaView = View.inflate(context, R.layout.store_activity_store_detail_area, null);
        ListView listView = (ListView) areaView.findViewById(R.id.lv_data);
        BGAAdapterViewAdapter<AreaBean> storeListAdapter = new AreaAdapter(context, chooseMode);

        storeListAdapter.setDatas(list);
        listView.setAdapter(storeListAdapter);

        // Final alias so the click listener below can reach the list, which now includes the city
        // entry.
        final List<AreaBean> areas = list;
        storeListAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                // Single choice: every entry is cleared before the clicked one is marked.
                for (AreaBean areaBean : areas) {
                    areaBean.setChoose(false);
                }
                areas.get(position).setChoose(true);
                updateTab(areaView, areas.get(position).getAreaName(), "");

                // Index 0 is the inserted city entry, so it maps to areaType 2 with the saved city
                // id; any other row maps to areaType 3 with that district's aid.
                if (position == 0) {//当前城市
                    areaType = 2;
                    areaId = String.valueOf(AppPrefs.getMyCity().getId());
                } else {//地区
                    areaType = 3;
                    areaId = String.valueOf(areas.get(position).getAid());
                }
                // Goes through onRefreshBegin, so the new filter always starts again from page 1.
                pullRefreshView.autoRefresh();
            }
        });
    }

    /**
     * Each call posts another fallback. Stores load from whichever arrives first with a non-null
     * location: the location callback or the fallback 8 seconds later.
     */
    private void requestLocation() {
        locationLoaded = false;
        LocationHelper.getInstance(getActivity()).requestLocation(this);
        recyclerView.postDelayed(locationFallback, 8000);
    }

    /**
     * If the last known location is also null, loadStores returns without sending a request.
     */
    private final Runnable locationFallback = new Runnable() {
        @Override
        public void run() {
            if (!locationLoaded) {
                Location location = LocationHelper.getInstance(getContext()).getLastKnownLocation();
                loadStores(location);
            }
        }
    };

    private void initPullRefresh() {
        pullRefreshView.setPtrHandler(this);
    }

    /**
     * The order matters: stores must exist before showStores appends to it, and the handler must
     * be set before autoRefresh. Posting the refresh defers it until the view is attached.
     */
    private void initData() {
        stores = new ArrayList<StoreBean_V2>();
        context = getActivity();
        initPresenter();
        initPullRefresh();
        pullRefreshView.post(new Runnable() {
            @Override
            public void run() {
                pullRefreshView.autoRefresh();
            }
        });
    }

    private void initPresenter() {
        // Areas load once per view creation; the tabs are built only when showAreas answers.
        presenter.loadAreas(getContext());
    }

    /**
     * The selected label decides the code; an unmatched label keeps the current sortType but still
     * refreshes.
     */
    private void bindSortListener() {
        sortView.setOnSelectListener(new ConditionSelectView.OnSelectListener() {
            @Override
            public void getValue(String showText, String value) {
                updateTab(sortView, value, "");
                if ("距离优先".equals(value)) {
                    sortType = SORT_DISTANCE;
                } else if ("好评优先".equals(value)) {
                    sortType = SORT_RATING;
                } else if ("推荐".equals(value)) {
                    sortType = SORT_RECOMMEND;
                } else if ("价格优先".equals(value)) {
                    sortType = SORT_PRICE;
                }
                pullRefreshView.autoRefresh();
            }
        });
    }

    @Override
    public boolean checkCanDoDownRefresh(PtrFrameLayout frame, View content, View header) {
        // Uses the library's default check, which allows pull-down only when the content cannot
        // scroll further up.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    /**
     * Load-more is offered only when the last page was full and the list has been scrolled to its
     * end and has stopped.
     */
    @Override
    public boolean checkCanDoUpLoad(PtrFrameLayout frame, View content, View footer) {
        // 上拉加载更多
        return storeList != null && storeList.size() >= AppConstants.PAGE_SIZE && isLastItemVisible(recyclerView);
    }

    /**
     * Compares the last visible position with itemCount - 2. With 12 adapter items, position 10
     * must be the last visible one. The list must also have at least one child and be idle. The
     * cast assumes a LinearLayoutManager.
     */
    public static boolean isLastItemVisible(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        int childCount = layoutManager.getChildCount();
        int itemCount = layoutManager.getItemCount() - 2;
        int scrollState = recyclerView.getScrollState();
        return childCount > 0 && lastVisibleItemPosition == itemCount
                && scrollState == RecyclerView.SCROLL_STATE_IDLE;
    }

    @Override
    public void showStores(List<StoreBean_V2> storeList) {
        // Stored before the null check, so a null response also disables further load-more.
        this.storeList = storeList;
        try {
            // Both states are ended because this callback answers both refreshes and load-mores.
            pullRefreshView.refreshComplete();
            pullRefreshView.loadComplete();
            if (storeList != null) {
                if (storeList.size() != 0) {
                    emptyLayout.setVisibility(View.GONE);
                    dataLayout.setVisibility(View.VISIBLE);
                    if (pageNum == 1) {
                        storeAdapter.clear();
                        stores.clear();
                    }
                    stores.addAll(storeList);
                    //标记第一家营业状态为0的门店
                    for (int i = 0; i < stores.size(); i++) {
                        if (stores.get(i).getOperatingObject() != null
                                && stores.get(i).getOperatingObject().getOperatingStatus() == 0) {
                            stores.get(i).setTag(10);
                            break;
                        }
                    }
                    // The adapter is cleared and refilled with the full accumulated list, not just
                    // the new page.
                    storeAdapter.clear();
                    storeAdapter.addAll(stores);
                } else if (pageNum == 1) {
                    // An empty first page shows the empty layout (type 7) and hides the data.
                    // A null list only ends the refresh and load states.
                    emptyLayout.setVisibility(View.VISIBLE);
                    emptyLayout.setErrorType(7);
                    dataLayout.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            // Any exception while updating the views is logged and swallowed.
            LogUtils.info(NearStoreChooseFragment.class.getSimpleName(), e.toString());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflaterl, ViewGroup container, Bundle savedInstanceState) {
        View root = null;
        try {
            // The inflater parameter is not used; the activity's inflater inflates the layout.
            root = LayoutInflater.from(getActivity()).inflate(R.layout.store_activity_wash_car_store, container, false);
            // The order is required: views are bound first. The arguments are read before initView
            // because the adapter needs storeId, userCar and isMaintain. initView creates the
            // presenter that initData then uses.
            bindViews(root);
            EventBus.getDefault().register(this);
            getIntentData();
            initView();
            initData();
        } catch (Exception e) {
            // A failure midway leaves the fragment partly set up and returns whatever root was
            // inflated, possibly null.
            LogUtils.debug(NearStoreChooseFragment.class.getSimpleName(), e.toString());
        }
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Undoes what onCreateView and requestLocation started: the pending fallback, tagged
        // network requests, location updates and the EventBus registration.
        recyclerView.removeCallbacks(locationFallback);
        ((NetworkModule) ModuleRegistry.getInstance().get("INetworkModule"))
                .cancelRequest("NearStoreChooseFragment");
        LocationHelper.getInstance(getActivity()).stopLocating();
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Called through EventBus for each posted PopupStub while the view exists; it finishes the
     * host activity.
     */
    public void onEvent(PopupStub popupStub) {
        getActivity().finish();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding the fragment closes any open tab popup, if the tabs were built.
        if (hidden) {
            if (null != expandTabView) {
                expandTabView.closePopup();
            }
        }
    }

    @Override
    public void onLoadBegin(PtrFrameLayout frame) {
        // A short last page means no more data, so the page number stays and a no-more toast is
        // shown instead.
        if (storeList != null && storeList.size() >= AppConstants.PAGE_SIZE) {
            ++pageNum;
            requestLocation();
        } else {
            ToastUtils.showNoMore(getActivity(), pullRefreshView);
        }
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // A refresh always restarts at page 1, which makes showStores replace the list instead of
        // appending.
        pageNum = 1;
        requestLocation();
    }

    @Override
    public void queryLocationSuccess(Location location) {
        loadStores(location);
    }

    /**
     * Matches by identity against the built tab views; returns -1 for a view not in the list.
     */
    private int indexOfTab(View view) {
        for (int i = 0; i < tabViews.size(); i++) {
            if (tabViews.get(i) == view) {
                return i;
            }
        }
        return -1;
    }

    /**
     * A null bundle leaves the arguments unset, so getIntentData keeps the field defaults except
     * for the query type and area.
     */
    public static NearStoreChooseFragment newInstance(Bundle bundle) {
        NearStoreChooseFragment fragment = new NearStoreChooseFragment();
        if (null != bundle) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    private void bindViews(View root) {
        pullRefreshView = (PtrFrameLayout) root.findViewById(R.id.mPullRefreshView);
        expandTabView = (ExpandTabView) root.findViewById(R.id.expandtab_view);
        recyclerView = (RecyclerView) root.findViewById(R.id.mRecyclerView);
        emptyLayout = (EmptyLayout) root.findViewById(R.id.tl_layout);
        dataLayout = (FrameLayout) root.findViewById(R.id.fl_data);
    }

    private void loadStores(Location location) {
        // A null location returns without marking locationLoaded, so a later fallback can still
        // try.
        if (location == null) {
            return;
        }
        locationLoaded = true;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("lng", location.getLongitude());
        params.put("lat", location.getLatitude());
        params.put("queryType", queryType);
        // pageNum and areaId are sent as strings; the other filter values are sent as they are.
        params.put("areaId", String.valueOf(areaId));
        params.put("areaType", areaType);
        params.put("sortType", sortType);
        params.put("pageSize", AppConstants.PAGE_SIZE);
        params.put("pageNum", String.valueOf(pageNum));
        params.put("freeProductCost", freeProductCost);
        params.put("serviceSkuId", serviceListId);
        // The coupon id is added only when non-empty, and the promotion id only when nonzero.
        if (!TextUtils.isEmpty(userCouponId))
            params.put("userCouponId", userCouponId);
        if (promotionId != 0){
            params.put("promotionId",promotionId);
        }
        params.put("itemSimpleReqs", JsonUtils.toJson(simpleGoodsList));
        if (userCar != null && userCar.getCarLevel() >= 5) {
            params.put("level5CarCategoryId", userCar.getCarCategoryId());
        }
        // Besides the JSON list, the category codes are joined with commas and no trailing comma.
        // Codes A, B and C give "A,B,C".
        if (serviceCategoryNums != null && !serviceCategoryNums.isEmpty()) {
            params.put("categoryNumReq", JsonUtils.toJson(serviceCategoryNums));
            StringBuilder serviceIds = new StringBuilder();
            for (int i = 0; i < serviceCategoryNums.size(); i++) {
                serviceIds.append(serviceCategoryNums.get(i).getCategoryCode());
                if (i != (serviceCategoryNums.size() - 1)) {
                    serviceIds.append(",");
                }
            }
            params.put("categoryCode", serviceIds.toString());
        }
        presenter.loadStores(params, getContext());
    }

    /**
     * An empty first page shows the empty layout and ends the refresh; an empty later page only
     * ends the load-more state.
     */
    @Override
    public void showEmptyStores() {
        if (pageNum == 1) {
            emptyLayout.setVisibility(View.VISIBLE);
            pullRefreshView.refreshComplete();
        } else {
            pullRefreshView.loadComplete();
        }
    }

    /**
     * Closes the popup and then sets the tab's title when it differs from defaultText. A non-empty
     * selectText is used instead, padded with two spaces; the callers here pass "", so the title
     * becomes defaultText.
     */
    private void updateTab(View pView, String defaultText, String selectText) {
        expandTabView.dismissPopup();
        int position = indexOfTab(pView);
        if (position >= 0) {
            if (!expandTabView.getTitle(position).equals(defaultText)) {
                String displayText;
                if (!PriceFormatter.isEmpty(selectText)) {
                    displayText = "  " + selectText + "  ";
                } else {
                    displayText = defaultText;
                }
                expandTabView.setTitle(displayText, position);

            }
        }
    }

    /**
     * Left empty: loading and network-error callbacks change nothing on screen.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void showAreas(List<AreaBean> list) {
        // The tabs are created here, so the area and sort filters appear only after the area
        // response.
        setupTabs(list);
    }

    @Override
    public void showNetworkError() {
    }

}
