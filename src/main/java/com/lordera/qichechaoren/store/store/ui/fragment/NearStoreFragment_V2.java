/*
 * Fragment that lists stores near the device, with an optional ad and category strip and three
 * filter bars for area, service category and sort order. Loading is chained: initData asks for
 * service categories, whose result requests home modules and a location fix, and the location
 * callback sends the paged store query built from pageNo, sortType, areaType, areaCode and
 * categoryCodes. Both onHomeModulesResult and onStoresResult end in showPopup, which renders only
 * once the presenter reports that both have arrived. A chosen filter arrives as a
 * CategorySelectEvent over EventBus, updates the query fields, resets to page one and locates
 * again. The selector bar exists twice, pinned in the fragment layout and inside the list header,
 * and labels are written to both copies.
 */
package com.lordera.qichechaoren.store.store.ui.fragment;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.evvatro.map.Location;
import com.evvatro.map.LocationHelper;
import com.evvatro.ptr.PtrFrameLayout;
import com.evvatro.ptr.handler.PtrHandler;
import com.evvatro.ptr.handler.PtrDefaultHandler;
import com.lordera.qichechaoren.framework.activity.GroupActivity;
import com.lordera.qichechaoren.framework.base.BaseFragment;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.framework.tags.AppConstants;
import com.lordera.qichechaoren.framework.entity.AdvertiseBean;
import com.lordera.qichechaoren.framework.entity.AreaBean;
import de.greenrobot.event.EventBus;
import com.lordera.qichechaoren.framework.entity.CommentGoodTypeNew;
import com.lordera.qichechaoren.framework.entity.StoreBean_V2;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.jump.HomeModule;
import com.lordera.qichechaoren.framework.entity.new_store.NewStoreListBean;
import com.lordera.qichechaoren.framework.module.search.SearchModule;
import com.lordera.qichechaoren.framework.service.network.NetworkModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.store.StoreModule;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.framework.util.LoadingHelper;
import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.framework.widget.DividerItemDecoration;
import com.lordera.qichechaoren.store.R;
import com.lordera.qichechaoren.store.core.event.CategorySelectEvent;
import com.lordera.qichechaoren.store.core.presenter.StoreServicePresenter2;
import com.lordera.qichechaoren.store.core.view.adapter.StoreListAdapter;
import com.lordera.qichechaoren.store.store.bean.PopSelectBean;
import com.lordera.qichechaoren.store.store.bean.StoreEmptyBean;
import com.lordera.qichechaoren.store.store.ui.view.FilterPopup;
import com.lordera.qichechaoren.store.store.ui.view.NearStoreView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Deprecated
public class NearStoreFragment_V2 extends BaseFragment implements PtrHandler, NearStoreView,
        FilterPopup.PopupListener, LocationHelper.LocationCallback, RecyclerArrayAdapter.OnItemClickListener {
    /**
     * 1-based page sent with the store query; page 1 replaces the list and higher pages append.
     * Refresh and filter events reset it to 1, and onLoadBegin increments it.
     */
    public int pageNo = 1;
    protected static final String TAG = AppConstants.NEAR_STORE;
    protected StoreServicePresenter2 presenter;
    protected StoreListAdapter adapter;
    protected PopSelectBean areaSelection;
    PtrFrameLayout refreshLayout;
    RecyclerView recyclerView;
    protected List<NewStoreListBean> storeList;
    RelativeLayout headerLayout;
    TextView navText;
    TextView promotionText;
    TextView serviceText;
    TextView areaText;
    LinearLayout promotionLayout;
    LinearLayout serviceLayout;
    LinearLayout areaLayout;
    LinearLayout selectorLayout;
    /**
     * Sort code sent as sortType; onEvent maps the sort labels to 1, 2 and 3, and updateSortLabel
     * shows both 0 and 1 as the default sort label.
     */
    protected int sortType = 1;
    /**
     * Sent as areaCode: the current city id when all areas are selected, otherwise the chosen
     * area's service id; always paired with areaType.
     */
    protected long areaCode;
    /**
     * 2 when the whole city is queried and 3 for a single area, as set in onEvent.
     */
    public int areaType = 2;
    // 1: area filter, 2: service filter, 3: sort filter
    protected int filterType;
    protected int filterState = 0;
    /**
     * Parent service id picked in the service filter; 0 means none. Together with the all-areas
     * selection, an empty first page then shows the web page instead of the list.
     */
    protected int selectedServiceId = 0;
    protected String selectedServiceName = "";
    /**
     * Child category code sent with the store query; when it equals one of sortCodes, the price
     * sort is offered and kept.
     */
    protected String categoryCodes = "";
    /**
     * Passed to the store detail screen when a store row is tapped.
     */
    protected String newServiceCode = "";
    public PopSelectBean serviceSelection;
    protected PopSelectBean sortSelection;
    TextView searchText;
    TextView searchViewText;
    TextView backText;
    protected WebView webView;
    TextView titleText;
    private RecyclerArrayAdapter guideAdapter;
    PopupWindow bgPopup;
    public RecyclerArrayAdapter.ItemView listHeader;
    LinearLayout headerSelectorLayout;
    LinearLayout advertiseLayout;
    FilterPopup filterPopup;
    TextView headerAreaText;
    TextView headerServiceText;
    TextView headerPromotionText;
    RelativeLayout advertiseContainer;
    LinearLayout headerAreaLayout;
    LinearLayout headerServiceLayout;
    LinearLayout headerPromotionLayout;
    RecyclerView categoryRecyclerView;
    RecyclerView sliderRecyclerView;
    /**
     * Read by reopenFilterPopup to decide which filter to open once the header has scrolled under
     * the title bar: 1 area, 2 service, 3 sort.
     */
    protected int pendingFilterType;
    protected long pendingAreaCode;
    ArrayList<PopSelectBean> sortOptions;
    ImageView closeButton;
    RelativeLayout nearTopLayout;
    TextView areaArrowText;
    /**
     * When nonzero, getPopupHeight returns this value instead of measuring the screen.
     */
    protected int listHeight;
    TextView serviceArrowText;
    View selectorLine;
    /**
     * Raw page most recently delivered by onStoresResult; updateListState copies it into
     * storeList.
     */
    List serverStoreList;
    View headerView;
    View selectorTopLine;
    private String[] sortCodes = {"ACABAE", "ACABAC", "ACABAD", "ACABAB"}; //带价格排序的codes
    int sortFlag = 0;
    /**
     * reloadFilter makes the next service-options result repopulate the open popup instead of
     * building a new one. pendingHeaderRefresh makes handleScrollState post PendingHeaderRunnable.
     * advertiseHidden records that the ad strip was hidden by scrolling, so it can be restored
     * later.
     */
    protected boolean reloadFilter = false, pendingHeaderRefresh = false, advertiseHidden = false;
    int areaFlag = 0, serviceFlag = 0;
    TextView promotionArrowText;
    static NearStoreFragment_V2 instance;

    /**
     * Binds the views of the fragment's own layout; runs from onCreateView, so these fields exist
     * before onActivityCreated calls initFragment.
     */
    private void bindViews(View view) {
        searchText = view.findViewById(R.id.iv_search);
        navText = view.findViewById(R.id.iftv_daohang);
        navText.setOnClickListener(new NavigationClickListener(this));
        backText = view.findViewById(R.id.iv_back);
        titleText = view.findViewById(R.id.tv_title);
        searchViewText = view.findViewById(R.id.iv_search_view);
        selectorLayout = view.findViewById(R.id.ll_selector);
        headerLayout = view.findViewById(R.id.rl_header);
        promotionText = view.findViewById(R.id.tv_promotion);
        serviceText = view.findViewById(R.id.tv_service);
        areaText = view.findViewById(R.id.tv_area);
        promotionLayout = view.findViewById(R.id.ll_promotion);
        serviceLayout = view.findViewById(R.id.ll_service);
        areaLayout = view.findViewById(R.id.ll_area);
        recyclerView = view.findViewById(R.id.mRecyclerView);
        refreshLayout = view.findViewById(R.id.mPullRefreshView);
        webView = view.findViewById(R.id.store_web);
        // The web page loads at once but stays hidden until updateListState shows it for an empty,
        // unfiltered result.
        setupWebView();
    }

    /**
     * Pull-down refresh: resets paging and the filter flags, clears the presenter's no-more flag,
     * then reloads home modules and locates again so page 1 of stores is fetched. sortType,
     * areaCode and categoryCodes are left as they are, so the current filter choices survive a
     * refresh.
     */
    private void refreshData() {
        filterState = 0;
        areaFlag = 0;
        serviceFlag = 0;
        pageNo = 1;
        filterType = 0;
        presenter.setNoMore(false);
        presenter.setShowAdvertise(false);
        requestStores();
        startLocating();
    }

    private void addScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerScrollListener(this));
    }

    /**
     * Shows the background hint popup next to the navigation icon, and only when that icon is
     * visible and the presenter says the hint has not been shown yet.
     */
    private void showBgPopup() {
        if (navText.getVisibility() == View.GONE)
            return;
        if (presenter != null && !presenter.isBgPopupShown()) {
            // The PopupWindow is built once and reused on every later call.
            if (bgPopup == null) {
                final View popLayout = LayoutInflater.from(getActivity()).inflate(R.layout.store_bg_pop, null);
                final View close = popLayout.findViewById(R.id.store_pop_close);
                bgPopup = new PopupWindow(popLayout, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
                bgPopup.setTouchable(true);
                bgPopup.setOutsideTouchable(true);
                // Overrides the focusable flag given to the constructor; the last call wins.
                bgPopup.setFocusable(false);
                // A non-null background is needed on older Android versions for outside touches to
                // dismiss a PopupWindow.
                bgPopup.setBackgroundDrawable(new BitmapDrawable());
                close.setOnClickListener(new ClosePopupClickListener(this));
                bgPopup.setTouchInterceptor(new PopupTouchListener(this));
            }
            // Posted so the popup is shown after the anchor view has been attached and laid out.
            navText.post(new ShowPopupRunnable(this));
        }
    }

    private void setupWebView() {
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setDisplayZoomControls(false);
        webView.loadUrl("https://promo.example/aladdin/5c4534b06022e0668d0a8bb5/4225.shtml");
        // A plain WebViewClient keeps clicked links inside this WebView instead of opening an
        // external browser.
        webView.setWebViewClient(new WebViewClient());
    }

    /**
     * Inserts the all-areas option, carrying the current city id, at index 0; a null list is left
     * alone.
     */
    private void addAllAreaOption(List<PopSelectBean> options) {
        if (options != null) {
            options.add(0, new PopSelectBean("全部区域", (int) AppPrefs.getCurrentCity().getId(), 1));
        }
    }

    /**
     * 根据情况显示不同的空数据layout
     */
    protected void updateListState() {
        // Page 1 decides between three views. Example: an empty page with selectedServiceId 0 and
        // area "全部区域" shows the web page. An empty page under any filter keeps the list and shows
        // a single StoreEmptyBean row. A non-empty page replaces storeList. A null page on page 1
        // changes nothing.
        if (pageNo == 1) {
            if (serverStoreList != null && serverStoreList.size() == 0) {
                if (selectedServiceId == 0 && areaSelection.getCurrentName().equals("全部区域")) {
                    webView.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                } else {
                    webView.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                }
                // storeList is cleared along with the adapter, so onItemClick ignores taps on the
                // placeholder row.
                adapter.clear();
                storeList.clear();
                adapter.add(new StoreEmptyBean());
                if (recyclerView != null) recyclerView.post(new EmptyListRunnable(this));
            } else if (serverStoreList != null && serverStoreList.size() > 0) {
                webView.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                storeList.clear();
                appendStoreList();
            }
        } else {
            // Later pages always append to what is already shown.
            appendStoreList();
        }
        // On page 1 the header is removed, so the header count drops to zero and the block at the
        // end rebuilds it through createListHeader; this rebinds the header view fields and their
        // click listeners.
        if (listHeader != null && pageNo == 1) adapter.removeHeader(listHeader);
        // The ad strip stays hidden when the presenter has no ad. Otherwise it follows
        // presenter.isShowAdvertise() and clears advertiseHidden. Example: advertiseHidden true
        // and isShowAdvertise false leads to the else branch, where the strip is hidden and the
        // flag is cleared.
        if (!advertiseHidden && !presenter.isShowAdvertise()) {
            advertiseLayout.setVisibility(View.GONE);
            selectorLine.setVisibility(View.GONE);
        } else {
            if (presenter.isShowAdvertise()) {
                advertiseLayout.setVisibility(View.VISIBLE);
                selectorLine.setVisibility(View.VISIBLE);
            } else {
                advertiseLayout.setVisibility(View.GONE);
                selectorLine.setVisibility(View.GONE);
            }
            advertiseHidden = false;
        }
        if (pageNo == 1 && adapter.getHeaderCount() == 0) {
            createListHeader();
            adapter.addHeader(listHeader);
        }
    }

    /**
     * Screen height minus the status bar, the title header, the tab bar height (only when hosted
     * in a GroupActivity; the local holds that value), the selector bar and the ad strip. Example:
     * 1920 - 60 - 150 - 120 - 100 - 200 = 1290. Measured heights are 0 before layout, so calling
     * this earlier overstates the result.
     */
    protected int getAvailableHeight() {
        int statusBarHeight = getActivity() instanceof GroupActivity ? ((GroupActivity) getActivity()).getTabBarHeight() : 0;
        return ScreenUtils.getScreenHeight(getActivity()) - ScreenUtils.getStatusBarHeight((Context) getActivity())
                - headerLayout.getMeasuredHeight() - statusBarHeight
                - selectorLayout.getMeasuredHeight() - advertiseLayout.getMeasuredHeight();
    }

    /**
     * Every store reload goes through here: the location callback queryLocationSuccess is what
     * sends the store query.
     */
    protected void startLocating() {
        LocationHelper.getInstance(getActivity()).requestLocation(this);
    }

    /**
     * Popup height: the cached listHeight if set, otherwise computed like getAvailableHeight. Here
     * it subtracts only whichever selector bar is visible, the pinned one or the header one, and
     * does not subtract the ad strip.
     */
    protected int getPopupHeight() {
        if (listHeight == 0) {
            int statusBarHeight = getActivity() instanceof GroupActivity ? ((GroupActivity) getActivity()).getTabBarHeight() : 0;
            return ScreenUtils.getScreenHeight(getActivity()) - ScreenUtils.getStatusBarHeight((Context) getActivity())
                    - headerLayout.getMeasuredHeight() - statusBarHeight
                    - (selectorLayout.getVisibility() == View.VISIBLE ? selectorLayout:headerSelectorLayout).getMeasuredHeight();
        } else {
            return listHeight;
        }
    }

    /**
     * Despite the name, this requests home modules (templateType 3 for the current city); the
     * result comes back through onHomeModulesResult, not the store list.
     */
    protected void requestStores() {
        Map<String, Object> params = new HashMap<>();
        params.put("templateType", 3);
        params.put("areaId", AppPrefs.getCurrentCity().getId());
        presenter.requestHomeModules(params, getActivity());
    }

    /** Back to the first page with no filter (the older home does this when the city changed). */
    public void resetState() {
        // Unlike refreshData, this issues no request and leaves the presenter flags alone, so the
        // caller has to start a reload.
        filterState = 0;
        areaFlag = 0;
        serviceFlag = 0;
        pageNo = 1;
        filterType = 0;
    }

    /**
     * Shows the loading indicator and requests categories and tags; the categories result in
     * onServiceCategoriesResult is what triggers the first store load.
     */
    public void initData() {
        LoadingHelper.getInstance().show(getContext());
        presenter.requestCategories(getContext());
        presenter.requestTags(getContext(), "");
        updateSortLabel();
        showBgPopup();
    }

    /**
     * Inflates a standalone copy of the header so the header fields are non-null before the list
     * header is bound. createListHeader's onBindView later replaces these references with the
     * views actually shown in the list.
     */
    protected void bindHeaderView() {
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.store_activity_shop_nearby_header, null);
        nearTopLayout = headerView.findViewById(R.id.layout_near_top);
        categoryRecyclerView = headerView.findViewById(R.id.ll_header_category);
        headerAreaLayout = headerView.findViewById(R.id.ll_area);
        headerServiceLayout = headerView.findViewById(R.id.ll_service);
        headerPromotionLayout = headerView.findViewById(R.id.ll_promotion);
        advertiseContainer = headerView.findViewById(R.id.rl_advertise);
        closeButton = headerView.findViewById(R.id.iv_close_btn);
        headerAreaText = headerView.findViewById(R.id.tv_area);
        headerServiceText = headerView.findViewById(R.id.tv_service);
        headerPromotionText = headerView.findViewById(R.id.tv_promotion);
        areaArrowText = headerView.findViewById(R.id.ictv_area);
        serviceArrowText = headerView.findViewById(R.id.ictv_service);
        promotionArrowText = headerView.findViewById(R.id.ictv_promotion);
        advertiseLayout = headerView.findViewById(R.id.ll_header_advertise);
        headerSelectorLayout = headerView.findViewById(R.id.ll_selector_header);
        selectorLine = headerView.findViewById(R.id.line_selector);
        selectorTopLine = headerView.findViewById(R.id.line_selector_top);
        sliderRecyclerView = headerView.findViewById(R.id.slider);
        bindHeaderClicks();
    }

    protected void hideTopViews() {
        searchViewText.setVisibility(View.GONE);
        backText.setVisibility(View.GONE);
    }

    /**
     * storeList must already exist, because it is added to the adapter here; initFragment creates
     * it first. Tapping the error view runs RetryClickListener.
     */
    protected void setupRecyclerView() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 1));
        adapter = new StoreListAdapter(getActivity());
        adapter.setOnItemClickListener(this);
        adapter.addAll(storeList);
        adapter.setError(R.layout.view_error).setOnClickListener(new RetryClickListener(this));
        recyclerView.setAdapter(adapter);
        addScrollListener();
    }

    /**
     * Each bind writes the bound header's views into the fragment fields, so later visibility and
     * label changes affect the header on screen rather than the standalone copy from
     * bindHeaderView.
     */
    protected void createListHeader() {
        listHeader = new RecyclerArrayAdapter.ItemView() {
            @Override
            public void onBindView(View headerView) {
                nearTopLayout = headerView.findViewById(R.id.layout_near_top);
                advertiseLayout = headerView.findViewById(R.id.ll_header_advertise);
                selectorLine = headerView.findViewById(R.id.line_selector);
                selectorTopLine = headerView.findViewById(R.id.line_selector_top);
                advertiseContainer = headerView.findViewById(R.id.rl_advertise);
                sliderRecyclerView = headerView.findViewById(R.id.slider);
                closeButton = headerView.findViewById(R.id.iv_close_btn);
                headerSelectorLayout = headerView.findViewById(R.id.ll_selector_header);
                headerAreaLayout = headerView.findViewById(R.id.ll_area);
                headerPromotionText = headerView.findViewById(R.id.tv_promotion);
                promotionArrowText = headerView.findViewById(R.id.ictv_promotion);
                headerAreaText = headerView.findViewById(R.id.tv_area);
                areaArrowText = headerView.findViewById(R.id.ictv_area);
                headerPromotionLayout = headerView.findViewById(R.id.ll_promotion);
                headerServiceLayout = headerView.findViewById(R.id.ll_service);
                serviceArrowText = headerView.findViewById(R.id.ictv_service);
                headerServiceText = headerView.findViewById(R.id.tv_service);

                try {
                    categoryRecyclerView = headerView.findViewById(R.id.ll_header_category);
                    // The category list needs a layout manager before onHomeModulesResult gives it
                    // an adapter.
                    categoryRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    // Exceptions while binding the filter clicks are printed and the rest of the
                    // bind continues.
                    bindFilterClick(headerAreaLayout, 1);
                    bindFilterClick(headerServiceLayout, 2);
                    bindFilterClick(headerPromotionLayout, 3);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public View onCreateView(ViewGroup parent) {
                return LayoutInflater.from(getActivity()).inflate(R.layout.store_activity_shop_nearby_header,
                        parent, false);

            }
        };

    }

    /**
     * The order matters. The presenter must exist before anything uses it, storeList before
     * setupRecyclerView adds it to the adapter, and areaSelection before updateListState reads its
     * name. initData comes last because it starts loading.
     */
    public void initFragment() {
        areaCode = AppPrefs.getCurrentCity().getId();
        presenter = new StoreServicePresenter2(this, TAG);
        refreshLayout.setPtrHandler(this);
        storeList = new ArrayList<>();
        areaSelection = new PopSelectBean("全部区域", (int) AppPrefs.getCurrentCity().getId(), 1);
        hideTopViews();
        setupRecyclerView();
        initData();
    }

    /**
     * Handles a scroll. An open filter popup is closed, its arrows reset, and nothing else
     * happens. Otherwise the header's on-screen top is compared with the bottom of the title bar.
     * Below that line, a short first page hides the ad strip and the pinned selector, and a longer
     * list posts ScrollRunnable. At or above the line, the pending filter popup is reopened.
     */
    protected void handleScrollState() {
        if (filterPopup != null && filterPopup.isShowing()) {
            areaArrowText.setText(getString(R.string.xiajiantou));
            serviceArrowText.setText(getString(R.string.xiajiantou));
            promotionArrowText.setText(getString(R.string.xiajiantou));
            filterPopup.close();
            return;
        }

        int[] location = new int[2];
        nearTopLayout.getLocationInWindow(location);
        if (location[1] > headerLayout.getMeasuredHeight() + ScreenUtils.getStatusBarHeight((Context) getActivity())) {
            if (recyclerView
                .getLayoutManager().getItemCount() - 2 < 6 && pageNo == 1) {
                advertiseHidden = true;
                advertiseLayout.setVisibility(View.GONE);
                selectorLine.setVisibility(View.GONE);
                selectorLayout.setVisibility(View.GONE);
                if (pendingHeaderRefresh) {
                    if (recyclerView != null) { recyclerView.post(new PendingHeaderRunnable(this)); }
                }
            } else {
                if (recyclerView != null) { recyclerView.post(new ScrollRunnable(this)); }
            }
        } else {
            pendingHeaderRefresh = false;
            reopenFilterPopup();
        }
    }

    protected void bindHeaderClicks() {
        bindFilterClick(areaLayout, 1);
        bindFilterClick(serviceLayout, 2);
        bindFilterClick(promotionLayout, 3);
        bindFilterClick(headerAreaLayout, 1);
        bindFilterClick(headerServiceLayout, 2);
        bindFilterClick(headerPromotionLayout, 3);
    }

    /**
     * Despite its name, this renders results. It does nothing until the presenter reports both
     * home modules and stores loaded, then ends the refresh, updates the list, writes the label of
     * the filter last opened and dismisses loading. It is synchronized on the fragment because
     * both result callbacks call it.
     */
    protected synchronized void showPopup() {
        if (presenter.isModuleLoaded()) {
            if (presenter.isStoreLoaded()) {
                stopRefresh();
                updateListState();
                if (filterType == 1) {
                    if (areaSelection != null && areaSelection != null) {
                        setLabelText(areaText, headerAreaText, areaSelection.getCurrentName());
                    }
                } else if (filterType == 3) {
                    if (sortSelection != null) {
                        setLabelText(promotionText, headerPromotionText, sortSelection.getCurrentName());
                    }
                } else if (filterType == 2) {
                    if (serviceSelection != null && serviceSelection
                        .getCategory() == 2) {
                        // Choosing "全部" inside a parent service shows the parent's name on the
                        // label instead.
                        if ("全部".equals(serviceSelection.getCurrentName())) {
                            setLabelText(serviceText, headerServiceText, selectedServiceName);
                        } else if (serviceSelection != null) {
                            setLabelText(serviceText, headerServiceText, serviceSelection.getCurrentName());
                        }
                    }
                }
                LoadingHelper.getInstance().dismiss();
            }
        }
    }

    /**
     * Anchors the filter popup under the pinned selector when it is visible, otherwise under the
     * header's selector.
     */
    protected void showPopup2() {
        if (selectorLayout != null && selectorLayout.getVisibility() == View.VISIBLE) {
            filterPopup.showBelow(selectorLayout);
        } else {
            filterPopup.showBelow(headerSelectorLayout);
        }
    }

    /**
     * When reloadFilter is set, the already open popup is reset and refilled with the parent and
     * child items and then refreshed in place. Otherwise a new popup is built and shown. Either
     * way, the current service label marks the selected entry.
     */
    protected void showServiceFilter(ArrayList<PopSelectBean> items, ArrayList<PopSelectBean> moreItems) {
        if (reloadFilter) {
            if (filterPopup != null) {
                filterPopup.reset();
                filterPopup.setParentItems(items, serviceText.getText().toString());
                filterPopup.setItems(moreItems, serviceText.getText().toString(), getPopupHeight(), reloadFilter);
                filterPopup.setCategoryCodes(categoryCodes);
            }
            filterPopup.refresh();
            reloadFilter = false;
        } else {
            filterPopup = new FilterPopup(getContext());
            filterPopup.setListener(this);
            filterPopup.reset();
            filterPopup.setParentItems(items, serviceText.getText().toString());
            filterPopup.setItems(moreItems, serviceText.getText().toString(), getPopupHeight());
            filterPopup.setCategoryCodes(categoryCodes);
            showPopup2();
        }
    }

    @Override
    public boolean checkCanDoDownRefresh(PtrFrameLayout frame, View content, View header) {
        // Checks the RecyclerView rather than the content view passed in, so pull-down starts only
        // when the list is at its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
    }

    @Override
    public boolean checkCanDoUpLoad(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledUp(frame, content, header);
    }

    /**
     * Called when the filter popup closes. It restores an ad strip that scrolling hid, when the
     * presenter still wants it shown, clears the pending header refresh and resets all three
     * arrows to the down icon.
     */
    @Override
    public void dismiss() {
        if (advertiseHidden && advertiseLayout.getVisibility() == View.GONE && presenter.isShowAdvertise()) {
            advertiseLayout.setVisibility(View.VISIBLE);
            selectorLine.setVisibility(View.VISIBLE);
            advertiseHidden = false;
        }
        pendingHeaderRefresh = false;
        areaArrowText.setText(getString(R.string.xiajiantou));
        serviceArrowText.setText(getString(R.string.xiajiantou));
        promotionArrowText.setText(getString(R.string.xiajiantou));
    }

    @Override
    public void onAreasLoaded(List<AreaBean> areas) {
        // The list of areas is not used; both area labels are reset to "全部区域".
        if (areaText != null) {
            areaText.setText("全部区域");
        }
        if (headerAreaText != null) {
            headerAreaText.setText("全部区域");
        }
    }

    @Override
    public void onServiceCategoriesResult(List<CommentGoodTypeNew> categories) {
        // Both service labels take the first category's name. On page 1 this starts home modules
        // and location, so a null or empty category list means no stores are loaded from here.
        if (categories != null && categories.size() != 0) {
            serviceText.setText(categories.get(0).getCategoryName());
            headerServiceText.setText(categories.get(0).getCategoryName());
            if (pageNo == 1) {
                requestStores();
                startLocating();
            }
        }
    }

    /**
     * Rebuilds the sort options each time. The price option is added only when categoryCodes
     * equals an entry of sortCodes. Example: categoryCodes "ACABAC" gives three options, while ""
     * gives two. filterType 3 routes the next CategorySelectEvent to the sort branch.
     */
    protected void showSortPopup() {
        sortOptions = new ArrayList<>();
        sortOptions.add(new PopSelectBean("默认排序"));
        sortOptions.add(new PopSelectBean("好评优先"));
        for (String code : sortCodes) {
            if (!TextUtils.isEmpty(categoryCodes)) {
                if (categoryCodes.equals(code)) {
                    sortOptions.add(new PopSelectBean("价格优先"));
                    break;
                }
            }
        }
        filterType = 3;
        filterPopup = new FilterPopup(getContext());
        filterPopup.setListener(this);
        filterPopup.reset();
        filterPopup.setItems(sortOptions, promotionText.getText().toString(), getPopupHeight());
        showPopup2();
    }

    protected void updateSortLabel() {
        if (sortType == 0) {
            setLabelText(promotionText, headerPromotionText, "默认排序");
        } else if (sortType == 1) {
            setLabelText(promotionText, headerPromotionText, "默认排序");
        } else if (sortType == 2) {
            setLabelText(promotionText, headerPromotionText, "好评优先");
        } else if (sortType == 3) {
            setLabelText(promotionText, headerPromotionText, "价格优先");
        }
    }

    @Override
    public String getFragmentName() {
        return NearStoreFragment_V2.class.getName();
    }

    /**
     * Ends both the pull-down refresh and the pull-up load animation.
     */
    @Override
    public void stopRefresh() {
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
            refreshLayout.loadComplete();
        }
    }

    /**
     * Appends the current page to storeList and refills the adapter from it, so adapter rows and
     * storeList stay in the same order for onItemClick.
     */
    protected void appendStoreList() {
        storeList.addAll(serverStoreList);
        adapter.clear();
        adapter.addAll(storeList);
    }

    @Override
    public void onHomeModulesResult(List<HomeModule> modules) {
        // No modules, or a first module without elements, hides the ad strip. Otherwise the
        // category list is filled through the adapter supplied by the module registered as
        // "IGuideModule".
        if (modules == null || modules.size() == 0 || modules.get(0).getElementList() == null || modules.get(0)
                .getElementList().size() < 1) {
            advertiseLayout.setVisibility(View.GONE);
            selectorLine.setVisibility(View.GONE);
        } else {
            selectorLine.setVisibility(View.VISIBLE);
            advertiseLayout.setVisibility(View.VISIBLE);
            categoryRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            SearchModule guideModule = (SearchModule) ModuleRegistry.getInstance().get("IGuideModule");
            guideAdapter = guideModule.createAdapter(getActivity(), TAG);
            categoryRecyclerView.setAdapter(guideAdapter);
            guideAdapter.clear();
            guideAdapter.addAll(modules);
        }
        // Called on both paths; it renders only if stores have also arrived.
        showPopup();
    }

    @Override
    public void showAreaFilter(List<PopSelectBean> options) {
        if (options == null || options.size() == 0) {
            addAllAreaOption(options);
        }
        if (options != null && options.get(0) != null) {
            if (!options.get(0).getCurrentName().contains("全部区域")) {
                addAllAreaOption(options);
            }
        }

        // Set before the popup opens, so the selection event is handled as an area choice.
        filterType = 1;
        filterPopup = new FilterPopup(getContext());
        filterPopup.setListener(this);
        filterPopup.reset();
        filterPopup.setItems(options, areaText.getText().toString(), getPopupHeight());
        showPopup2();
    }

    @Override
    public void restoreAdvertise() {
        if (advertiseHidden) {
            if (presenter.isShowAdvertise()){
                advertiseLayout.setVisibility(View.VISIBLE);
                selectorLine.setVisibility(View.VISIBLE);
                advertiseHidden = false;
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBus.getDefault().register(this);
        bindHeaderView();
        initFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.store_fragment_near_store_v2, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onDestroy() {
        LocationHelper.getInstance(getActivity()).stopLocating();
        ((NetworkModule) ModuleRegistry.getInstance().get("INetworkModule")).cancelRequest(TAG);
        EventBus.getDefault().unregister(this);
        instance = null;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        if (bgPopup != null && bgPopup.isShowing()) {
            bgPopup.dismiss();
        }
        ((NetworkModule) ModuleRegistry.getInstance().get("INetworkModule")).cancelRequest(TAG);
        super.onDestroyView();
    }

    /**
     * Receives the item picked in a filter popup and routes it by filterType, which was set when
     * that popup opened. An area pick sets areaType and areaCode, and a sort pick sets sortType
     * from the label. A service pick either picks a child code or, for a parent, requests its
     * children and returns early unless the id is "0". Every path that reaches the end shows
     * loading and locates again, reloading page 1.
     */
    public void onEvent(CategorySelectEvent event) {
        if (event == null || event.item == null) {
            return;
        }
        // Paging is reset before branching, so the early return for a parent service still leaves
        // pageNo at 1.
        pageNo = 1;
        presenter.setNoMore(false);
        if (filterType == 1) {
            areaArrowText.setText(getResources().getString(R.string.xiajiantou));
            filterPopup.close();
            areaSelection = event.item;
            if (areaSelection.getCurrentName().equals("全部区域")) {
                areaType = 2;
                areaCode = AppPrefs.getCurrentCity().getId();
            } else {
                areaType = 3;
                areaCode = areaSelection.getCurrentServiceId();
            }

        } else if (filterType == 3) {
            promotionArrowText.setText(getResources().getString(R.string.xiajiantou));
            filterPopup.close();
            sortSelection = event.item;
            switch (sortSelection.getCurrentName()) {
                case "默认排序":
                    sortType = 1;
                    break;
                case "好评优先":
                    sortType = 2;
                    break;
                case "价格优先":
                    sortType = 3;
                    break;
            }
        } else if (filterType == 2) {
            serviceArrowText.setText(getResources().getString(R.string.xiajiantou));
            serviceSelection = event.item;
            // Index 2 means the pick came from the child list, which closes the popup and applies
            // the child's codes.
            if (serviceSelection.getCurrentIndex() == 2) {
                filterPopup.close();
                categoryCodes = presenter.getCategoryCodes(selectedServiceId, serviceSelection);
                newServiceCode = serviceSelection.getNewServiceCode();
                filterPopup.setCategoryCodes(categoryCodes);
                // Example: categoryCodes "" is not in sortCodes, so a label containing "价格" falls
                // back to the default sort label and sortType 1.
                if (!Arrays.asList(sortCodes).contains(categoryCodes)) {
                    if (promotionText.getText().toString().contains("价格")) {
                        setLabelText(promotionText, headerPromotionText, "默认排序");
                        sortType = 1;
                    }
                }
            } else {
                // The item id must be numeric; parseInt throws NumberFormatException otherwise.
                selectedServiceId = Integer.parseInt(serviceSelection.getCurrentId());
                selectedServiceName = serviceSelection.getCurrentName();
                // Makes the coming service-options result refill the open popup with this parent's
                // children.
                reloadFilter = true;
                presenter.requestServices(selectedServiceId);
                if (!serviceSelection.getCurrentId().equals("0")) {
                    return;
                } else {
                    filterPopup.close();
                    categoryCodes = "";
                    newServiceCode = "";
                }
            }
        }

        LoadingHelper.getInstance().show(getContext());
        startLocating();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            showBgPopup();
            if (webView.getVisibility() == View.VISIBLE) {
                refreshLayout.autoRefresh();
            }
        } else {
            if (bgPopup != null && bgPopup.isShowing()) {
                bgPopup.dismiss();
            }
            if (filterPopup != null && filterPopup.isShowing()) {
                filterPopup.dismiss();
            }
        }
    }

    @Override
    public void onItemClick(int position) {
        if (storeList != null && !storeList.isEmpty()) {
            NewStoreListBean store = storeList.get(position);
            ((StoreModule) ModuleRegistry.getInstance().get("IStoreModule")).openStoreDetail(getContext(), store, newServiceCode, "");
        }
    }

    @Override
    public void onLoadBegin(PtrFrameLayout frame) {
        if (presenter.isNoMore()) {
            ToastUtils.showNoMore(getActivity(), refreshLayout);
            adapter.stopMore();
        } else {
            pageNo++;
            startLocating();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        refreshData();
    }

    @Override
    public void onResume() {
        super.onResume();
        int[] location = new int[2];
        nearTopLayout.getLocationInWindow(location);
        if (location[1] < headerLayout.getMeasuredHeight() + ScreenUtils.getStatusBarHeight((Context) getActivity())) {
            selectorLayout.setVisibility(View.VISIBLE);
        } else {
            selectorLayout.setVisibility(View.GONE);
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onServiceFailed() {
        ToastUtils.show(getActivity(), "获取服务失败");
    }

    @Override
    public void queryLocationSuccess(Location location) {
        Log.d("test", "get location success" + location.getLongitude() + ":" + location.getLatitude());
        loadNearbyStores(location);
    }

    @Override
    public void hideLoading() {
        LoadingHelper.getInstance().dismiss();
    }

    /**
     * Opens the filter recorded in pendingFilterType. Areas and services are requested through the
     * presenter, and the sort popup opens directly. A null arrow view means the header is not
     * bound, so nothing happens.
     */
    protected void reopenFilterPopup() {
        if (pendingFilterType == 1) {
            if (areaArrowText != null) {
                presenter.requestAreas();
            }
        } else if (pendingFilterType == 2) {
            if (serviceArrowText != null) {
                presenter.requestServices(selectedServiceId);
            }
        } else if (pendingFilterType == 3) {
            if (promotionArrowText != null) {
                showSortPopup();
            }
        }
    }

    @Override
    public void showAllAreas() {
        if (areaText != null) {
            areaText.setText("全部区域");
        }
        if (headerAreaText != null) {
            headerAreaText.setText("全部区域");
        }
    }

    @Override
    public void hideAdvertise() {
        advertiseLayout.setVisibility(View.GONE);
        selectorLine.setVisibility(View.GONE);
    }

    @Override
    public void onStoresResult(List<NewStoreListBean> list) {
        serverStoreList = list;
        showPopup();
    }

    @Override
    public void onServiceOptionsResult(ArrayList<PopSelectBean> items, ArrayList<PopSelectBean> moreItems) {
        // Both lists are required; if either is null, the service popup is not opened or
        // refreshed.
        if (items == null || moreItems == null) return;
        filterType = 2;
        showServiceFilter(items, moreItems);
    }

    /**
     * Type 1 is area, 2 service and 3 sort. A null layout, such as a header view not bound yet,
     * throws inside the try, and the exception is printed instead of propagating.
     */
    protected void bindFilterClick(LinearLayout layout, int i) {
        final int type = i;
        try {
            layout.setOnClickListener(new FilterClickListener(this,type));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callers pass the pinned label first and the header label second; either one may be null and
     * is then skipped.
     */
    private void setLabelText(TextView headerTextView, TextView listTextView, String text) {
        if (headerTextView != null) {
            headerTextView.setText(text);
        }
        if (listTextView != null) {
            listTextView.setText(text);
        }
    }

    /**
     * A null location sends nothing. Example query: pageNo "2", pageSize from
     * AppConstants.PAGE_SIZE, sortType "1", areaType "2", areaCode of the city, and categoryCodes
     * "" when no service is chosen. Every value except categoryCodes is converted to a string
     * first.
     */
    public void loadNearbyStores(Location location) {
        if (location == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("longitude", String.valueOf(location.getLongitude()));
        params.put("latitude", String.valueOf(location.getLatitude()));
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(AppConstants.PAGE_SIZE));
        params.put("sortType", String.valueOf(sortType));
        params.put("areaType", String.valueOf(areaType));
        params.put("areaCode", String.valueOf(areaCode));
        params.put("categoryCodes", categoryCodes);
        presenter.requestNearStores(params, getContext(), ApiUrls.NEAR_STORE_LIST);
    }

    @Override
    public void onAdvertiseResult(TwlResponse<List<AdvertiseBean>> response) {

    }

    @Override
    public void onStoreListResult(List<StoreBean_V2> stores) {

    }

    @Override
    public void httpGetData() {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onStoreTagsResult(List<CommentGoodTypeNew> storeTags) {
    }
}
