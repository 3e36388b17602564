/*
 * Lets the user pick a car brand and then a series, and hands the result to a jump strategy
 * received in the intent. onCreate binds the views, registers on EventBus and reads the extras. It
 * then starts two loads through the CarCategoryLoader, whose answers come back to small static
 * callbacks that fill the brand list or the hot-brand header. Tapping a brand toggles a drawer
 * whose series list loads for that brand. Tapping a series row, or a search hit that already names
 * its brand, fills userCar with brand and series and calls jumpStrategy.jump; a CarSelectEvent
 * with state 1 closes the screen.
 */
package com.lordera.qichechaoren.car.category;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.activity.BaseActivity;
import com.lordera.qichechaoren.adapter.BrandListAdapter;
import com.lordera.qichechaoren.framework.adapter.CarSearchAdapter;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.bean.UserCar;
import com.lordera.qichechaoren.car.category.entity.CarCategory;
import com.lordera.qichechaoren.car.category.presenter.CarCategoryPresenterImpl;
import com.lordera.qichechaoren.event.CarSelectEvent;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.util.JsonUtils;
import com.lordera.qichechaoren.framework.util.LoadingHelper;
import com.lordera.qichechaoren.framework.widget.composite.HotBrandView;
import com.lordera.qichechaoren.user.data.login.UserSessionCache;
import com.lordera.qichechaoren.widget.SideBar;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌列表
 *
 */
