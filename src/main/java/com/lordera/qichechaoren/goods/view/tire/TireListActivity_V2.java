/*
 * Shows a paged, pull-to-refresh tire list for one tire spec, with a sort popup, a right-side
 * filter drawer and a toggle driven by originalFlag. onCreate reads the launch intent into spec,
 * brand, car-type and RSC state, then builds filterParams and filterParamString from them, and
 * then setupContent requests the filter groups and the first page from a TireListDataSource. The
 * results come back through the TireListView methods showFilters, showItems, finishLoading and
 * showLoadFailed. pageIndex, originalFlag and filterParamString are shared state that every
 * request reads, so they must be set before loadTireList or loadFilterData runs.
 */
package com.lordera.qichechaoren.goods.view.tire;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.evvatro.ptr.PtrFrameLayout;
import com.evvatro.ptr.handler.PtrHelper;
import com.evvatro.ptr.handler.PtrHandler;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.activity.BaseActivity;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.bean.TireFootprint;
import com.lordera.qichechaoren.bean.UserCar;
import com.lordera.qichechaoren.car.model.bean.Spec;
import com.lordera.qichechaoren.goods.model.TireListDataSource;
import com.lordera.qichechaoren.goods.model.TireListDataSourceImpl;
import com.lordera.qichechaoren.goodsmodule.list.entity.TireFilerItem;
import com.lordera.qichechaoren.goodsmodule.list.entity.TireFilterModel;
import com.lordera.qichechaoren.goodsmodule.list.entity.TireListItem;
import com.lordera.qichechaoren.goodsmodule.list.view.ExpendView;
import com.lordera.qichechaoren.goodsmodule.list.view.TireListAdapter;
import com.lordera.qichechaoren.goodsmodule.list.view.TireListView;
import com.lordera.qichechaoren.store.ui.OrderConfirmJumpStrategy;
import com.lordera.qichechaoren.utils.CacheUtils;
import com.lordera.qichechaoren.framework.util.LoadingHelper;
import com.lordera.qichechaoren.utils.NetworkUtils;
import com.lordera.qichechaoren.utils.OrderNavigator;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.framework.widget.topview.ExpandTabView;
import com.lordera.qichechaoren.framework.widget.topview.ConditionSelectView;
import com.lordera.qichechaoren.framework.widget.DividerItemDecoration;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.widget.IconFontTextView;
import com.lordera.qichechaoren.widget.PtrClassicFrameLayoutWithHeader;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TireListActivity_V2 extends BaseActivity
        implements RecyclerArrayAdapter.OnItemClickListener, PtrHandler, ExpendView.OnBrandSelectedListener, TireListView {

    @Bind(R.id.ex_sort_and_filter)
    ExpandTabView mExSortAndFilter;
    @Bind(R.id.layout_tire_list)
    RecyclerView mLayoutTireList;
    @Bind(R.id.swipe_container)
    PtrClassicFrameLayoutWithHeader mPTR;
    @Bind(R.id.tire_ll)
    LinearLayout mTireLinearLayout;
    @Bind(R.id.icon_font_textview)
    IconFontTextView iconFontTextView;
    @Bind(R.id.icon_font_ll)
    LinearLayout iconFontlinearLayout;
    @Bind(R.id.filter_select_ll)
    LinearLayout llSelectorDataLayout;
    @Bind(R.id.notication_http_exception_ll)
    LinearLayout llNoticationLayout;
    @Bind(R.id.notice_close_iconfont_textview)
    IconFontTextView noticationIconFontTextView;
    @Bind(R.id.reset_button)
    Button resetButton;
    @Bind(R.id.submit_button)
    Button submitButton;
    @Bind(R.id.tv_select)
    TextView tvSelectView;

    private DrawerLayout drawerLayout;
    private LinearLayout filterContainer;
    private ActionBarDrawerToggle drawerToggle;
    /**
     * Holds the popup views given to mExSortAndFilter; a view's position in this list is its tab
     * index for findSortIndex.
     */
    private ArrayList<View> sortViews = new ArrayList<View>();
    private String keyword = "";
    /**
     * Either "1" or "2"; loadTireList passes loadTires a boolean that is true only for "2", and
     * clickYuanPei flips it using the toggle's tag.
     */
    private String originalFlag = "1";
    /**
     * Page number starting at 1; renderList and finishLoading treat page 1 as a fresh list and any
     * higher page as an append.
     */
    private int pageIndex = 1;
    /**
     * Spec text wrapped in double quotes, e.g. 205/55R16 is stored as "205/55R16" with the quotes,
     * and it is the single entry of paramList.
     */
    private String tireSpecParam;
    private long cursorId = 0;
    private boolean loadingFlag = false;
    /**
     * Total taken from the first filter model; when page 1 comes back empty, renderList keeps the
     * filter bar visible only if this is above zero.
     */
    private long totalCount;
    boolean isDefaultSort = true;
    boolean isPriceSort = false;
    String sortOrder = "desc";
    /**
     * Set by clickYuanPei and consumed by the next renderList, which then refreshes the icon,
     * clears the adapter and resets this flag.
     */
    private boolean originalToggled = false;
    /**
     * Chooses the empty-state message in renderList and whether the blank item offers a reset
     * button; a brand extra or a drawer submit sets it.
     */
    private boolean brandFilterApplied = false;
    private boolean resetFlag = false;
    /**
     * Filter id to value map. rebuildFilterParams seeds it with key 457 from rscFlag and key 450
     * from brandId, setOnBrandSelected adds to it, and removeKey drops from it.
     */
    private Map<String, String> filterParams = new HashMap<>();
    private String brandId = "";
    private boolean hasBrandFilter = false;
    /**
     * key:value pairs joined by semicolons and sent with both requests, e.g. RSC on and brand 12
     * give 457:1;450:12.
     */
    private String filterParamString = "";
    private List<String> paramList;
    private boolean rscFlag = false;//是否防爆胎
    private Spec spec;
    private long carTypeId;
    /**
     * Lets the notice animate once after each reset, submit or filter event; renderList clears it
     * after starting the animation.
     */
    private boolean showNoticeAnim = true;
    private boolean unusedFlag = true;
    ConditionSelectView sortOptionView;
    private TireListAdapter tireAdapter;
    private TireListDataSource tireDataSource;
    UserCar userCar;
    OrderConfirmJumpStrategy jumpStrategy;

    /**
     * The order matters. initViews builds the adapter from carTypeId, so readLaunchIntent must
     * come first. rebuildFilterParams needs rscFlag and brandId from the intent, and setupContent
     * needs both the views and the filter string.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_tire_list_v2, contentContainer);
        ButterKnife.bind(this, contentContainer);
        // Paired with unregister in onDestroy; while registered, onEvent receives TireFilterEvent
        // posts.
        EventBus.getDefault().register(this);
        readLaunchIntent();
        initViews();
        rebuildFilterParams();
        setupContent();
    }

    private void initViews() {
        drawerLayout = (DrawerLayout) findViewById(R.id.tyre_drawer_layout);
        filterContainer = (LinearLayout) findViewById(R.id.filter_drawer);
        drawerToggle = new TireDrawerToggle(this, TireListActivity_V2.this, drawerLayout,
                R.string.open_tyre_filter, R.string.close_tyre_filter);
        drawerLayout.setDrawerListener(drawerToggle);
        initSortMenu();
        // The adapter is told whether a car type is known, which is why carTypeId must already be
        // read from the intent.
        tireAdapter = new TireListAdapter(TireListActivity_V2.this, carTypeId > 0);
        mLayoutTireList.setAdapter(tireAdapter);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(TireListActivity_V2.this);
        mLayoutTireList.addItemDecoration(new DividerItemDecoration(TireListActivity_V2.this, R.drawable.bg_split, 1));
        mLayoutTireList.setLayoutManager(layoutManager);
        tireAdapter.setOnItemClickListener(this);
        mPTR.setPtrHandler(this);
        // Clears the notice-read flag on every creation, so renderList can show the RSC notice
        // again on this screen until it is closed or a filter is submitted.
        CacheUtils.putBoolean("has_read_notication", false);
    }

    /**
     * Sets the title from the spec, creates a data source under the tag that onDestroy cancels,
     * requests filters, and then loads the current page. The car-type button appears only when a
     * userCar came with a spec, since userCar is read only in that branch.
     */
    private void setupContent() {
        if (TextUtils.isEmpty(tireSpecParam)) {
            setTitle(R.string.shaixuanyuanpei);
        } else {
            // Cuts the first and last character, the quotes added when reading the intent, e.g.
            // "205/55R16" becomes 205/55R16.
            setTitle(tireSpecParam.substring(1, tireSpecParam.length() - 1));
        }
        tireDataSource = new TireListDataSourceImpl(this, "TireListActivity_V2");
        loadFilterData();
        if (userCar != null) {
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setText(R.string.select_car_type);
            rightButton.setTextColor(getResources().getColor(R.color.physical_examination));
            rightButton.setOnClickListener(new SpecClickListener(this));
        }
        loadTireList();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * Reuses this instance for a new launch: it rereads the extras, rebuilds the filters and
     * reloads from page 1. readIntentExtras does not read the jump strategy, so the one from the
     * first launch stays.
     */
    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // Must come before readIntentExtras, which reads getIntent and would otherwise see the old
        // intent.
        setIntent(intent);
        readIntentExtras();
        rebuildFilterParams();
        pageIndex = 1;
        setupContent();
    }

    /**
     * With a spec, the spec supplies the tyre text and RSC value, and a userCar extra, if present,
     * replaces carTypeId with its category id. Without a spec, the text comes from the Tire_Params
     * extra and the RSC value from the cached tire footprint.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            spec = intent.getParcelableExtra("spec");
            brandId = intent.getStringExtra("brand");
            carTypeId = intent.getLongExtra("carTypeId", 0);
            if (!TextUtils.isEmpty(brandId)) {
                hasBrandFilter = true;
                brandFilterApplied = true;
            }
            // Rebuilt on each read, so it holds exactly one entry, the quoted spec, which both
            // loaders send.
            paramList = new ArrayList<>();
            if (spec != null) {
                userCar = intent.getParcelableExtra("userCar");
                if (userCar != null) {
                    carTypeId = userCar.getTwoCategoryId();
                }
                tireSpecParam = "\"" + spec.getTyreSpec() + "\"";
                rscFlag = (spec.getIsRSC() == 1);
            } else {
                tireSpecParam = "\"" + intent.getStringExtra("Tire_Params") + "\"";
                TireFootprint tireFootprint = CacheUtils.getTireFootprint();
                if (tireFootprint != null && tireFootprint.getTireSpec() != null) {
                    rscFlag = tireFootprint.getTireSpec().isRSC();
                }
            }
            paramList.add(tireSpecParam);
        }
    }

    @Override
    protected void onDestroy() {
        // Views are unbound first; then requests made under this screen's tag are cancelled and
        // the event bus registration is dropped.
        ButterKnife.unbind(this);
        QicheChaorenApplication.appService.cancelAll("TireListActivity_V2");
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Raising pageIndex before loading makes renderList append and finishLoading end the pull-up
     * rather than a refresh.
     */
    private void loadNextPage() {
        pageIndex++;
        loadTireList();
    }

    private void reloadFirstPage() {
        pageIndex = 1;
        loadTireList();
    }

    /**
     * Reads the same extras as readIntentExtras plus the jump strategy later handed to tire
     * detail; with no intent, every field keeps its initial value.
     */
    private void readLaunchIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        spec = intent.getParcelableExtra("spec");
        brandId = intent.getStringExtra("brand");
        carTypeId = intent.getLongExtra("carTypeId", 0);
        jumpStrategy = intent.getParcelableExtra("StoreToOrderConfirmJumpStrategy");
        if (!TextUtils.isEmpty(brandId)) {
            hasBrandFilter = true;
            brandFilterApplied = true;
        }
        paramList = new ArrayList<String>();
        if (spec != null) {
            userCar = intent.getParcelableExtra("userCar");
            if (userCar != null) {
                carTypeId = userCar.getTwoCategoryId();
            }
            tireSpecParam = "\"" + spec.getTyreSpec() + "\"";
            rscFlag = (spec.getIsRSC() == 1);
        } else {
            tireSpecParam = "\"" + intent.getStringExtra("Tire_Params") + "\"";
            TireFootprint tireFootprint = CacheUtils.getTireFootprint();
            if (tireFootprint != null && tireFootprint.getTireSpec() != null) {
                rscFlag = tireFootprint.getTireSpec().isRSC();
            }
        }
        paramList.add(tireSpecParam);
    }

    /**
     * Throws away drawer picks and rebuilds both the map and the string only from rscFlag and the
     * brand extra. Example: rscFlag true and brandId "12" give {457=1, 450=12} and "457:1;450:12",
     * while rscFlag false and no brand give an empty map and an empty string.
     */
    private void rebuildFilterParams() {
        filterParams.clear();
        if (rscFlag) {
            filterParams.put("457", "1");
            filterParamString = "457:1";
        } else {
            filterParamString = "";
        }
        if (hasBrandFilter && !TextUtils.isEmpty(brandId)) {
            filterParams.put("450", brandId);
            // Avoids a leading semicolon when there is no RSC pair, giving just 450:12 for brand
            // 12.
            if (TextUtils.isEmpty(filterParamString)) {
                filterParamString += "450:" + brandId;
            } else {
                filterParamString = filterParamString + ";450:" + brandId;
            }
        }
    }

    /**
     * 初始化排序
     */
    private void initSortMenu() {
        // The popup gets four labels, but the tab starts with only the first as its title; the
        // popup view's position in sortViews ties it to that tab.
        List<String> sortInfowww = new ArrayList<>();
        sortInfowww.add("默认排序");
        sortInfowww.add("销量从高到低");
        sortInfowww.add("价格从高到低");
        sortInfowww.add("价格从低到高");
        sortOptionView = new ConditionSelectView(this, sortInfowww);
        sortViews.add(sortOptionView);
        ArrayList<String> initStr = new ArrayList<>();
        initStr.add("默认排序");
        mExSortAndFilter.setItems(initStr, sortViews);
        sortOptionView.setOnSelectListener(new SortSelectListener(this));
    }

    /**
     * Closes the popup and renames the tab that owns v to the chosen label. It skips the rename
     * when v is not in sortViews or the title already matches.
     */
    final void applySortOption(View v, String data) {
        mExSortAndFilter.closePopup();
        int idx = findSortIndex(v);
        if (idx >= 0 && !mExSortAndFilter.getTitle(idx).equals(data)) {
            mExSortAndFilter.setTitle(data, idx);
        }
    }

    /**
     * Compares by reference, so only the exact view instances added in initSortMenu match; any
     * other view gives -1.
     */
    private int findSortIndex(View v) {
        for (int i = 0; i < sortViews.size(); i++) {
            if (sortViews.get(i) == v) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Requests filter groups for the current car type, spec, filter string and page, passing this
     * activity as the view that gets the result.
     */
    private void loadFilterData() {
        tireDataSource.loadFilters(this,
                carTypeId, paramList, null, filterParamString,
                QicheChaorenApplication.getInstance().getUserId(), pageIndex);
    }

    /**
     * The loading overlay shown here is dismissed in finishLoading. The request carries the
     * current sort fields, the originalFlag boolean and filterParamString for page pageIndex.
     */
    final void loadTireList() {
        showLoading();
        tireDataSource.loadTires(this,
                carTypeId, paramList, null, isDefaultSort, sortOrder,
                isPriceSort, (originalFlag == "2"),filterParamString,
                QicheChaorenApplication.getInstance().getUserId(), pageIndex);
    }

    @OnClick({R.id.icon_font_ll})
    public void clickYuanPei(View view) {
        // Reads the current state from the layout tag, which updateYuanPeiIcon keeps in step: tag
        // "1" switches originalFlag to "2", and any other tag switches it to "1". The icon itself
        // changes only when the response reaches renderList.
        originalToggled = true;
        if (((String) iconFontlinearLayout.getTag()).equals("1")) {
            originalFlag = "2";
        } else {
            originalFlag = "1";
        }
        // pageIndex is reset to 1 here; renderList also clears the list because originalToggled
        // is set.
        pageIndex = 1;
        loadTireList();
    }

    @OnClick({R.id.reset_button})
    public void clickReset(View view) {
        showNoticeAnim = true;
        tireAdapter.resetAnimation();
        resetFlag = true;
        rebuildFilterParams();
        loadFilterData();
    }

    @OnClick({R.id.submit_button})
    public void clickSubmit(View view) {
        showNoticeAnim = true;
        tireAdapter.resetAnimation();
        brandFilterApplied = true;
        CacheUtils.putBoolean("has_read_notication", true);
        pageIndex = 1;
        drawerLayout.closeDrawer(Gravity.RIGHT);
        loadTireList();
    }

    @OnClick({R.id.tv_select})
    public void clickSelect(View view) {
        mExSortAndFilter.closePopup();
        drawerLayout.openDrawer(Gravity.RIGHT);
    }

    @OnClick({R.id.notice_close_iconfont_textview})
    public void clickNoticationCloseButton(View view) {
        CacheUtils.putBoolean("has_read_notication", true);
        llNoticationLayout.setVisibility(View.GONE);
    }

    /**
     * Keeps the tag matching originalFlag so the next clickYuanPei toggles from the shown state;
     * any other flag value leaves the icon and tag as they were.
     */
    private void updateYuanPeiIcon() {
        if (originalFlag == "2") {
            iconFontTextView.setText(R.string.dagou);
            iconFontlinearLayout.setTag("2");
        } else if (originalFlag == "1") {
            iconFontTextView.setText(R.string.confirm);
            iconFontlinearLayout.setTag("1");
        }
    }

    /**
     * A pending toggle first clears the adapter and returns to page 1. A non-empty page replaces
     * the list on page 1 and appends otherwise. An empty page 1 is replaced by one blank item that
     * shows the empty state, and an empty later page changes nothing.
     */
    private void renderList(List<TireListItem> newItems) {
        if (originalToggled) {
            updateYuanPeiIcon();
            tireAdapter.clear();
            pageIndex = 1;
            originalToggled = false;
        }
        // Tags the original item before the items reach the adapter, so the adapter sees the tag
        // when it adds them.
        if (originalFlag == "2") {
            markOriginalItem(newItems);
        }
        if (newItems != null && newItems.size() > 0) {
            llSelectorDataLayout.setVisibility(View.VISIBLE);
            // The notice shows only while it is unread and the spec is run-flat (rscFlag); it
            // animates only the first time after a reset, submit or filter event.
            if (!CacheUtils.getBoolean("has_read_notication") && rscFlag) {
                llNoticationLayout.setVisibility(View.VISIBLE);
                if (showNoticeAnim) {
                    animateNotice(0, 1, 0, 1);
                    showNoticeAnim = false;
                }
            } else {
                llNoticationLayout.setVisibility(View.GONE);
            }
            if (pageIndex == 1) {
                tireAdapter.clear();
                tireAdapter.addAll(newItems);
            } else {
                tireAdapter.addAll(newItems);
            }
        } else if (newItems == null || newItems.size() == 0) {
            // The message depends on brandFilterApplied: one text when a brand or drawer filter
            // was applied, another when only the spec was used.
            if (pageIndex == 1) {
                if (brandFilterApplied) {
                    tireAdapter.setEmptyState(R.drawable.puke_tuiche, "目前没有符合条件的轮胎哦~", "重新选择");
                    if (originalFlag == "2") {
                        ToastUtils.showWithGravity(this, getString(R.string.not_match_yuanpei), Gravity.CENTER);
                    }
                } else {
                    tireAdapter.setEmptyState(R.drawable.puke_tuiche, "目前没有相应规格的轮胎哦~", "重新选择");
                }
                if (totalCount > 0) {
                    llSelectorDataLayout.setVisibility(View.VISIBLE);
                } else {
                    llSelectorDataLayout.setVisibility(View.GONE);
                }
                llNoticationLayout.setVisibility(View.GONE);
                // The clear comes after setEmptyState so the adapter ends up holding just the
                // blank item added below.
                tireAdapter.clear();
                tireAdapter.setShowResetButton(brandFilterApplied);
                TireListItem emptyItem = new TireListItem();
                tireAdapter.add(emptyItem);
            }
        }
    }

    /**
     * Scales the notice vertically and fades it at the same time over 800 ms; renderList passes 0
     * to 1 for both, so the notice grows in from nothing.
     */
    private void animateNotice(float startScaleY, float endScaleY, float startAlpha, float endAlpha) {
        ObjectAnimator scaleAnim = ObjectAnimator.ofFloat(llNoticationLayout, "scaleY", startScaleY, endScaleY);
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(llNoticationLayout, "alpha", startAlpha, endAlpha);
        AnimatorSet set = new AnimatorSet();
        set.play(scaleAnim).with(alphaAnim);
        set.setDuration(800);
        set.start();
    }

    /**
     * Walks from the end and tags only the last item whose isOriginal is true; if no item
     * qualifies, a toast says nothing matched. Example: [a, b*, c*] tags only c.
     */
    private void markOriginalItem(List<TireListItem> newItems) {
        if (newItems == null || newItems.size() == 0) {
            return;
        }
        boolean marked = false;
        for (int i = newItems.size() - 1; i >= 0; i--) {
            TireListItem p = newItems.get(i);
            if (p.isOriginal()) {
                p.setTag(1);
                marked = true;
                break;
            }
        }
        if (!marked) {
            ToastUtils.showWithGravity(this, getString(R.string.not_match_yuanpei), Gravity.CENTER);
        }
    }

    /**
     * Reads from the data source, not the adapter, so the blank empty-state item never counts as
     * content.
     */
    List<TireListItem> getCurrentItems() {
        return tireDataSource.getItems();
    }

    @Override
    public boolean checkCanDoDownRefresh(PtrFrameLayout frame, View content, View header) {
        // Refresh is refused while page 1 has no items or getNetworkType returns 0; otherwise the
        // frame decides from the content's scroll position.
        if (pageIndex == 1 && (getCurrentItems() == null || getCurrentItems().size() == 0)) {
            return false;
        }
        if (NetworkUtils.getNetworkType(this) == 0) {
            return false;
        }
        return PtrHelper.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public boolean checkCanDoUpLoad(PtrFrameLayout frame, View content, View header) {
        // Same gate as the pull-down check above; the last step asks whether the content can be
        // pulled up instead.
        if (pageIndex == 1 && (getCurrentItems() == null || getCurrentItems().size() == 0)) {
            return false;
        }
        if (NetworkUtils.getNetworkType(this) == 0) {
            return false;
        }
        return PtrHelper.checkContentCanBePulledUp(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        reloadFirstPage();
    }

    @Override
    public void onLoadBegin(PtrFrameLayout frame) {
        // When the data source reports no further page, the pull-up ends at once with a toast and
        // pageIndex stays unchanged.
        if (tireDataSource.hasNextPage()) {
            loadNextPage();
        } else {
            mPTR.loadComplete();
            ToastUtils.showShortToast(this, "没有更多了");
        }
    }

    // Item click on the tire list: opens the selected tire
    @Override
    public void onItemClick(int position) {
        if (tireAdapter != null) {
            // Items whose id is 0 open nothing.
            if (tireAdapter.getItem(position).getItemId() == 0) {
                return;
            }
            // The spec's tyre text goes to the detail screen only when a spec came with the
            // intent; the jump strategy is passed either way.
            if (spec == null) {
                OrderNavigator.openTireDetail(this, tireAdapter.getItem(position).getItemId(), userCar,null,jumpStrategy);
            } else {
                OrderNavigator.openTireDetail(this, tireAdapter.getItem(position).getItemId(), userCar, spec.getTyreSpec(),jumpStrategy);
            }
        }
    }

    @Override
    public void showFilters(List<TireFilterModel> filters) {
        if (filters == null || filters.size() == 0) {
            return;
        }
        totalCount = filters.get(0).getTotal();
        saveHeaderImage(filters);
        if (filterContainer != null) {
            filterContainer.removeAllViews();
        }
        int length = filters.size();
        for (int i = 0; i < length; i++) {
            if (filters.get(i).getData() != null && filters.get(i).getData().size() > 0) {
                ExpendView<TireFilerItem> tireFilterChecker = new ExpendView<TireFilerItem>(this);
                tireFilterChecker.setBrandListener(this);
                tireFilterChecker.setFirstTag(filters.get(i).getId());
                tireFilterChecker.setCanMulit(filters.get(i).isCanMulitSelected());
                tireFilterChecker.setTitle(filters.get(i).getName());
                List<TireFilerItem> itemData = filters.get(i).getData();
                // Turns on the icon layout only when the group's first item has an icon and there
                // is more than one group.
                if (itemData != null && itemData.size() > 0 && itemData.get(0) != null && !TextUtils.isEmpty(itemData.get(0).getIcon()) && length > 1) {
                    tireFilterChecker.setIcon();
                }
                applyFilterFlags(filters, i, itemData);
                tireFilterChecker.setListItem(filters.get(i).getData());
                filterContainer.addView(tireFilterChecker);
            }
        }
    }

    /**
     * Pre-selects items with setIsBRC(1). In group 450 it marks the item whose id equals the
     * numeric brand extra, e.g. brandId "12" marks id 12. In group 457 it marks item id 1 when the
     * spec reports RSC.
     */
    private void applyFilterFlags(List<TireFilterModel> filters, int index, List<TireFilerItem> itemData) {
        if (filters.get(index).getId() == 450L
                && hasBrandFilter
                && !TextUtils.isEmpty(brandId)) {
            for (int j = 0; j < itemData.size(); j++) {
                if (itemData != null && itemData.get(j) != null
                        && itemData.get(j).getId() == Integer.parseInt(brandId)) {
                    itemData.get(j).setIsBRC(1);// 设置默认选中
                }
            }
        }
        if (filters.get(index).getId() == 457L) {
            for (int j = 0; j < itemData.size(); j++) {
                if (spec != null && spec.isRSC() && itemData.get(j).getId() == 1) {
                    itemData.get(j).setIsBRC(1);
                }
            }
        }
    }

    /**
     * Stores the first model's tab url under loading_head_image whenever the cached value is empty
     * or different, then gives the pull header that url with a default drawable. A missing
     * drawable only prints a stack trace.
     */
    private void saveHeaderImage(List<TireFilterModel> filters) {
        String key = CacheUtils.getString("loading_head_image");
        if (!TextUtils.isEmpty(key)) {
            if (!key.equals(filters.get(0).getTabUrl())) {
                CacheUtils.putString("loading_head_image", filters.get(0).getTabUrl());
            }
        } else {
            CacheUtils.putString("loading_head_image", filters.get(0).getTabUrl());
        }
        try {
            mPTR.setHeaderImage(getResources().getDrawable(R.drawable.default_loading_header_image),
                    CacheUtils.getString("loading_head_image"));
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showItems(List<TireListItem> items) {
        renderList(items);
    }

    @Override
    public void finishLoading() {
        // Dismisses the overlay from loadTireList, then ends the gesture that matches the page:
        // page 1 ends a refresh and later pages end a pull-up.
        LoadingHelper.getInstance().dismiss();
        if (pageIndex == 1) {
            mPTR.refreshComplete();
        } else {
            mPTR.loadComplete();
        }
    }

    @Override
    public void showLoadFailed() {
        // When getNetworkType returns 0, the list is replaced by one blank item carrying the
        // network-error state with the reset button shown. Otherwise a toast appears and the list
        // stays as it was.
        if (NetworkUtils.getNetworkType(this) == 0) {
            llSelectorDataLayout.setVisibility(View.VISIBLE);
            llNoticationLayout.setVisibility(View.GONE);
            tireAdapter.clear();
            tireAdapter.setShowResetButton(true);
            TireListItem emptyItem = new TireListItem();
            tireAdapter.setEmptyState(R.drawable.network_error, "网络不给力", "点击刷新");
            tireAdapter.add(emptyItem);
        } else {
            ToastUtils.showShortToast(this, "加载失败...");
        }
    }

    private void showLoading() {
        LoadingHelper.getInstance().show(this);
    }

    @Override
    public void setOnBrandSelected(String tireFilerId) {
        // Expects an id and a value joined by a dash, e.g. "450-12" stores 450 as 12; text without
        // a dash only rebuilds the string. The string follows HashMap order with the last
        // semicolon cut, so {450=12, 457=1} may come out as 450:12;457:1 or 457:1;450:12.
        if (!TextUtils.isEmpty(tireFilerId) && tireFilerId.contains("-")) {
            String[] ss = tireFilerId.split("-");
            if (ss.length > 1) {
                filterParams.put(ss[0], ss[1]);
            }
        }
        if (filterParams != null && filterParams.size() > 0) {
            Set<String> sets = filterParams.keySet();
            StringBuffer sb = new StringBuffer();
            for (String key : sets) {
                String value = filterParams.get(key);
                sb.append(key).append(":").append(value).append(";");
            }
            filterParamString = sb.substring(0, sb.length() - 1);
        } else {
            filterParamString = "";
        }
    }

    @Override
    public void removeKey(long filterParamId) {
        // Changes only the map; filterParamString keeps the removed pair until setOnBrandSelected
        // or rebuildFilterParams rewrites it.
        String fid = String.valueOf(filterParamId);
        if (filterParams != null && filterParams.containsKey(fid)) {
            filterParams.remove(fid);
        }
    }

    public void onEvent(TireFilterEvent e) {
        // brandId is cleared only after rebuildFilterParams has used it, so this reload still
        // carries the brand pair while later rebuilds leave it out.
        rebuildFilterParams();
        showNoticeAnim = true;
        tireAdapter.resetAnimation();
        if (hasBrandFilter && !TextUtils.isEmpty(brandId)) {
            brandId = "";
        }
        loadFilterData();
        loadTireList();
    }
}
