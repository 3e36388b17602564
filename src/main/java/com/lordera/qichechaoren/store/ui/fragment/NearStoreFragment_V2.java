/*
 * Shows a pull-to-refresh list of nearby stores with three filter tabs (area, service, sort). The
 * tabs appear twice: once in a list header and once in a sticky bar bound from the root layout.
 * Loading starts in onActivityCreated: loadData2 asks the presenter for areas and service types,
 * and showServiceTypes picks the first category and requests templates and stores. onStoresLoaded
 * and onModulesLoaded redraw only after the presenter reports both are loaded. A tab click opens a
 * LocationPopupHelper and records selectMode. The chosen title comes back through onEvent, which
 * updates the filter fields and reloads page 1.
 */
package com.lordera.qichechaoren.store.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.evvatro.ptr.PtrFrameLayout;
import com.evvatro.ptr.handler.PtrHandler;
import com.evvatro.ptr.handler.PtrHelper;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.activity.HomeActivityNew;
import com.lordera.qichechaoren.api.ApiUrls;
import com.lordera.qichechaoren.api.AppConstants;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.bean.AreaBean;
import com.lordera.qichechaoren.fragment.BaseFragment;
import com.lordera.qichechaoren.homeNew.adapter.HomeItemAdapter;
import com.lordera.qichechaoren.homeNew.model.bean.HomeModule;
import com.lordera.qichechaoren.response.TwlResponse;
import com.lordera.qichechaoren.response.info.CommentGoodType;
import com.lordera.qichechaoren.store.event.StoreTitleEvent;
import com.lordera.qichechaoren.store.data.model.StoreBean_V2;
import com.lordera.qichechaoren.store.data.model.StoreEmptyBean;
import com.lordera.qichechaoren.store.data.model.response.AdvertiseBean;
import com.lordera.qichechaoren.store.presenter.NearStorePresenter;
import com.lordera.qichechaoren.store.presenter.NearStorePresenterImpl;
import com.lordera.qichechaoren.store.ui.adapter.NearStoreAdapter;
import com.lordera.qichechaoren.store.ui.view.BaseMapView;
import com.lordera.qichechaoren.store.ui.view.LocationPopupHelper;
import com.lordera.qichechaoren.store.ui.view.StoreListView;
import com.lordera.qichechaoren.utils.CacheUtils;
import com.lordera.qichechaoren.utils.DensityUtils;
import com.lordera.qichechaoren.utils.LifecycleHelper;
import com.lordera.qichechaoren.utils.LoadingManager;
import com.lordera.qichechaoren.utils.ToastUtils;
import com.lordera.qichechaoren.widget.IconFontTextView;
import com.lordera.qichechaoren.widget.PtrClassicFrameLayoutWithQCCRHeader;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NearStoreFragment_V2 extends BaseFragment implements PtrHandler, BaseMapView, StoreListView {
    @Bind(R.id.ptr_fragment_list)
    PtrFrameLayout mAbPullToRefreshView;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    protected NearStoreAdapter adapter;
    protected List storeList;
    /**
     * Page being requested. Page 1 replaces storeList in updateListData; any higher page appends
     * to it.
     */
    public int pageNum = 1;
    protected int sortType = SORT_DEFAULT;
    /**
     * Set to 2 when the current cached area is selected and to 3 when another area is picked in
     * onEvent. It is sent to the server as areaType.
     */
    public int areaType = 2;
    protected long areaId;
    protected int pageOffset = 0;
    protected int serviceId = 0;
    protected String serviceName = "";
    /**
     * Category sent with store requests. Whether it is one of validCategoryCodes decides if the
     * price sort option is offered.
     */
    protected String categoryCode = "ACABAE";
    /**
     * Service selection in the form id_name_flag, taken from a popup title; refreshUiAfterLoad and
     * onEvent split it on underscores.
     */
    public String rawServiceKey;
    /**
     * Area selection in the form name|id. Only the part before the bar is shown in the tab text.
     */
    protected String areaKey;
    protected String promotionKey;
    int countA = 0;
    int countB = 0;
    int countC = 0;
    /**
     * Set when a service group (not a leaf) was picked. The next showFilterSelector call then
     * refreshes the popup that is already open instead of creating a new one.
     */
    protected boolean serviceSelectPending = false;
    protected boolean scrollPending = false;
    /**
     * Which tab (1 area, 2 service, 3 sort) resetHeaderTexts opens once the header is in place.
     * Only resetState writes it here, setting it back to 0.
     */
    protected int pendingType;
    LocationPopupHelper selectorPopup;
    /**
     * Overrides the computed popup height when non-zero. Nothing in this class sets it, so
     * getSelectorMaxHeight computes the height while it stays 0.
     */
    protected int fixedHeight;
    @Bind(R.id.ll_area_layout)
    LinearLayout llAreaLayout;
    @Bind(R.id.ll_service_layout)
    LinearLayout llServiceLayout;
    @Bind(R.id.ll_promotion_layout)
    LinearLayout llPromotionLayout;
    @Bind(R.id.tv_area)
    TextView tvArea;
    @Bind(R.id.tv_service)
    TextView tvService;
    @Bind(R.id.tv_promotion)
    TextView tvPromotion;
    @Bind(R.id.rl_header)
    RelativeLayout rl_header;
    @Bind(R.id.selector_view)
    LinearLayout selectorView;
    @Bind(R.id.store_search_layout)
    TextView searchView;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_dao_hang)
    TextView tvDaoHang;
    @Bind(R.id.iv_right_view)
    TextView ivSearchRightView;

    LinearLayout headerPromotionLayout;
    LinearLayout headerServiceLayout;
    LinearLayout headerAreaLayout;
    LinearLayout filterBar;
    RelativeLayout floatingBar;
    LinearLayout moduleContainer;
    View moduleDivider;
    RecyclerView moduleRecyclerView;
    View moduleHeaderView;
    ImageView headerImage;
    TextView headerPromotionText;
    TextView headerServiceText;
    TextView headerAreaText;
    TextView promotionStateText;
    TextView serviceStateText;
    TextView areaStateText;
    IconFontTextView promotionIcon;
    IconFontTextView serviceIcon;
    IconFontTextView areaIcon;
    /**
     * Set when checkLoadMore hides the module container for a short list. showModuleContainer,
     * updateListData and onPageVisible show the container again and clear the flag.
     */
    protected boolean moduleVisiblePending = false;
    public static int SORT_DEFAULT = 0;
    public static int SORT_DISTANCE = 1;
    public static int SORT_RATING = 2;
    public static int SORT_PRICE = 3;
    /**
     * Which selector the latest popup belongs to: 1 area, 2 sort, 3 service, 0 after refresh or
     * reset. onEvent and refreshUiAfterLoad both branch on it to interpret the popup result.
     */
    protected int selectMode;
    List fetchedStores;
    ArrayList sortOptions;
    protected NearStorePresenter presenter;
    public com.jude.easyrecyclerview.a.h headerItem;
    RecyclerView headerRecyclerView;
    RelativeLayout headerContainer;
    View headerView;
    private HomeItemAdapter moduleAdapter;
    /**
     * Categories for which the price sort option is offered and kept.
     */
    private String[] validCategoryCodes = {"ACABAE", "ACABAC", "ACABAD", "ACABAB"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_near_store_new, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs before initData, so the fragment receives StoreTitleEvent results from the first
        // popup onward.
        EventBus.a().a(this);
        // Must come before initData: loadData2 and the click bindings write to header views such
        // as headerPromotionText.
        initHeaderViews();
        initData();
    }


    public void initData() {
        // The cached current area supplies the starting areaId. areaKey (built below from the same
        // area) holds the name|id pair.
        areaId = CacheUtils.getCurrentArea().getId();
        presenter = new NearStorePresenterImpl(this, "NearStoreFragment_V2");
        mAbPullToRefreshView.setPtrHandler(this);
        storeList = new ArrayList();
        areaKey = CacheUtils.getCurrentArea().getAreaName() + "|" + CacheUtils.getCurrentArea().getId();
        setupTitleBar();
        setupRecyclerView();
        loadData2();
    }

    /**
     * 初始化title
     */
    protected void setupTitleBar() {
        searchView.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.GONE);
    }

    protected void setupRecyclerView() {
        // 设置固定大小
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getActivity());
        // 给RecyclerView设置布局管理器
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new NearStoreAdapter(getActivity());
        adapter.a(storeList);
        // The R.layout.comment_no_more view passed to b_ gets a NoMoreClickListener. onLoadMore
        // calls k_ on the same adapter once the last page is reached.
        adapter.b_(R.layout.comment_no_more).setOnClickListener(new NoMoreClickListener(this));
        mRecyclerView.setAdapter(adapter);
        setupScrollListener();
        bindClickListeners();
    }

    private void setupScrollListener() {
        mRecyclerView.a(new StoreScrollListener(this));
    }

    private void bindClickListeners() {
        searchView.setOnClickListener(new SearchClickListener(this));
        tvDaoHang.setOnClickListener(new NavigationClickListener(this));
    }


    protected void initHeaderViews() {
        // The header is inflated without a parent. Its filter tabs reuse the ids of the sticky
        // bar, so they are found here and not by the view binder.
        headerView = LayoutInflater.from(this.getActivity()).inflate(R.layout.activity_near_stroe_list_new_header, null);
        headerContainer = (RelativeLayout) headerView.findViewById(R.id.header_container);
        moduleRecyclerView = (RecyclerView) headerView.findViewById(R.id.rv_header_list);
        headerAreaLayout = (LinearLayout) headerView.findViewById(R.id.ll_area_layout);
        headerServiceLayout = (LinearLayout) headerView.findViewById(R.id.ll_service_layout);
        headerPromotionLayout = (LinearLayout) headerView.findViewById(R.id.ll_promotion_layout);
        floatingBar = (RelativeLayout) headerView.findViewById(R.id.host_bar_container);
        headerImage = (ImageView) headerView.findViewById(R.id.iv_header);
        headerAreaText = (TextView) headerView.findViewById(R.id.tv_area);
        headerServiceText = (TextView) headerView.findViewById(R.id.tv_service);
        headerPromotionText = (TextView) headerView.findViewById(R.id.tv_promotion);
        areaStateText = (TextView) headerView.findViewById(R.id.tv_area_state);
        serviceStateText = (TextView) headerView.findViewById(R.id.tv_service_state);
        promotionStateText = (TextView) headerView.findViewById(R.id.tv_promotion_state);
        areaIcon = (IconFontTextView) headerView.findViewById(R.id.tv_area_state);
        serviceIcon = (IconFontTextView) headerView.findViewById(R.id.tv_service_state);
        promotionIcon = (IconFontTextView) headerView.findViewById(R.id.tv_promotion_state);
        moduleContainer = (LinearLayout) headerView.findViewById(R.id.header_item);
        filterBar = (LinearLayout) headerView.findViewById(R.id.header_bar);
        moduleDivider = headerView.findViewById(R.id.iv_header_divider);
        headerRecyclerView = (RecyclerView) headerView.findViewById(2131755981);
        moduleHeaderView = headerView.findViewById(R.id.iv_header_head);
        // Wires both copies of the tabs, so it needs the header views above and the bound
        // sticky-bar views.
        bindHeaderClicks();
    }

    /**
     * The LoadingManager loader opened here is dismissed in dismissLoading or in
     * refreshUiAfterLoad. The store request itself is made later, in showServiceTypes.
     */
    public void loadData2() {
        LoadingManager.getInstance().show(getContext());
        presenter.loadAreas(getContext());
        presenter.loadServiceTypes(getContext());
        updateSortText();
    }

    /**
     * Keeps the sticky and header sort labels in step with sortType. A value outside the four
     * constants leaves both labels unchanged.
     */
    private void updateSortText() {
        if (sortType == NearStoreFragment_V2.SORT_DEFAULT) {
            tvPromotion.setText("默认排序");
            headerPromotionText.setText("默认排序");
        } else if (sortType == NearStoreFragment_V2.SORT_DISTANCE) {
            tvPromotion.setText("距离优先");
            headerPromotionText.setText("距离优先");
        } else if (sortType == NearStoreFragment_V2.SORT_RATING) {
            tvPromotion.setText("好评优先");
            headerPromotionText.setText("好评优先");
        } else if (sortType == NearStoreFragment_V2.SORT_PRICE) {
            tvPromotion.setText("价格优先");
            headerPromotionText.setText("价格优先");
        }
    }


    @Override
    public void showAreas(List<AreaBean> list) {
        tvArea.setText(CacheUtils.getCurrentArea().getAreaName());
        headerAreaText.setText(CacheUtils.getCurrentArea().getAreaName());
    }

    @Override
    public void showAreaSelector(List<String> areaDatas) {
        // Guarantees the current area, as name|id, is the first entry in the list. Example: the
        // current area is Haidian with id 7 and the list is [Chaoyang|5]. The first entry does not
        // contain Haidian, so Haidian|7 is inserted at index 0.
        StringBuffer area = new StringBuffer();
        // the current area is always the first entry
        if (areaDatas != null && areaDatas.size() == 0)
            addAreaToList(areaDatas, area);
        if (!areaDatas.get(0).contains(CacheUtils.getCurrentArea().getAreaName()))
            addAreaToList(areaDatas, area);
        // Sets mode 1 so that onEvent treats the chosen title as an area.
        selectMode = 1;
        selectorPopup = new LocationPopupHelper(getContext());
        selectorPopup.setListener(this);
        selectorPopup.reset();
        selectorPopup.setData(areaDatas, tvArea.getText().toString(), getSelectorMaxHeight());
        showSelectorPopup();
    }

    private void addAreaToList(List<String> areaDatas, StringBuffer area) {
        areaDatas.add(0, area.append(CacheUtils.getCurrentArea().getAreaName()).append("|").append(CacheUtils.getCurrentArea().getId()).toString());
    }

    @Override
    public void showServiceTypes(List<CommentGoodType> goodTypes) {
        // An empty or null list returns early: no category is chosen and no stores are requested.
        if (goodTypes == null || goodTypes.size() == 0)
            return;
        if (goodTypes.get(0).getBuziListModels() != null && goodTypes.get(0).getBuziListModels().size() > 0) {
            categoryCode = ((CommentGoodType.BuziListModelsEntity) goodTypes.get(0).getBuziListModels().get(0)).getTfl();
            tvService.setText(((CommentGoodType.BuziListModelsEntity) goodTypes.get(0).getBuziListModels().get(0)).getName());
            headerServiceText.setText(((CommentGoodType.BuziListModelsEntity) goodTypes.get(0).getBuziListModels().get(0)).getName());
        }
        // Requests happen only on page 1. Later calls made while paging leave the store list to
        // onLoadMore.
        if (pageNum == 1) {
            requestTemplates();
            requestStoreList();
        }
    }

    @Override
    public void onFilterData(ArrayList<String> groups, ArrayList<String> children) {
        // Returns when either list is null. Otherwise selectMode 3 marks the popup result as a
        // service choice.
        if (groups == null | children == null) {
            return;
        }
        selectMode = 3;
        showFilterSelector(groups, children);
    }

    protected void showFilterSelector(ArrayList<String> groups, ArrayList<String> children) {
        // The pending branch follows onEvent picking a service group: the popup is still open, so
        // its groups and children are replaced in place and the flag is cleared.
        if (serviceSelectPending) {
            if (selectorPopup != null) {
                selectorPopup.reset();
                selectorPopup.setGroupData(groups, tvService.getText().toString(), getSelectorMaxHeight());
                selectorPopup.setChildData(children, tvService.getText().toString(), getSelectorMaxHeight(), serviceSelectPending);
            }
            selectorPopup.refresh();
            serviceSelectPending = false;
        } else {
            selectorPopup = new LocationPopupHelper(getContext());
            selectorPopup.setListener(this);
            selectorPopup.reset();
            selectorPopup.setGroupData(groups, tvService.getText().toString(), getSelectorMaxHeight());
            selectorPopup.setData(children, tvService.getText().toString(), getSelectorMaxHeight());
            showSelectorPopup();
        }
    }

    protected void showSelectorPopup() {
        // When the sticky bar is visible the popup hangs below it; otherwise it hangs below the
        // header's filter bar.
        if (selectorView != null && selectorView.getVisibility() == View.VISIBLE)
            selectorPopup.showAt(selectorView);
        else
            selectorPopup.showAt(filterBar);
    }

    protected void bindHeaderClicks() {
        // Both copies of each tab share a type: 1 area, 2 service, 3 sort.
        bindLayoutClick(llAreaLayout, 1);
        bindLayoutClick(llServiceLayout, 2);
        bindLayoutClick(llPromotionLayout, 3);
        bindLayoutClick(headerAreaLayout, 1);
        bindLayoutClick(headerServiceLayout, 2);
        bindLayoutClick(headerPromotionLayout, 3);
    }

    protected void bindLayoutClick(LinearLayout layout, int type) {
        // A null layout makes setOnClickListener throw. The exception is printed here instead of
        // stopping the tab setup.
        try {
            layout.setOnClickListener(new FilterTabClickListener(this, type));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected int getSelectorMaxHeight() {
        // The height left below whichever filter bar is showing. Example: screen 1920 minus status
        // bar 60, title 150, dock 140 and bar 120 leaves 1450. The host activity must be a
        // HomeActivityNew.
        return fixedHeight == 0 ? DensityUtils.getScreenHeight(getActivity())
                - DensityUtils.getStatusBarHeight((Context) getActivity())
                - rl_header.getMeasuredHeight()
                - ((HomeActivityNew) getActivity()).getDockHeight()
                - (selectorView.getVisibility() == View.VISIBLE ? selectorView
                .getMeasuredHeight() : filterBar.getMeasuredHeight()) : fixedHeight;
    }

    protected int getListHeight() {
        // Like the popup height, but it always subtracts the sticky bar plus the module container.
        return DensityUtils.getScreenHeight(getActivity())
                - DensityUtils.getStatusBarHeight((Context) getActivity())
                - rl_header.getMeasuredHeight()
                - ((HomeActivityNew) getActivity()).getDockHeight()
                - selectorView.getMeasuredHeight() - moduleContainer
                .getMeasuredHeight();
    }

    protected void showPromotionSelector() {
        // The price option is added at index 3 only when categoryCode matches one of
        // validCategoryCodes. The codes are distinct, so it is added at most once.
        sortOptions = new ArrayList();
        sortOptions.add(0, "默认排序");
        sortOptions.add(1, "距离优先");
        sortOptions.add(2, "好评优先");
        for (int i = 0; i < validCategoryCodes.length; i++) {
            if (!TextUtils.isEmpty(categoryCode) && categoryCode.equals(validCategoryCodes[i])) {
                sortOptions.add(3, "价格优先");
            }
        }
        // Sets mode 2 so that onEvent reads the chosen title as a sort label.
        selectMode = 2;
        selectorPopup = new LocationPopupHelper(getContext());
        selectorPopup.setListener(this);
        selectorPopup.reset();
        selectorPopup.setData(sortOptions, tvPromotion.getText().toString(), getSelectorMaxHeight());
        showSelectorPopup();
    }


    protected void checkLoadMore() {
        // A tab click while a popup is open closes it and sets all three state icons to the
        // iconfont_choice_made glyph.
        if (selectorPopup != null && selectorPopup.isShowing()) {
            areaStateText.setText(getString(R.string.iconfont_choice_made));
            serviceStateText.setText(getString(R.string.iconfont_choice_made));
            promotionStateText.setText(getString(R.string.iconfont_choice_made));
            selectorPopup.close();
        } else {
            int[] bounds = new int[2];
            // bounds[1] is the header container's top edge in window coordinates. If it lies below
            // the title bar and status bar, the header is still on screen.
            headerContainer.getLocationInWindow(bounds);
            if (bounds[1] > rl_header.getMeasuredHeight()
                    + DensityUtils.getStatusBarHeight((Context) getActivity())) {
                // On page 1, when the count returned by D() minus 2 is under 6, the modules and
                // sticky bar are hidden. The flag lets them return later.
                if (mRecyclerView.getLayoutManager().D() - 2 < 6 && pageNum == 1) {
                    moduleVisiblePending = true;
                    moduleContainer.setVisibility(View.GONE);
                    selectorView.setVisibility(View.GONE);
                    if (scrollPending)
                        mRecyclerView.post(new ShortListSelectorRunnable(this));
                } else
                    mRecyclerView.post(new ScrollToFilterRunnable(this));
            } else {
                // Otherwise the header has scrolled away, so the popup for pendingType opens right
                // away through resetHeaderTexts.
                scrollPending = false;
                resetHeaderTexts();
            }
        }
    }

    protected void resetHeaderTexts() {
        // Each branch sets the matching tab icon to iconfont_loading. Area and service then ask
        // the presenter for their data, which comes back through showAreaSelector or onFilterData.
        // Sort needs no request, so showPromotionSelector runs directly.
        if (pendingType == 1) {
            areaStateText.setText(getResources().getString(R.string.iconfont_loading));
            presenter.loadAreaList();
            return;
        }
        if (pendingType == 2) {
            serviceStateText.setText(getResources().getString(R.string.iconfont_loading));
            presenter.loadServiceFilter(serviceId);
            return;
        }
        if (pendingType == 3) {
            promotionStateText.setText(getResources().getString(R.string.iconfont_loading));
            showPromotionSelector();
        }
    }

    @Override
    public void onAdvertiseResponse(TwlResponse<List<AdvertiseBean>> response) {
    }

    @Override
    public void dismissLoading() {
        LoadingManager.getInstance().dismiss();
    }

    @Override
    public void onStoresLoaded(List<StoreBean_V2> stores) {
        // Results are kept until the module response is also in. Whichever of the two callbacks
        // sees both presenter flags true triggers the redraw.
        fetchedStores = stores;
        if (presenter.isStoreLoaded() && presenter.isModuleLoaded()) {
            refreshUiAfterLoad();
        }
    }

    @Override
    public void showModuleContainer() {
        // The container comes back only if it was hidden by checkLoadMore and the presenter has
        // modules.
        if (moduleVisiblePending && presenter.hasModules()) {
            moduleContainer.setVisibility(View.VISIBLE);
            moduleVisiblePending = false;
        }
    }

    @Override
    public void onNoData() {

    }

    @Override
    public void onServiceError() {
        ToastUtils.showToast(getActivity(), "获取服务失败");
    }

    @Override
    public void onModulesLoaded(List<HomeModule> modules) {
        // No modules, or a first module with an empty element list, hides the module container and
        // divider and skips the redraw check.
        if (modules == null || modules.size() == 0 || modules.get(0).getElementList() == null || modules.get(0).getElementList().size() < 1) {
            moduleContainer.setVisibility(View.GONE);
            moduleDivider.setVisibility(View.GONE);
            return;
        }
        moduleHeaderView.setVisibility(View.VISIBLE);
        moduleDivider.setVisibility(View.VISIBLE);
        moduleContainer.setVisibility(View.VISIBLE);
        moduleRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A fresh adapter is created for each response. h is called before the modules are passed
        // to a.
        moduleAdapter = new HomeItemAdapter(getActivity(), "NearStoreFragment_V2");
        moduleRecyclerView.setAdapter(moduleAdapter);
        moduleAdapter.h();
        moduleAdapter.a(modules);
        // This branch covers the case where modules arrive after the stores.
        if (presenter.isStoreLoaded() && presenter.isModuleLoaded())
            refreshUiAfterLoad();
    }

    @Override
    public void hideModuleContainer() {
        moduleContainer.setVisibility(View.GONE);
    }

    @Override
    public void stopRefresh() {
        // Both pull-to-refresh and load-more indicators are ended. The null check covers calls
        // made after the view is unbound.
        if (mAbPullToRefreshView != null) {
            mAbPullToRefreshView.refreshComplete();
            mAbPullToRefreshView.loadMoreComplete();
        }
    }

    /**
     * After the list is updated, the tab changed by the last popup (selectMode) gets its new
     * label. Mode 0 changes no label.
     */
    protected synchronized void refreshUiAfterLoad() {
        stopRefresh();
        updateListData();
        if (selectMode == 1) {
            if (!TextUtils.isEmpty(areaKey)) {
                if (areaKey.contains("|")) {
                    // Example: areaKey Chaoyang|5 shows Chaoyang in both area labels.
                    tvArea.setText(areaKey.split("\\|")[0]);
                    headerAreaText.setText(areaKey.split("\\|")[0]);
                } else {
                    tvArea.setText(areaKey);
                    headerAreaText.setText(areaKey);
                }
            }
        } else if (selectMode == 2) {
            tvPromotion.setText(promotionKey);
            headerPromotionText.setText(promotionKey);
        } else if (selectMode == 3) {
            if (!TextUtils.isEmpty(rawServiceKey) && rawServiceKey.contains("_")) {
                // "全部" means "all". For a key such as 12_全部_2 the parent group name saved in
                // serviceName is shown instead. For 15_Wash_2 the label shows Wash.
                if ("全部".equals(rawServiceKey.split("_")[1])) {
                    tvService.setText(serviceName);
                    headerServiceText.setText(serviceName);
                } else {
                    tvService.setText(rawServiceKey.split("_")[1]);
                    headerServiceText.setText(rawServiceKey.split("_")[1]);
                }
            }
        }
        LoadingManager.getInstance().dismiss();
    }

    protected void updateListData() {
        // On page 1 an empty result replaces the list with a StoreEmptyBean and posts
        // EmptyListRunnable. A null result on page 1 leaves the list as it was.
        if (pageNum == 1) {
            if (fetchedStores != null && fetchedStores.size() == 0) {
                adapter.h();
                storeList.clear();
                adapter.a(new StoreEmptyBean());
                mRecyclerView.post(new EmptyListRunnable(this));
            } else if (fetchedStores != null && fetchedStores.size() > 0) {
                storeList.clear();
                appendStoresToList();
            }
        } else
            appendStoresToList();
        // headerItem is passed to c on page 1 when it exists. When e returns 0 on page 1, a
        // StoreListHeader is created and passed to a.
        if (headerItem != null && pageNum == 1)
            adapter.c(headerItem);
        // The module container is shown if it was hidden earlier or the presenter has modules.
        if (moduleVisiblePending || presenter.hasModules()) {
            moduleContainer.setVisibility(View.VISIBLE);
            moduleVisiblePending = false;
        }
        if ((pageNum == 1) && (adapter.e() == 0)) {
            createHeaderItem();
            adapter.a(headerItem);
        }
    }

    protected void appendStoresToList() {
        // The loop scans the whole list, earlier pages included. It calls setTag(1) on the first
        // StoreBean_V2 whose operating status is 0, then stops, so each call tags at most one
        // item.
        storeList.addAll(fetchedStores);
        int count = storeList.size();
        for (int i = 0; i < count; i++)
            if (storeList.get(i) instanceof StoreBean_V2) {
                StoreBean_V2 item = (StoreBean_V2) storeList.get(i);
                if (item.getOperatingObject() != null && item.getOperatingObject().getOperatingStatus() == 0) {
                    item.setTag(1);
                    break;
                }
            }
        // The adapter is given the full accumulated list after h is called.
        adapter.h();
        adapter.a(storeList);
    }

    protected void createHeaderItem() {
        headerItem = new StoreListHeader(this);
    }

    protected void requestStoreList() {
        presenter.loadStoreList(getContext());
    }

    @Override
    public void onLocation(BDLocation location) {
        requestStoresByLocation(location);
    }

    protected void requestStoresByLocation(BDLocation location) {
        // All query values are sent as strings, built from the current filter fields and pageNum.
        Map<String, Object> params = new HashMap<>();
        params.put("lng", String.valueOf(location.getLongitude()));
        params.put("lat", String.valueOf(location.getLatitude()));
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(AppConstants.PAGE_SIZE));
        params.put("sortType", String.valueOf(sortType));
        params.put("areaId", String.valueOf(areaId));
        params.put("areaType", String.valueOf(areaType));
        params.put("categoryCode", categoryCode);
        presenter.requestStores(params, getContext(), ApiUrls.NEAR_STORE_LIST);
    }

    protected void requestTemplates() {
        Map<String, Object> params = new HashMap<>();
        // Templates are always requested for the cached current area, not the area picked in the
        // selector.
        params.put("templateType", 3);
        params.put("areaId", CacheUtils.getCurrentArea().getId());
        presenter.requestTemplates(params, getActivity());
    }

    /**
     * Receives the title picked in a selector popup. Every branch resets to page 1 and ends with a
     * store reload, except a service group pick, which returns early.
     */
    public void onEvent(StoreTitleEvent event) {
        pageNum = 1;
        if (selectMode == 1) {
            areaStateText.setText(getResources().getString(R.string.iconfont_choice_made));
            selectorPopup.close();
            areaKey = event.title;
            // The title has the form name|id. If it has a second part and the name equals the
            // current area, areaType is 2 and the cached id is used. Otherwise areaType is 3 and
            // the id is parsed from the second part, or 0 when that part is empty. Example:
            // Chaoyang|105 gives areaType 3 and areaId 105.
            String[] areas = event.title.split("\\|", -1);
            if (areas.length > 1 && areas[0].equals(CacheUtils.getCurrentArea().getAreaName())) {
                areaType = 2;
                areaId = CacheUtils.getCurrentArea().getId();
            } else {
                areaType = 3;
                areaId = Integer.parseInt((TextUtils.isEmpty(areas[1]) ? "0" : areas[1]));
            }
        } else if (selectMode == 2) {
            promotionStateText.setText(getResources().getString(R.string.iconfont_choice_made));
            selectorPopup.close();
            promotionKey = event.title;
            // Titles other than the four labels leave sortType as it was, although promotionKey
            // still changes.
            switch (event.title) {
                case "默认排序":
                    sortType = SORT_DEFAULT;
                    break;
                case "距离优先":
                    sortType = SORT_DISTANCE;
                    break;
                case "好评优先":
                    sortType = SORT_RATING;
                    break;
                case "价格优先":
                    sortType = SORT_PRICE;
                    break;
            }
        } else if (selectMode == 3) {
            rawServiceKey = event.title;
            if (rawServiceKey.contains("_")) {
                // A title such as 12_Wash_1, whose third part is not 2, is a group. It stores
                // serviceId 12 and name Wash, then loads that group's children into the open popup
                // without reloading stores.
                String[] subKeys = rawServiceKey.split("_");
                if (!subKeys[2].equals("2")) {
                    serviceId = Integer.parseInt(subKeys[0]);
                    serviceName = subKeys[1];
                    serviceSelectPending = true;
                    presenter.loadServiceFilter(serviceId);
                    return;
                } else {
                    serviceStateText.setText(getResources().getString(R.string.iconfont_choice_made));
                    selectorPopup.close();
                    // A leaf title such as ACABAC_Wash_2 sets categoryCode to its first part.
                    categoryCode = subKeys[0];
                    // Price sort is only valid for validCategoryCodes, so it falls back to default
                    // sort when another category is chosen.
                    if (!Arrays.asList(validCategoryCodes).contains(categoryCode)
                            && tvPromotion.getText().toString().contains("价格")) {
                        tvPromotion.setText("默认排序");
                        headerPromotionText.setText("默认排序");
                        sortType = SORT_DEFAULT;
                    }
                }
            }
        }
        LoadingManager.getInstance().show(getContext());
        requestStoreList();
    }

    @Override
    public void onLoadMore(PtrFrameLayout ptrFrameLayout) {
        // After the last page, a no-more toast is shown and k_ is called on the adapter. Otherwise
        // the next page is requested and appended by updateListData.
        if (presenter.isLastPage()) {
            ToastUtils.showNoMoreToast(getActivity(), mAbPullToRefreshView);
            adapter.k_();
        } else {
            pageNum += 1;
            requestStoreList();
        }
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        // Pull-to-refresh starts over: back to page 1, mode 0 (so no tab label changes), and both
        // presenter loaded flags cleared. This way refreshUiAfterLoad waits for both new
        // responses.
        pageOffset = countB = countC = 0;
        pageNum = 1;
        selectMode = 0;
        presenter.setStoreLoaded(false);
        presenter.setModuleLoaded(false);
        requestTemplates();
        requestStoreList();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view1) {
        return PtrHelper.checkContentCanBePulledDown(ptrFrameLayout, mRecyclerView, view1);
    }

    @Override
    public boolean checkCanDoLoadMore(PtrFrameLayout ptrFrameLayout, View view, View view1) {
        // Load-more is never allowed on the last page.
        return presenter.isLastPage() ? false : isAtListBottom(mRecyclerView);

    }

    public static boolean isAtListBottom(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
        int lastVisibleItem = layoutManager.m();
        int visibleItemCount = layoutManager.t();
        int totalItemCount = layoutManager.D();
        int state = recyclerView.getScrollState();
        // True only when some items are visible, the list is idle, and lastVisibleItem equals
        // totalItemCount minus 2. Example: with 12 items, lastVisibleItem must be 10.
        return visibleItemCount > 0 && lastVisibleItem == totalItemCount - 2 && state == RecyclerView.SCROLL_STATE_IDLE;
    }



    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onDestroyView() {
        // cancelAll uses the same tag string that the presenter and module adapter receive.
        presenter.destroy();
        QicheChaorenApplication.appService.cancelAll("NearStoreFragment_V2");
        if (mAbPullToRefreshView instanceof PtrClassicFrameLayoutWithQCCRHeader) {
            ((PtrClassicFrameLayoutWithQCCRHeader) mAbPullToRefreshView).refreshHeader();
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The a call from onActivityCreated is repeated only when b returns false. onPause calls c
        // with the fragment.
        if (!EventBus.a().b(this)) {
            EventBus.a().a(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.a().c(this);
    }

    @Override
    public void onDestroy() {
        // Fields are unbound only after super.onDestroy has run.
        LifecycleHelper.get(getActivity()).clear();
        QicheChaorenApplication.appService.cancelAll("NearStoreFragment_V2");
        EventBus.a().c(this);
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * Restores the same defaults as the field initializers, empties the lists and adapters, and
     * clears the two cached filter strings.
     */
    public void resetState() {
        if (storeList != null)
            storeList.clear();
        areaId = 0;
        if (adapter != null)
            adapter.h();
        pageNum = 1;
        areaType = 2;
        pageOffset = 0;
        categoryCode = "ACABAE";
        sortType = SORT_DEFAULT;
        serviceId = 0;
        selectMode = 0;
        if (sortOptions != null)
            sortOptions.clear();
        if (fetchedStores != null)
            fetchedStores.clear();
        // The three selection keys become empty strings rather than null, so later
        // TextUtils.isEmpty checks skip them.
        rawServiceKey = areaKey = promotionKey = "";
        countA = countB = countC = 0;
        serviceSelectPending = scrollPending = false;
        pendingType = 0;
        moduleVisiblePending = false;
        if (moduleAdapter != null)
            moduleAdapter.h();
        clearSearchCache();
    }

    /**
     * 清除保存的筛选条件
     */
    public void clearSearchCache() {
        try {
            // Both keys are overwritten with empty strings. Any exception is printed and not
            // rethrown.
            CacheUtils.putString("ares_list", "");
            CacheUtils.putString("nearSercvice", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageVisible() {
        // The module container comes back only if checkLoadMore hid it, it is still gone, and the
        // presenter has modules. All three tab icons then return to the choice-made glyph.
        if (moduleVisiblePending && moduleContainer.getVisibility() == View.GONE && presenter.hasModules()) {
            moduleContainer.setVisibility(View.VISIBLE);
            moduleVisiblePending = false;
        }
        scrollPending = false;
        areaStateText.setText(getString(R.string.iconfont_choice_made));
        serviceStateText.setText(getString(R.string.iconfont_choice_made));
        promotionStateText.setText(getString(R.string.iconfont_choice_made));
    }

    public LocationPopupHelper getSelectorPopup() {
        return selectorPopup;
    }
}