public class BrandSelectActivity extends BaseActivity
        implements DrawerLayout.DrawerListener,
        View.OnClickListener,
        View.OnFocusChangeListener,
        AdapterView.OnItemClickListener,
        SideBar.OnTouchingLetterChangedListener {

    @Bind(R.id.iv_searchDel)
    ImageView mIv_searchDel;
    @Bind(R.id.layout_search)
    LinearLayout mLayoutSearch;
    @Bind(R.id.et_search)
    EditText mEtSearch;
    @Bind(R.id.sb_letter)
    SideBar mSbLetter;
    @Bind(R.id.layout_brand_list)
    View mLayoutBrandList;
    @Bind(R.id.lv_brand_list)
    ListView mLvBrandList;
    @Bind(R.id.layout_drawer)
    DrawerLayout mLayoutDrawer;
    @Bind(R.id.lv_series_list)
    ListView mLvSeriesList;
    @Bind(R.id.tv_series_tip)
    TextView mTvSeriesTip;
    @Bind(R.id.layout_car_series)
    RelativeLayout mLayoutCarSeries;
    @Bind(R.id.layout_tip_search)
    LinearLayout mLayoutTipSearch;
    @Bind(R.id.lv_car_search_list)
    ListView mLvCarSearchList;
    @Bind(R.id.layout_search_action)
    View mLayoutSearchAction;
    @Bind(R.id.view_empty)
    View view_empty;

    /**
     * Header row of mLvBrandList, so brand positions in that list are shifted by
     * getHeaderViewsCount; clicks on the hot brands themselves arrive in onItemClick under
     * R.id.gv_hotBrandList.
     */
    HotBrandView hotBrandView;

    BrandListAdapter brandAdapter;
    /**
     * Replaced on every brand selection; LoadSeriesCallback compares against it to drop series
     * answers meant for an earlier brand.
     */
    SeriesAdapter seriesAdapter;
    CarSearchAdapter carSearchAdapter;

    /**
     * Set by SeriesItemClickListener just before selectSeries and cleared at the end of
     * selectSeries, once jumpStrategy.jump has returned.
     */
    boolean jumpInProgress;

    /**
     * 用户选择的汽车
     */
    private UserCar userCar = new UserCar();
    /**
     * Set from the brand list, the hot brands or a search hit; loadSeriesOfBrand and
     * updateUserCarCategories read it, so it must be set before either runs.
     */
    private CarCategory selectedBrand;
    private CarCategory selectedSeries;
    /**
     * 选择汽车后，页面跳转策略
     */
    private BrandSelectJumpStrategy jumpStrategy;

    private CarCategoryLoader carCategoryPresenter = new CarCategoryPresenterImpl("BrandSelectActivity");

    TextWatcher searchTextWatcher = new SearchTextWatcher(this);
    /**
     * Trimmed contents of the search box, written by SearchTextWatcher; SearchCarsCallback
     * compares it with the keyword it captured when the request started.
     */
    String searchText;
    UserSessionCache sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout goes into the base activity's contentContainer, so views are bound against that
        // container rather than the whole window.
        getLayoutInflater().inflate(R.layout.activity_brand_select, contentContainer);
        ButterKnife.bind(this, contentContainer);

        // Registered before any request starts so a CarSelectEvent posted by a jump strategy
        // reaches onEvent; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        sessionManager = UserSessionCache.getInstance();
        loadIntentExtras();
        initViews();
        loadData();
    }

    /**
     * Reads the car to fill and the strategy to run after selection; jumpStrategy gets no default,
     * so the brandSelectJumpStrategy extra is required before any series can be chosen.
     */
    protected void loadIntentExtras() {
        userCar = getIntent().getParcelableExtra("userCar");
        jumpStrategy = getIntent().getParcelableExtra("brandSelectJumpStrategy");
        // Falls back to an empty car, so a caller may start this screen without one and the chosen
        // categories still have a UserCar to go into.
        if (userCar == null) {
            userCar = new UserCar();
        }
    }

    private void initViews() {
        setTitle(R.string.select_car_model);

        mLayoutSearch.setOnClickListener(this);
        mEtSearch.setOnClickListener(this);
        mEtSearch.setOnFocusChangeListener(this);
        mEtSearch.addTextChangedListener(searchTextWatcher);
        mLayoutTipSearch.setVisibility(View.VISIBLE);
        mLayoutSearchAction.setVisibility(View.GONE);
        mIv_searchDel.setOnClickListener(this);

        brandAdapter = new BrandListAdapter(this);
        mLvBrandList.setOnItemClickListener(this);
        hotBrandView = new HotBrandView(this);
        hotBrandView.setOnItemClickListener(this);
        // The header goes in before setAdapter, since ListView on older platform versions rejects
        // addHeaderView once an adapter is set.
        mLvBrandList.addHeaderView(hotBrandView);
        mLvBrandList.setAdapter(brandAdapter);

        // 初始化搜索适配器
        carSearchAdapter = new CarSearchAdapter(this);
        mLvCarSearchList.setAdapter(carSearchAdapter);
        mLvCarSearchList.setOnItemClickListener(this);

        mSbLetter.setOnTouchingLetterChangedListener(this);
        mLayoutDrawer.addDrawerListener(this);
    }

    /**
     * Stores the brand and toggles the series drawer, closing it if open and opening it otherwise;
     * either way the series list is rebuilt and reloaded for the new brand.
     */
    private void selectBrand(CarCategory brand) {
        selectedBrand = brand;
        if (mLayoutDrawer.isDrawerOpen(mLayoutCarSeries)) {
            mLayoutDrawer.closeDrawer(mLayoutCarSeries);
        } else {
            mLayoutDrawer.openDrawer(mLayoutCarSeries);
        }
        setupSeriesList();
    }

    private void setupSeriesList() {
        mTvSeriesTip.setText(selectedBrand.getCarCategoryName());
        seriesAdapter = new SeriesAdapter(this);
        mLvSeriesList.setAdapter(seriesAdapter);
        mLvSeriesList.setOnItemClickListener(this);
        mLvSeriesList.setOnScrollListener(new SeriesScrollListener(this));
        // This replaces the listener just set to the activity, so series taps go through
        // SeriesItemClickListener and its jumpInProgress check instead of onItemClick; the fresh
        // adapter above is what LoadSeriesCallback checks to spot stale answers.
        mLvSeriesList.setOnItemClickListener(new SeriesItemClickListener(this));
        loadSeriesOfBrand();
    }

    /**
     * Called by EventBus; state 1, which BrandSelectByEventBusJumpStrategy posts, finishes this
     * screen, while any other state such as 5 leaves it open.
     */
    public void onEvent(CarSelectEvent event) {
        if (event.state == 1) {
            this.finish();
        }
    }

    private void loadData() {
        loadCarData();
    }

    @Override
    protected void onDestroy() {
        // Requests are cancelled under the same string the loader was built with, before
        // unregistering and releasing the views that the callbacks write to.
        QicheChaorenApplication.appService.cancelAll("BrandSelectActivity");
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        hideKeyboard();
        super.onBackPressed();
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Only the clear icon has a case; emptying the text fires SearchTextWatcher, which hides
        // the search list and shows the brands again. Clicks on the search layout and box arrive
        // here but match no case.
        switch (v.getId()) {
            case R.id.iv_searchDel:
                mEtSearch.setText("");
                break;
        }
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        switch (parent.getId()) {
            case R.id.lv_brand_list:
                // Positions count the hot-brand header, so it is subtracted: with one header,
                // tapping position 3 picks adapter item 2, and tapping the header gives -1, which
                // the range check ignores.
                int p = position - mLvBrandList.getHeaderViewsCount();
                if (brandAdapter != null && brandAdapter.getCount() != 0
                        && p < brandAdapter.getCount() && p >= 0) {
                    CarCategory brand = brandAdapter.getItem(p);
                    selectBrand(brand);
                }
                break;
            case R.id.lv_car_search_list:
                // 处理搜索品牌
                if (position < carSearchAdapter.getCount()) {
                    // A search hit is a series that already names its parent, so the brand is
                    // built from its PName, ParentId and Plogo, and the drawer step is skipped;
                    // the JSON round-trip turns the row into this package's CarCategory.
                    CarCategory carCategory = JsonUtils.fromJson(JsonUtils.toJson(carSearchAdapter.getItem(position)), CarCategory.class);
                    CarCategory brand = new CarCategory();
                    brand.setCarCategoryName(carCategory.getPName());
                    brand.setCarCategoryId(carCategory.getParentId());
                    brand.setLogoImg(carCategory.getPlogo());
                    brand.setCarCategoryType(1);
                    selectedBrand = brand;
                    selectSeries(carCategory);
                }
                break;
            // Positions here count within the hot-brand view alone, so no header offset applies.
            case R.id.gv_hotBrandList:
                if (position < hotBrandView.getCount())
                    selectBrand(JsonUtils.fromJson(JsonUtils.toJson(hotBrandView.getItem(position)), CarCategory.class));
                break;

        }
    }

    /**
     * The category list is rebuilt before jump reads userCar, and jumpInProgress is reset only
     * after jump returns.
     */
    private void selectSeries(CarCategory series) {
        selectedSeries = series;
        updateUserCarCategories();
        jumpStrategy.jump(this, userCar);
        jumpInProgress = false;
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerOpened(View drawerView) {

    }

    @Override
    public void onDrawerClosed(View drawerView) {
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus swaps the tip layout for the search action layout; losing it swaps back
        // and also shows the side bar again.
        if (hasFocus) {
            mLayoutSearchAction.setVisibility(View.VISIBLE);
            mLayoutTipSearch.setVisibility(View.GONE);
        } else {
            mSbLetter.setVisibility(View.VISIBLE);
            mLayoutSearchAction.setVisibility(View.GONE);
            mLayoutTipSearch.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        if (brandAdapter == null) {
            return;
        }
        if (!TextUtils.isEmpty(s)) {
            // Only the first character counts; getPositionForSection returns -1 when no brand
            // starts with it, otherwise the adapter index is shifted by the header count, e.g.
            // index 10 with one header selects row 11.
            int size = brandAdapter.getPositionForSection(s.charAt(0));
            if (size != -1) {
                mLvBrandList.setSelection(size + mLvBrandList.getHeaderViewsCount());
            }
        }
    }

    /**
     * 更新用户的汽车信息
     */
    private void updateUserCarCategories() {
        if (userCar == null) {
            userCar = new UserCar();
        }

        // The list always holds exactly two entries, brand first and series second, and replaces
        // whatever list the car had.
        List<CarCategory> list = new ArrayList<>();
        list.add(selectedBrand);
        list.add(selectedSeries);

        userCar.setCarCategoryList(list);
    }

    /**
     * 加载品牌列表
     */
    private void loadCarData() {
        // One loading indicator covers both requests; each of the two callbacks calls dismiss on
        // success or failure.
        LoadingHelper.getInstance().show(context);
        loadBrandList();
        loadHotBrands();
    }

    private void loadBrandList() {
        carCategoryPresenter.getBrandList(new LoadBrandsCallback(this));
    }

    private void loadHotBrands() {
        carCategoryPresenter.getHotBrands(new LoadHotBrandsCallback(this));
    }

    private void loadSeriesOfBrand() {
        carCategoryPresenter.getSeriesList(selectedBrand.getCarCategoryId(), new LoadSeriesCallback(this));
    }

    private void searchCars(String keyWord) {
        carCategoryPresenter.searchCarCategory(keyWord, new SearchCarsCallback(this));
    }

    /** Typing searches the models by name; an empty box shows the brand list again. */
    static class SearchTextWatcher implements TextWatcher {
        private final BrandSelectActivity activity;

        SearchTextWatcher(BrandSelectActivity activity) {
            this.activity = activity;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(android.text.Editable s) {
            // Trimming decides the state, so a box holding only spaces counts as empty and shows
            // the brand list.
            activity.searchText = s.toString().trim();
            boolean searching = !TextUtils.isEmpty(activity.searchText);
            activity.mIv_searchDel.setVisibility(searching ? View.VISIBLE : View.GONE);
            activity.mLvCarSearchList.setVisibility(searching ? View.VISIBLE : View.GONE);
            activity.mLayoutBrandList.setVisibility(searching ? View.GONE : View.VISIBLE);
            if (searching) {
                activity.searchCars(activity.searchText);
            } else {
                // Clearing the results keeps old hits from showing when typing starts again; a
                // late answer for the old keyword is dropped by SearchCarsCallback.
                activity.carSearchAdapter.clear();
            }
        }
    }

    /** The series list's header names the brand while the list scrolls. */
    static class SeriesScrollListener implements android.widget.AbsListView.OnScrollListener {
        private final BrandSelectActivity activity;

        SeriesScrollListener(BrandSelectActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onScrollStateChanged(android.widget.AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(android.widget.AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        }
    }

    /** A series row chosen: the car gets brand and series and the jump strategy takes over (one jump at a time). */
    static class SeriesItemClickListener implements AdapterView.OnItemClickListener {
        private final BrandSelectActivity activity;

        SeriesItemClickListener(BrandSelectActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Taps past the adapter's count, and taps while a jump is running, are ignored; the
            // flag is raised before selectSeries so a tap arriving during jump is rejected.
            if (activity.jumpInProgress || position >= activity.seriesAdapter.getCount()) {
                return;
            }
            activity.jumpInProgress = true;
            activity.selectSeries((CarCategory) activity.seriesAdapter.getItem(position));
        }
    }

    /** The answer's categories, or null after an error (shown to the user). */
    abstract static class CategoriesCallback implements TwlCallback<List<CarCategory>> {
        final BrandSelectActivity activity;

        CategoriesCallback(BrandSelectActivity activity) {
            this.activity = activity;
        }

        abstract void show(List<CarCategory> categories);

        /**
         * The loader is dismissed first in every outcome. show runs only when handleApiError
         * reports no error and info is non-null, so subclasses never receive a null list, though
         * an empty one still reaches them.
         */
        @Override
        public void onSuccess(TwlResponse<List<CarCategory>> response) {
            LoadingHelper.getInstance().dismiss();
            if (!com.lordera.qichechaoren.framework.util.ApiErrorHandler.handleApiError(activity, response.getCode(), response.getMsg())
                    && response.getInfo() != null) {
                show(response.getInfo());
            }
        }

        @Override
        public void onFailed(String msg) {
            LoadingHelper.getInstance().dismiss();
            com.lordera.qichechaoren.framework.util.ToastUtils.show(activity, msg);
        }
    }

    static class LoadBrandsCallback extends CategoriesCallback {
        LoadBrandsCallback(BrandSelectActivity activity) {
            super(activity);
        }

        @Override
        void show(List<CarCategory> brands) {
            activity.brandAdapter.setDatas(brands);
        }
    }

    static class LoadHotBrandsCallback extends CategoriesCallback {
        LoadHotBrandsCallback(BrandSelectActivity activity) {
            super(activity);
        }

        @Override
        void show(List<CarCategory> brands) {
            // HotBrandView takes the oldsupport package's CarCategory, so each brand is converted
            // by writing it to JSON and reading it back as that type, matching fields by their
            // JSON names.
            List<com.lordera.qichechaoren.framework.oldsupport.car.category.entity.CarCategory> hot = new ArrayList<>();
            for (CarCategory brand : brands) {
                hot.add(JsonUtils.fromJson(JsonUtils.toJson(brand), com.lordera.qichechaoren.framework.oldsupport.car.category.entity.CarCategory.class));
            }
            activity.hotBrandView.setDatas(hot);
        }
    }

    static class LoadSeriesCallback extends CategoriesCallback {
        private final SeriesAdapter adapter;

        LoadSeriesCallback(BrandSelectActivity activity) {
            super(activity);
            // Captures the adapter current when the request starts; show drops the answer if
            // setupSeriesList has installed a newer one since, e.g. brand A's series arriving
            // after brand B was tapped.
            adapter = activity.seriesAdapter;
        }

        @Override
        void show(List<CarCategory> series) {
            if (adapter != activity.seriesAdapter) {
                return;
            }
            activity.seriesAdapter.setDatas(series);
        }
    }

    /** Search results, while the box still holds the keyword they were searched for. */
    static class SearchCarsCallback extends CategoriesCallback {
        private final String keyWord;

        SearchCarsCallback(BrandSelectActivity activity) {
            super(activity);
            keyWord = activity.searchText;
        }

        @Override
        void show(List<CarCategory> found) {
            // Drops results once the box is empty or holds other text: typing "ab" then "abc"
            // sends two requests, and the "ab" answer is discarded because searchText is now
            // "abc".
            if (TextUtils.isEmpty(activity.searchText) || !activity.searchText.equals(keyWord)) {
                return;
            }
            List<com.lordera.qichechaoren.framework.oldsupport.car.category.entity.CarCategory> rows = new ArrayList<>();
            for (CarCategory car : found) {
                rows.add(JsonUtils.fromJson(JsonUtils.toJson(car), com.lordera.qichechaoren.framework.oldsupport.car.category.entity.CarCategory.class));
            }
            activity.carSearchAdapter.setDatas(rows);
        }
    }
}
