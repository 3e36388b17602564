/*
 * Shows a paged list of nearby stores that can be filtered by area, service category and sort
 * order, with pull-to-refresh and load-more. Every refresh, page load or filter change calls
 * requestLocation; LocationHelper answers in queryLocationSuccess, requestStoreList builds the
 * query map, and the presenter returns the page through onStoreListLoaded. refreshUi then merges
 * the page into storeList and the adapter through updateListState. Filter picks arrive as EventBus
 * CategorySelectEvents, and filterType records which popup (1 area, 2 service, 3 sort) they belong
 * to. Views must be found in onCreateView before onActivityCreated builds the header and
 * presenter, and the category callback starts the first store request.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.evvatro.map.Location;
import com.evvatro.map.LocationHelper;
import com.evvatro.ptr.PtrFrameLayout;
import com.evvatro.ptr.handler.PtrDefaultHandler;
import com.evvatro.ptr.handler.PtrHandler;
import com.lordera.qichechaoren.framework.activity.GroupActivity;
import com.lordera.qichechaoren.framework.base.BaseFragment;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.framework.tags.AppConstants;
import com.lordera.qichechaoren.framework.entity.AdvertiseBean;
import com.lordera.qichechaoren.framework.entity.AreaBean;
import com.lordera.qichechaoren.framework.module.app.IAppModule;
import com.lordera.qichechaoren.framework.entity.CommentGoodTypeNew;
import com.lordera.qichechaoren.framework.entity.StoreBean_V2;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.jump.HomeModule;
import com.lordera.qichechaoren.framework.entity.new_store.NewStoreListBean;
import com.lordera.qichechaoren.framework.module.app.IAppModule;
import com.lordera.qichechaoren.framework.module.search.SearchModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.network.NetworkModule;
import com.lordera.qichechaoren.framework.util.CommonUtil;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.framework.util.LoadingHelper;
import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.store.R;
import com.lordera.qichechaoren.store.core.event.CategorySelectEvent;
import com.lordera.qichechaoren.store.base.presenter.StorePresenter;
import com.lordera.qichechaoren.store.base.presenter.StorePresenterImpl;
import com.lordera.qichechaoren.store.base.view.adapter.StoreListAdapter;
import com.lordera.qichechaoren.store.store.bean.PopSelectBean;
import com.lordera.qichechaoren.store.store.bean.StoreEmptyBean;
import com.lordera.qichechaoren.store.store.ui.view.FilterPopup;
import com.lordera.qichechaoren.store.base.view.StoreListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * Acts as its own pull-to-refresh handler, presenter view, popup listener, location callback and
 * item click listener, so each network, location and UI callback comes back into these fields.
 */
public class StoreListBaseFragment extends BaseFragment
        implements PtrHandler, StoreListView,
        FilterPopup.PopupListener, LocationHelper.LocationCallback, RecyclerArrayAdapter.OnItemClickListener {
    /**
     * Used as the presenter tag, the guide adapter tag and the key for cancelling this screen's
     * network requests in onDestroy and onDestroyView.
     */
    protected static final String TAG = AppConstants.NEAR_STORE;
    /**
     * Page index starting at 1. Refresh and every filter pick reset it to 1, and onLoadBegin
     * increments it; page 1 replaces the list while higher pages append to it.
     */
    public int pageNum = 1;
    /**
     * Sort mode 0 to 3, matching the four labels in updateSortLabel, and sent unchanged as the
     * sortType request parameter.
     */
    protected int sortType = 0;
    /**
     * 2 means the whole current city (areaId is the city id); 3 means one district chosen in the
     * area popup (areaId is that district's id).
     */
    public int areaType = 2;
    protected int filterFlag = 0;
    protected int serviceId = 0;
    /**
     * Name of the last first-level service pick, shown on the service label when the second-level
     * pick is the "all" entry.
     */
    protected String serviceName = "";
    /**
     * Second-level service id sent as categoryCode. It also decides whether the price sort option
     * is offered, because it is compared with sortCodes.
     */
    protected String categoryCode = "";
    protected String newCategoryCode = "";
    protected StorePresenter storePresenter;
    /**
     * All stores loaded so far across pages. onItemClick indexes into it, so its order must match
     * the adapter's data.
     */
    protected List<StoreBean_V2> storeList;
    protected StoreListAdapter listAdapter;
    /**
     * Selector that reloadCurrentTab reopens: 1 area, 2 service, 3 sort.
     */
    protected int selectedTab;
    /**
     * Popup whose selection is expected next: 1 area, 2 service, 3 sort, and 0 after a pull
     * refresh. Both onEvent and refreshUi branch on it.
     */
    protected int filterType;
    protected long areaId;
    int cacheCount = 0;
    ArrayList<PopSelectBean> sortList;
    /**
     * Latest page returned by the presenter, held until updateListState merges it. It stays null
     * until the first response arrives.
     */
    List pendingStores;
    TextView promotionArrowText;
    LinearLayout areaLayout;
    RelativeLayout advertiseRootLayout;
    TextView promotionText;
    TextView serviceArrowText;
    PtrFrameLayout refreshView;
    RecyclerView recyclerView;
    LinearLayout selectorLayout;
    TextView backView;
    RelativeLayout nearTopLayout;
    TextView serviceText;
    TextView areaText;
    LinearLayout selectorHeaderLayout;
    TextView titleText;
    TextView areaArrowText;
    TextView promotionTextTop;
    PopupWindow bgPopup;
    TextView navigationText;
    RecyclerView sliderRecyclerView;
    TextView searchText;
    LinearLayout advertiseLayout;
    LinearLayout serviceLayout;
    TextView areaTextTop;
    LinearLayout areaLayoutTop;
    LinearLayout promotionLayout;
    ImageView closeButton;
    TextView searchViewText;
    TextView serviceTextTop;
    View topLineView;
    LinearLayout promotionLayoutTop;
    RelativeLayout titleBar;
    /**
     * Header item of the store adapter. It is removed and re-created on every first-page load so
     * that it stays the single header.
     */
    public RecyclerArrayAdapter.ItemView headerView;
    private RecyclerArrayAdapter guideAdapter;
    LinearLayout serviceLayoutTop;
    static NearStoreFragment_V2 instance;
    FilterPopup selectPopup;
    View selectorLineView;
    /**
     * Current selections of the three popups. refreshUi reads their names to relabel the selector
     * bars after a load.
     */
    protected PopSelectBean areaSelect;
    public PopSelectBean serviceSelect;
    protected PopSelectBean sortSelect;
    int filterCount = 0;
    int sortCount = 0;
    protected long cardId;
    RecyclerView categoryRecyclerView;
    /**
     * Set after a first-level service pick so that the next onFilterDataLoaded refills the open
     * popup instead of opening a new one; showServicePopup clears it.
     */
    protected boolean servicePending = false;
    protected boolean needsRefresh = false;
    /**
     * True while the advertise area and selector line are hidden because the first page is short.
     * Several paths restore them and clear it when the presenter says ads should show.
     */
    protected boolean headerHidden = false;
    View nearHeaderView;
    /**
     * When non-zero, getAvailableHeight returns it instead of measuring the screen.
     */
    protected int fixedHeight;
    /**
     * Category codes for which the sort popup adds the price option. Choosing a category outside
     * this set resets an active price sort to the default.
     */
    private String[] sortCodes = {"ACABAE", "ACABAC", "ACABAD", "ACABAB"};
    private int sortCodeIndex = 0;



    /**
     * Finds the title bar, the pinned selector bar and the list in the fragment layout. The *Top
     * selector views here are the pinned copies; initNearHeader finds the copies inside the list
     * header. This must run before any other method, because they all dereference these fields.
     */
    private void initViews(View view) {
        searchText = (TextView) view.findViewById(R.id.iv_search);
        navigationText = (TextView) view.findViewById(R.id.iftv_daohang);
        backView = (TextView) view.findViewById(R.id.iv_back);
        titleText = (TextView) view.findViewById(R.id.tv_title);
        searchViewText = (TextView) view.findViewById(R.id.iv_search_view);
        selectorLayout = (LinearLayout) view.findViewById(R.id.ll_selector);
        titleBar = (RelativeLayout) view.findViewById(R.id.rl_header);
        promotionTextTop = (TextView) view.findViewById(R.id.tv_promotion);
        serviceTextTop = (TextView) view.findViewById(R.id.tv_service);
        areaTextTop = (TextView) view.findViewById(R.id.tv_area);
        promotionLayoutTop = (LinearLayout) view.findViewById(R.id.ll_promotion);
        serviceLayoutTop = (LinearLayout) view.findViewById(R.id.ll_service);
        areaLayoutTop = (LinearLayout) view.findViewById(R.id.ll_area);
        recyclerView = (RecyclerView) view.findViewById(R.id.mRecyclerView);
        refreshView = (PtrFrameLayout) view.findViewById(R.id.mPullRefreshView);
    }

    private void bindHeaderClicks() {
        searchViewText.setOnClickListener(new SearchClickListener(this));
        navigationText.setOnClickListener(new NavigationClickListener(this));
    }

    private void addScrollListener() {
        recyclerView.addOnScrollListener(new ListScrollListener(this));
    }

    /**
     * Returns early when the navigation button is gone, the presenter is missing or it reports the
     * guide as already shown. The popup is built once and reused on later calls.
     */
    private void showBgPopupIfNeeded() {
        if (navigationText.getVisibility() == View.GONE) {
            return;
        }
        if (storePresenter == null || storePresenter.isGuideShown()) {
            return;
        }
        if (bgPopup == null) {
            View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.store_bg_pop, null);
            View closeBtn = contentView.findViewById(R.id.store_pop_close);
            bgPopup = new PopupWindow(contentView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
            bgPopup.setTouchable(true);
            bgPopup.setOutsideTouchable(true);
            bgPopup.setFocusable(false);
            // A PopupWindow needs a background drawable for outside touches to dismiss it on older
            // Android versions, so an empty BitmapDrawable is set.
            bgPopup.setBackgroundDrawable(new BitmapDrawable());
            closeBtn.setOnClickListener(new PhoneDialogClickListener(this));
            bgPopup.setTouchInterceptor(new TitlePhotoTarget(this));
        }
        // Showing is posted to the navigation view so it runs after that view is laid out and
        // attached, since a popup needs a valid anchor window.
        navigationText.post(new BackClickListener(this));
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Puts an all-areas option at the head of the list, carrying the current city id and category
     * 1. onEvent treats that name as city-wide. A null list is left untouched.
     */
    private void addAllAreaOption(List<PopSelectBean> areaOptions) {
        if (areaOptions != null) {
            areaOptions.add(0, new PopSelectBean("全部区域", (int) AppPrefs.getCurrentCity().getId(), 1));
        }
    }

    /**
     * On page 1, an empty result clears everything and shows a single StoreEmptyBean placeholder,
     * and a non-empty result replaces storeList. Later pages always append. If pendingStores is
     * null on page 1, the list is left as it was.
     */
    protected void updateListState() {
        if (pageNum == 1) {
            if (pendingStores != null && pendingStores.size() == 0) {
                listAdapter.clear();
                storeList.clear();
                listAdapter.add(new StoreEmptyBean());
                if (recyclerView != null) {
                    recyclerView.post(new EmptyListRunnable(this));
                }
            } else if (pendingStores != null && pendingStores.size() > 0) {
                storeList.clear();
                appendStores();
            }
        } else {
            appendStores();
        }
        if (headerView != null && pageNum == 1) {
            listAdapter.removeHeader(headerView);
        }
        // Shows the advertise area only when the presenter allows it, and clears headerHidden on
        // either branch. With no hidden flag and ads off, the area stays gone.
        if (headerHidden || storePresenter.isShowAdvertise()) {
            if (storePresenter.isShowAdvertise()) {
                advertiseLayout.setVisibility(View.VISIBLE);
                selectorLineView.setVisibility(View.VISIBLE);
            } else {
                advertiseLayout.setVisibility(View.GONE);
                selectorLineView.setVisibility(View.GONE);
            }
            headerHidden = false;
        } else {
            advertiseLayout.setVisibility(View.GONE);
            selectorLineView.setVisibility(View.GONE);
        }
        // Paired with the removal above. On page 1 the old header is dropped and a new one
        // created, so each first-page load ends with exactly one header at the top.
        if (pageNum == 1 && listAdapter.getHeaderCount() == 0) {
            createHeader();
            listAdapter.addHeader(headerView);
        }

    }

    /**
     * Free height for the list: screen minus status bar, title bar, the tab bar when hosted in a
     * GroupActivity, the selector bar and the advertise area. It uses measured heights, so the
     * result is only meaningful after layout.
     */
    protected int calculateListHeight() {
        int groupHeight = 0;
        if (getActivity() instanceof GroupActivity) {
            groupHeight = ((GroupActivity) getActivity()).getTabBarHeight();
        }
        return ScreenUtils.getScreenHeight(getActivity()) - ScreenUtils.getStatusBarHeight((Context) getActivity()) - titleBar.getMeasuredHeight()
                - groupHeight - selectorLayout.getMeasuredHeight() - advertiseLayout.getMeasuredHeight();
    }

    protected void requestLocation() {
        LocationHelper.getInstance(getActivity()).requestLocation(this);
    }

    /**
     * Height given to filter popups, measured against whichever selector bar is showing (pinned or
     * in the header). Example: screen 1920, status 60, title 120, tab bar 100, selector 90 gives
     * 1550.
     */
    protected int getAvailableHeight() {
        if (fixedHeight != 0) {
            return fixedHeight;
        }
        int groupHeight = 0;
        if (getActivity() instanceof GroupActivity) {
            groupHeight = ((GroupActivity) getActivity()).getTabBarHeight();
        }

        return ScreenUtils.getScreenHeight(getActivity()) - ScreenUtils.getStatusBarHeight((Context) getActivity()) - titleBar.getMeasuredHeight()
                - groupHeight - (selectorLayout.getVisibility() == View.VISIBLE ? selectorLayout : selectorHeaderLayout).getMeasuredHeight();
    }

    /**
     * Shows the loading indicator, which refreshUi or dismissLoading later hides, and asks for ads
     * and categories. onCategoriesLoaded then starts the first location-based store request.
     */
    public void initData() {
        LoadingHelper.getInstance().show(getContext());
        storePresenter.loadAdvertise(getContext());
        storePresenter.loadCategories(getContext(), "");
        updateSortLabel();
        showBgPopupIfNeeded();
    }

    /**
     * Inflates the list header and finds the header copies of the three selectors, the advertise
     * area and its lines. It must run before initPresenterAndData, because later callbacks touch
     * advertiseLayout and selectorLineView.
     */
    protected void initNearHeader() {
        nearHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.store_activity_shop_nearby_header, null);
        nearTopLayout = (RelativeLayout) nearHeaderView.findViewById(R.id.layout_near_top);
        categoryRecyclerView = (RecyclerView) nearHeaderView.findViewById(R.id.ll_header_category);
        areaLayout = (LinearLayout) nearHeaderView.findViewById(R.id.ll_area);
        serviceLayout = (LinearLayout) nearHeaderView.findViewById(R.id.ll_service);
        promotionLayout = (LinearLayout) nearHeaderView.findViewById(R.id.ll_promotion);
        advertiseRootLayout = (RelativeLayout) nearHeaderView.findViewById(R.id.rl_advertise);
        closeButton = (ImageView) nearHeaderView.findViewById(R.id.iv_close_btn);
        areaText = (TextView) nearHeaderView.findViewById(R.id.tv_area);
        serviceText = (TextView) nearHeaderView.findViewById(R.id.tv_service);
        promotionText = (TextView) nearHeaderView.findViewById(R.id.tv_promotion);
        areaArrowText = (TextView) nearHeaderView.findViewById(R.id.ictv_area);
        serviceArrowText = (TextView) nearHeaderView.findViewById(R.id.ictv_service);
        promotionArrowText = (TextView) nearHeaderView.findViewById(R.id.ictv_promotion);
        advertiseLayout = (LinearLayout) nearHeaderView.findViewById(R.id.ll_header_advertise);
        selectorHeaderLayout = (LinearLayout) nearHeaderView.findViewById(R.id.ll_selector_header);
        selectorLineView = nearHeaderView.findViewById(R.id.line_selector);
        topLineView = nearHeaderView.findViewById(R.id.line_selector_top);
        sliderRecyclerView = (RecyclerView) nearHeaderView.findViewById(R.id.slider);
        bindHeaderSelectors();
    }

    protected void showSearchBar() {
        searchViewText.setVisibility(View.VISIBLE);
        backView.setVisibility(View.GONE);
    }

    /**
     * storeList must already exist, because the new adapter is filled from it. Scroll and header
     * click listeners are attached here, after the adapter is set.
     */
    protected void initRecycler() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager layout = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layout);
        listAdapter = new StoreListAdapter(getActivity());
        listAdapter.setOnItemClickListener(this);
        listAdapter.addAll(storeList);
        listAdapter.setError(R.layout.view_error).setOnClickListener(new CloseClickListener(this));
        recyclerView.setAdapter(listAdapter);
        addScrollListener();
        bindHeaderClicks();
    }


    /**
     * Only builds the object; updateListState adds it to the adapter.
     */
    protected void createHeader() {
        headerView = new ServiceScrollListener(this);
    }

    /**
     * Order matters: storeList is created before initRecycler fills the adapter from it, and the
     * presenter is created before initData uses it. areaId and areaSelect start at the whole
     * current city.
     */
    public void initPresenterAndData() {
        areaId = AppPrefs.getCurrentCity().getId();
        storePresenter = new StorePresenterImpl(this, TAG);
        refreshView.setPtrHandler(this);
        storeList = new ArrayList();
        areaSelect = new PopSelectBean("全部区域", (int) AppPrefs.getCurrentCity().getId(), 1);
        showSearchBar();
        initRecycler();
        initData();
    }

    /**
     * Writes the label for sortType 0 to 3 on both selector copies. Any other value leaves the
     * labels unchanged.
     */
    protected void updateSortLabel() {
        if (sortType == 0) {
            setTextOnBoth(promotionTextTop, promotionText, "默认排序");
        } else if (sortType == 1) {
            setTextOnBoth(promotionTextTop, promotionText, "距离优先");
        } else if (sortType == 2) {
            setTextOnBoth(promotionTextTop, promotionText, "好评优先");
        } else if (sortType == 3) {
            setTextOnBoth(promotionTextTop, promotionText, "价格优先");
        }
    }

    /**
     * Appends the pending page, then scans the whole list for the first store whose operating
     * status is 0 and tags it 10. Example: statuses [1, 1, 0, 0] tag only index 2, and later pages
     * keep finding that same item first, so one store carries the tag. The adapter is then cleared
     * and refilled so its items match storeList exactly.
     */
    protected void appendStores() {
        storeList.addAll(pendingStores);
        int size = storeList.size();
        // mark the first store whose operating status is 0
        for (int index = 0; index < size; index++) {
            StoreBean_V2 storeBean = storeList.get(index);
            if (storeBean != null && storeBean.getOperatingObject() != null
                    && storeBean.getOperatingObject().getOperatingStatus() == 0) {
                storeBean.setTag(10);
                break;
            }
        }
        listAdapter.clear();
        listAdapter.addAll(storeList);
    }


    /**
     * With a popup open, it resets the arrows and closes the popup. Otherwise it compares the
     * header's top with the title bar's bottom. While the header is still below that line and the
     * first page has fewer than 6 rows besides two extra items (for example 7 items gives 5), the
     * advertise area and pinned bar are hidden. Once the header has scrolled above the line, the
     * current tab's popup is reloaded.
     */
    protected void toggleHeaderByScroll() {
        if (selectPopup != null && selectPopup.isShowing()) {
            areaArrowText.setText(getString(R.string.xiajiantou));
            serviceArrowText.setText(getString(R.string.xiajiantou));
            promotionArrowText.setText(getString(R.string.xiajiantou));
            selectPopup.close();
        } else {
            int[] location = new int[2];
            nearTopLayout.getLocationInWindow(location);
            if (location[1] > titleBar.getMeasuredHeight() + ScreenUtils.getStatusBarHeight((Context) getActivity())) {
                if (recyclerView.getLayoutManager().getItemCount() - 2 < 6 && pageNum == 1) {
                    headerHidden = true;
                    advertiseLayout.setVisibility(View.GONE);
                    selectorLineView.setVisibility(View.GONE);
                    selectorLayout.setVisibility(View.GONE);
                    if (needsRefresh && recyclerView != null) {
                        recyclerView.post(new HideHeaderRunnable(this));
                    }
                } else if (recyclerView != null) {
                    recyclerView.post(new HeaderRestoreRunnable(this));
                }

            } else {
                needsRefresh = false;
                reloadCurrentTab();
            }
        }

    }

    /**
     * Pinned and header copies get the same modes (1 area, 2 service, 3 sort), so either bar opens
     * the same popup.
     */
    protected void bindHeaderSelectors() {
        bindSelectorClick(areaLayoutTop, 1);
        bindSelectorClick(serviceLayoutTop, 2);
        bindSelectorClick(promotionLayoutTop, 3);
        bindSelectorClick(areaLayout, 1);
        bindSelectorClick(serviceLayout, 2);
        bindSelectorClick(promotionLayout, 3);
    }


    /**
     * Does nothing until the presenter reports its data ready. Both the advertise and store-list
     * callbacks call it, so the screen updates once with both pieces of data. It then relabels
     * only the selector matching filterType.
     */
    protected synchronized void refreshUi() {
        if (storePresenter.isDataReady()) {
            finishRefresh();
            updateListState();
            if (filterType == 1) {
                if (areaSelect != null) {
                    if (areaSelect != null) {
                        setTextOnBoth(areaTextTop, areaText, areaSelect.getCurrentName());
                    }
                }
            } else if (filterType == 3) {
                if (sortSelect != null) {
                    setTextOnBoth(promotionTextTop, promotionText, sortSelect.getCurrentName());
                }
            } else if (filterType == 2 && serviceSelect != null && serviceSelect.getCategory() == 2) {
                if ("全部".equals(serviceSelect.getCurrentName())) {
                    setTextOnBoth(serviceTextTop, serviceText, serviceName);
                } else if (serviceSelect != null) {
                    setTextOnBoth(serviceTextTop, serviceText, serviceSelect.getCurrentName());
                }
            }
            LoadingHelper.getInstance().dismiss();
        }
    }

    /**
     * Anchors the popup under the pinned bar while that bar is visible, otherwise under the
     * header's selector bar.
     */
    protected void showSelectorPopup() {
        if (selectorLayout != null && selectorLayout.getVisibility() == View.VISIBLE) {
            selectPopup.showBelow(selectorLayout);
        } else {
            selectPopup.showBelow(selectorHeaderLayout);
        }
    }

    /**
     * Always offers three fixed options. Price is added only when categoryCode equals one of
     * sortCodes, at most once since those codes differ. filterType is set first so that onEvent
     * treats the coming pick as a sort choice.
     */
    protected void showSortPopup() {
        sortList = new ArrayList();
        sortList.add(new PopSelectBean("默认排序"));
        sortList.add(new PopSelectBean("距离优先"));
        sortList.add(new PopSelectBean("好评优先"));
        for (String sortCode : sortCodes) {
            if (!TextUtils.isEmpty(categoryCode) && categoryCode.equals(sortCode)) {
                sortList.add(new PopSelectBean("价格优先"));
            }
        }
        filterType = 3; // current ui displays sort popup
        selectPopup = new FilterPopup(getContext());
        selectPopup.setListener(this);
        selectPopup.reset();
        selectPopup.setItems(sortList, promotionTextTop.getText().toString(), getAvailableHeight());
        showSelectorPopup();
    }

    /**
     * Two paths: after a first-level service pick (servicePending), the open popup is reset and
     * refilled with the newly loaded sub-options; otherwise a fresh popup is built and shown.
     */
    protected void showServicePopup(ArrayList<PopSelectBean> serviceOptions, ArrayList<PopSelectBean> promotionOptions) {
        if (servicePending) {
            if (selectPopup != null) {
                selectPopup.reset();
                selectPopup.setParentItems(serviceOptions, serviceTextTop.getText().toString());
                selectPopup.setItems(promotionOptions, serviceTextTop.getText().toString(), getAvailableHeight(), servicePending);
            }
            selectPopup.refresh();
            servicePending = false;
        } else {
            selectPopup = new FilterPopup(getContext());
            selectPopup.setListener(this);
            selectPopup.reset();
            selectPopup.setParentItems(serviceOptions, serviceTextTop.getText().toString());
            selectPopup.setItems(promotionOptions, serviceTextTop.getText().toString(), getAvailableHeight());
            showSelectorPopup();
        }
    }


    /**
     * Checks the RecyclerView instead of the content view passed in, so pulling down is allowed
     * only when the list is scrolled to its top.
     */
    @Override
    public boolean checkCanDoDownRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, recyclerView, header);
    }

    /**
     * Load-more is refused once the presenter reports no more data, and otherwise allowed only
     * when isScrolledToBottom holds.
     */
    @Override
    public boolean checkCanDoUpLoad(PtrFrameLayout ptrFrameLayout, View content, View footer) {
        if (storePresenter.isNoMoreData()) {
            return false;
        }
        return isScrolledToBottom(recyclerView);
    }

    /**
     * Popup-closed callback. It restores the advertise area if a short list hid it and ads are
     * allowed, clears needsRefresh and resets all three arrows to the down arrow.
     */
    @Override
    public void dismiss() {
        if (headerHidden && advertiseLayout.getVisibility() == View.GONE && storePresenter.isShowAdvertise()) {
            advertiseLayout.setVisibility(View.VISIBLE);
            selectorLineView.setVisibility(View.VISIBLE);
            headerHidden = false;
        }
        needsRefresh = false;
        areaArrowText.setText(getString(R.string.xiajiantou));
        serviceArrowText.setText(getString(R.string.xiajiantou));
        promotionArrowText.setText(getString(R.string.xiajiantou));
    }

    @Override
    public void onAreaListLoaded(List<AreaBean> areaList) {
        if (areaTextTop != null) {
            areaTextTop.setText("全部区域");
        }
        if (areaText != null) {
            areaText.setText("全部区域");
        }
    }

    /**
     * Makes sure the all-areas option is first. filterType is set to 1 before the popup opens, so
     * the resulting CategorySelectEvent is handled as an area pick.
     */
    @Override
    public void onAreaOptionsLoaded(List<PopSelectBean> areaOptions) {
        if (areaOptions == null || areaOptions.size() == 0) {
            addAllAreaOption(areaOptions);
        }
        if (areaOptions != null && areaOptions.get(0) != null && !areaOptions.get(0).getCurrentName().contains("全部区域")) {
            addAllAreaOption(areaOptions);
        }
        filterType = 1;
        selectPopup = new FilterPopup(getContext());
        selectPopup.setListener(this);
        selectPopup.reset();
        selectPopup.setItems(areaOptions, areaTextTop.getText().toString(), getAvailableHeight());
        showSelectorPopup();
    }

    /**
     * Restores the advertise area only if it was hidden for a short list and ads are allowed.
     */
    @Override
    public void showListHeader() {
        if (headerHidden && storePresenter.isShowAdvertise()) {
            advertiseLayout.setVisibility(View.VISIBLE);
            selectorLineView.setVisibility(View.VISIBLE);
            headerHidden = false;
        }
    }


    /**
     * Registers for CategorySelectEvent before building the header and presenter, whose loads lead
     * to the first store request.
     */
    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        EventBus.getDefault().register(this);
        initNearHeader();
        initPresenterAndData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.store_fragment_near_store_v2, container, false);
        initViews(view);
        return view;
    }

    /**
     * Stops location updates so no callback reaches this fragment after it is destroyed, cancels
     * this screen's requests by TAG and unregisters from EventBus.
     */
    @Override
    public void onDestroy() {
        LocationHelper.getInstance(getActivity()).stopLocating();
        ((NetworkModule) ModuleRegistry.getInstance().get("INetworkModule")).cancelRequest(TAG);
        EventBus.getDefault().unregister(this);
        instance = null;
        super.onDestroy();
    }

    /**
     * Dismisses the popup before the views go, so it is not left attached to a window that no
     * longer exists.
     */
    @Override
    public void onDestroyView() {
        if (bgPopup != null && bgPopup.isShowing()) {
            bgPopup.dismiss();
        }
        ((NetworkModule) ModuleRegistry.getInstance().get("INetworkModule")).cancelRequest(TAG);
        super.onDestroyView();
    }

    @Override
    public void onEmptyEvent() {
    }

    /**
     * Resets to page 1 and applies the pick to the filter named by filterType. It ends by showing
     * loading and requesting location, which leads to a fresh first page. One path returns early
     * without a request.
     */
    public void onEvent(CategorySelectEvent categorySelectEvent) {
        if (categorySelectEvent != null && categorySelectEvent.item != null) {
            pageNum = 1;
            if (filterType == 1) {
                areaArrowText.setText(getResources().getString(R.string.xiajiantou));
                selectPopup.close();
                areaSelect = categorySelectEvent.item;
                // The all-areas option switches back to the whole city. Any other area uses its
                // own id with areaType 3.
                if (areaSelect.getCurrentName().equals("全部区域")) {
                    areaType = 2;
                    areaId = AppPrefs.getCurrentCity().getId();
                } else {
                    areaType = 3;
                    areaId = areaSelect.getCurrentServiceId();
                }
            } else if (filterType == 3) {
                promotionArrowText.setText(getResources().getString(R.string.xiajiantou));
                selectPopup.close();
                sortSelect = categorySelectEvent.item;
                int index2 = -1;
                String currentName = sortSelect.getCurrentName();
                // Maps the chosen label to an index. An unknown label leaves -1, and the switch
                // below then keeps the current sortType.
                switch (currentName) {
                    case "价格优先":
                        index2 = 3;
                        break;
                    case "好评优先":
                        index2 = 2;
                        break;
                    case "距离优先":
                        index2 = 1;
                        break;
                    case "默认排序":
                        index2 = 0;
                        break;
                    default:
                        break;
                }
                switch (index2) {
                    case 0:
                        sortType = 0;
                        break;
                    case 1:
                        sortType = 1;
                        break;
                    case 2:
                        sortType = 2;
                        break;
                    case 3:
                        sortType = 3;
                        break;
                }
            } else if (filterType == 2) {
                serviceArrowText.setText(getResources().getString(R.string.xiajiantou));
                serviceSelect = categorySelectEvent.item;
                // Index 2 marks a second-level pick: the popup closes and both category codes are
                // taken from it.
                if (serviceSelect.getCurrentIndex() == 2) {
                    selectPopup.close();
                    categoryCode = serviceSelect.getCurrentId();
                    newCategoryCode = serviceSelect.getNewServiceCode();
                    // Example: with price sort active, picking a code not in sortCodes sets the
                    // sort back to default, since the price option is only offered for those
                    // codes.
                    if (!Arrays.asList(sortCodes).contains(categoryCode) && promotionTextTop.getText().toString().contains("价格")) {
                        setTextOnBoth(promotionTextTop, promotionText, "默认排序");
                        sortType = 0;
                    }
                } else {
                    // A first-level pick loads its sub-services. The id must be numeric for
                    // parseInt; a non-numeric id throws NumberFormatException.
                    serviceId = Integer.parseInt(serviceSelect.getCurrentId());
                    serviceName = serviceSelect.getCurrentName();
                    servicePending = true;
                    storePresenter.loadServices(serviceId);
                    // Id "0" closes the popup and clears both codes, so the store request goes out
                    // unfiltered. Any other id returns and keeps the popup open until
                    // onFilterDataLoaded refills it.
                    if (serviceSelect.getCurrentId().equals("0")) {
                        selectPopup.close();
                        categoryCode = "";
                        newCategoryCode = "";
                    } else {
                        return;
                    }
                }
            }
            LoadingHelper.getInstance().show(getContext());
            requestLocation();
        }
    }

    /**
     * When the fragment is shown again the guide popup may reappear; when it is hidden, both
     * popups are dismissed so they don't float over another screen.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            showBgPopupIfNeeded();
            return;
        }
        if (bgPopup != null && bgPopup.isShowing()) {
            bgPopup.dismiss();
        }
        if (selectPopup != null && selectPopup.isShowing()) {
            selectPopup.dismiss();
        }
    }

    /**
     * Positions outside storeList are ignored. The store id is passed through the app module's
     * login check, and the callback receives that id.
     */
    @Override
    public void onItemClick(int position) {
        if (position < 0 || position >= storeList.size()) {
            return;
        }
        StoreBean_V2 storeBean = storeList.get(position);
        final NewStoreListBean bean = new NewStoreListBean();
        bean.setId(String.valueOf(storeBean.getStoreId()));
        ((IAppModule) ModuleRegistry.getInstance().get("IAppModule")).ensureLogin(getContext(), new StoreOpenCallback(this, bean));
    }

    @Override
    public void httpGetData() {

    }

    /**
     * With no more data it shows a toast and stops the adapter's more-loading. Otherwise it moves
     * to the next page and requests location, whose callback sends the request.
     */
    @Override
    public void onLoadBegin(PtrFrameLayout ptrFrameLayout) {
        if (storePresenter.isNoMoreData()) {
            ToastUtils.showNoMore(getActivity(), refreshView);
            listAdapter.stopMore();
            return;
        }
        pageNum = pageNum + 1;
        requestLocation();
    }

    /**
     * Paired with the check in onResume: EventBus throws if the same subscriber registers twice,
     * so it registers there only when not already registered.
     */
    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        resetFilters();
    }

    /**
     * Resets paging, filterType and the counters, and clears the presenter's no-more and advertise
     * flags. Area, service and sort choices are kept, so a pull refresh reloads page 1 with the
     * same filters.
     */
    private void resetFilters() {
        filterFlag = 0;
        filterCount = 0;
        sortCount = 0;
        pageNum = 1;
        filterType = 0;
        storePresenter.setNoMoreData(false);
        storePresenter.setShowAdvertise(false);
        requestLocation();
    }

    /**
     * Shows the pinned selector bar when the header's top has scrolled above the title bar's
     * bottom, and hides it otherwise.
     */
    @Override
    public void onResume() {
        super.onResume();
        int[] location = new int[2];
        nearTopLayout.getLocationInWindow(location);
        if (location[1] < titleBar.getMeasuredHeight() + ScreenUtils.getStatusBarHeight((Context) getActivity())) {
            selectorLayout.setVisibility(View.VISIBLE);
        } else {
            selectorLayout.setVisibility(View.GONE);
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onServiceError() {
        ToastUtils.show(getActivity(), "获取服务失败", new Object[0]);
    }

    /**
     * Both service labels take the first category's name. Only on page 1 does this start the
     * location request that loads stores; an empty or null list changes nothing.
     */
    @Override
    public void onCategoriesLoaded(List<CommentGoodTypeNew> categoryList) {
        if (categoryList != null && categoryList.size() != 0) {
            serviceTextTop.setText(categoryList.get(0).getCategoryName());
            serviceText.setText(categoryList.get(0).getCategoryName());
            if (pageNum == 1) {
                requestLocation();
            }
        }
    }

    /**
     * Every store request goes through here, so a new location fix is taken for each page or
     * filter change.
     */
    @Override
    public void queryLocationSuccess(Location location) {
        Log.d("test", "get location success" + location.getLongitude() + ":" + location.getLatitude());
        requestStoreList(location);
    }

    @Override
    public void dismissLoading() {
        LoadingHelper.getInstance().dismiss();
    }

    /**
     * Areas and services are loaded and open their popups through onAreaOptionsLoaded and
     * onFilterDataLoaded. The sort popup is built directly, since its options are fixed.
     */
    protected void reloadCurrentTab() {
        if (selectedTab == 1) {
            if (areaArrowText != null) {
                storePresenter.loadAreas();
            }
        } else if (selectedTab == 2) {
            if (serviceArrowText != null) {
                storePresenter.loadServices(serviceId);
            }
        } else if (selectedTab == 3) {
            if (promotionArrowText != null) {
                showSortPopup();
            }
        }
    }

    @Override
    public void hideListHeader() {
        advertiseLayout.setVisibility(View.GONE);
        selectorLineView.setVisibility(View.GONE);
    }

    /**
     * Hides the advertise area when there are no modules or the first module has no elements.
     * Otherwise it builds a new guide adapter from the module registry and fills it, then calls
     * refreshUi, which may now find all data ready.
     */
    @Override
    public void onAdvertiseModules(List<HomeModule> modules) {
        if (modules == null || modules.size() == 0 || modules.get(0).getElementList() == null || modules.get(0).getElementList().size() < 1) {
            advertiseLayout.setVisibility(View.GONE);
            selectorLineView.setVisibility(View.GONE);
        } else {
            selectorLineView.setVisibility(View.VISIBLE);
            advertiseLayout.setVisibility(View.VISIBLE);
            categoryRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            guideAdapter = ((SearchModule) ModuleRegistry.getInstance().get("IGuideModule")).createAdapter(getActivity(), TAG);
            categoryRecyclerView.setAdapter(guideAdapter);
            guideAdapter.clear();
            guideAdapter.addAll(modules);
        }
        refreshUi();
    }

    /**
     * Either list being null aborts the call. Otherwise filterType is set to 2 so that the next
     * pick is handled as a service choice.
     */
    @Override
    public void onFilterDataLoaded(ArrayList<PopSelectBean> firstList, ArrayList<PopSelectBean> secondList) {
        if ((firstList == null) | (secondList == null)) {
            return;
        }
        filterType = 2;
        showServicePopup(firstList, secondList);
    }

    /**
     * The parameter shadows the selectorLayout field. Any exception while attaching the listener,
     * for example a null layout, is printed and swallowed.
     */
    protected void bindSelectorClick(LinearLayout selectorLayout, final int mode) {
        try {
            selectorLayout.setOnClickListener(new SelectorClickListener(this, mode));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Stores the page for updateListState; nothing is shown until refreshUi finds the presenter's
     * data ready.
     */
    @Override
    public void onStoreListLoaded(List<StoreBean_V2> storeList) {
        pendingStores = storeList;
        refreshUi();
    }

    /**
     * Keeps the pinned and header copies of a selector label identical, skipping whichever view is
     * null.
     */
    private void setTextOnBoth(TextView tv, TextView backup, String content) {
        if (tv != null) {
            tv.setText(content);
        }
        if (backup != null) {
            backup.setText(content);
        }
    }


    /**
     * A null location sends nothing. All values except cardId are sent as strings, the level-5 car
     * id is added only for a current car with level 5 or higher, and empty category codes are left
     * out rather than sent blank.
     */
    public void requestStoreList(Location location) {
        if (location == null) {
            return;
        }
        Map<String, Object> request = new HashMap();
        request.put("lng", String.valueOf(location.getLongitude()));
        request.put("lat", String.valueOf(location.getLatitude()));
        request.put("pageNum", String.valueOf(pageNum));
        request.put("pageSize", String.valueOf(AppConstants.PAGE_SIZE));
        request.put("sortType", String.valueOf(sortType));
        request.put("areaId", String.valueOf(areaId));
        request.put("areaType", String.valueOf(areaType));
        if (CommonUtil.getCurrentCar(getContext()) != null && CommonUtil.getCurrentCar(getContext()).getCarLevel() >= 5) {
            request.put("level5CarCategoryId", CommonUtil.getCurrentCar(getContext()).getCarCategoryId());
        }
        if (!TextUtils.isEmpty(newCategoryCode)) {
            request.put("newCategoryCode", newCategoryCode);
        }
        if (!TextUtils.isEmpty(categoryCode)) {
            request.put("categoryCode", categoryCode);
        }
        request.put("cardId", cardId);
        storePresenter.loadStoreList(request, getContext(), ApiUrls.NEAR_STORE_LIST);
    }

    // true when the item before the last two (header/footer) is visible and scrolling has stopped
    public static boolean isScrolledToBottom(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int findLastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        int childCount = layoutManager.getChildCount();
        int itemCount = layoutManager.getItemCount();
        int scrollState = recyclerView.getScrollState();
        // A layout with no children is never at the bottom. Example: with 12 items, last visible
        // position 10 and scroll state idle (0), it returns true; while still scrolling, it
        // returns false.
        if (childCount <= 0) {
            return false;
        } else if (findLastVisibleItemPosition == itemCount - 2 && scrollState == 0) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public String getFragmentName() {
        return NearStoreFragment_V2.class.getName();
    }

    /**
     * Ends both the pull-down refresh and the load-more animation on the frame, whichever was
     * running.
     */
    @Override
    public void finishRefresh() {
        if (refreshView != null) {
            refreshView.refreshComplete();
            refreshView.loadComplete();
        }
    }

    @Override
    public void onAdvertiseResponse(TwlResponse<List<AdvertiseBean>> response) {
    }

    @Override
    public void onNewStoresLoaded(List<NewStoreListBean> pendingStores) {

    }

    @Override
    public void onNewCategoriesLoaded(List<CommentGoodTypeNew> categoryList) {

    }


}
