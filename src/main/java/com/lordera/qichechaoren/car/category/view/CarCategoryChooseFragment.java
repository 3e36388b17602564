/*
 * Drives the car brand picker page, which has a brand list topped by a hot-brand header, a letter
 * side bar that jumps through that list, a search box that swaps the brand list for search
 * results, and a drawer listing series for a chosen brand. The presenter is built with this
 * fragment as its view. Taps are forwarded to it as selectBrand, selectSeries or searchCar, and it
 * answers through the show methods, which fill the adapters. showYearList fills the brand list,
 * showSeriesList the hot header, showModelList the drawer list and showCategoryList the search
 * results. setSelectedCategory toggles the drawer. The manufacturer field holds the manufacturer
 * of the top visible drawer row, so the sticky tip text changes only when that row's manufacturer
 * changes.
 */
package com.lordera.qichechaoren.car.category.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lordera.qichechaoren.car.R;
import com.lordera.qichechaoren.car.category.view.adapt.CarCategorySortAdapter;
import com.lordera.qichechaoren.car.category.view.adapt.ManufacturerSortAdapter;
import com.lordera.qichechaoren.car.category.presenter.CarCategoryPresenter;
import com.lordera.qichechaoren.car.category.presenter.CarCategoryPresenterContract;
import com.lordera.qichechaoren.framework.adapter.CarSearchAdapter;
import com.lordera.qichechaoren.framework.base.BaseFragment;
import com.lordera.qichechaoren.framework.base.mvp.ActivityHost;
import com.lordera.qichechaoren.framework.base.mvp.PageHost;
import com.lordera.qichechaoren.framework.oldsupport.car.category.entity.CarCategory;
import com.lordera.qichechaoren.widget.SideBar;
import com.lordera.qichechaoren.framework.widget.composite.HotBrandView;

import java.util.List;

/**
 * @Description: 爱车品牌选择界面
 */
public class CarCategoryChooseFragment extends BaseFragment implements View.OnFocusChangeListener, AdapterView
        .OnItemClickListener,
        SideBar.OnTouchingLetterChangedListener, DrawerLayout.DrawerListener, CarCategoryView {
    LinearLayout searchLayout;
    EditText searchEdit;
    View searchActionLayout;
    ImageView deleteButton;
    LinearLayout tipSearchLayout;
    HotBrandView hotBrandHeader;
    View brandListLayout;
    ListView brandList;
    RelativeLayout carSeriesLayout;
    TextView seriesTip;
    ListView seriesList;
    DrawerLayout drawerLayout;
    ListView carSearchList;
    SideBar letterSideBar;
    View emptyView;
    private ManufacturerSortAdapter seriesAdapter;
    private CarCategorySortAdapter brandAdapter;
    private CarSearchAdapter searchAdapter;
    private String manufacturer;
    private boolean clicking;

    private PageHost fragmentHelper;
    private CarCategoryPresenterContract carCategoryPresenter;

    /**
     * The hot-brand header is added before setAdapter, which older ListView versions require. Its
     * item taps come back to onItemClick under the grid id.
     */
    private void initView() {
        searchLayout.setOnClickListener(this);
        searchEdit.setOnClickListener(this);
        searchEdit.setOnFocusChangeListener(this);
        searchEdit.addTextChangedListener(searchWatcher);
        // The search box starts in tip mode, and onFocusChange swaps in the action layout once the
        // field gains focus.
        tipSearchLayout.setVisibility(View.VISIBLE);
        searchActionLayout.setVisibility(View.GONE);
        deleteButton.setOnClickListener(this);
        brandAdapter = new CarCategorySortAdapter(getActivity());
        brandList.setOnItemClickListener(this);
        hotBrandHeader = new HotBrandView(getActivity());
        hotBrandHeader.setOnItemClickListener(this);
        brandList.addHeaderView(hotBrandHeader);
        brandList.setAdapter(brandAdapter);
        searchAdapter = new CarSearchAdapter(getActivity());
        carSearchList.setAdapter(searchAdapter);
        carSearchList.setOnItemClickListener(this);
        letterSideBar.setOnTouchingLetterChangedListener(this);
        drawerLayout.addDrawerListener(this);
        initSeriesList();
    }

    /**
     * Uses the decor view's window token, so the keyboard closes whichever view holds focus.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);  //强制隐藏键盘
        }
    }

    private void initSeriesList() {
        seriesAdapter = new ManufacturerSortAdapter(getActivity());
        seriesList.setAdapter(seriesAdapter);
        seriesList.setOnItemClickListener(this);
        seriesList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
            }

            // Keeps seriesTip in step with the first visible row. For example, with rows from
            // manufacturers A, A, B, scrolling until row 2 is on top sets the tip to B once, and
            // further scrolling within B leaves it alone. This relies on showModelList having set
            // manufacturer whenever the adapter has rows.
            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (seriesAdapter.getCount() > firstVisibleItem) {
                    CarCategory car = seriesAdapter.getItem(firstVisibleItem);
                    String prefix = car.getManufacturer();
                    if (!manufacturer.equals(seriesAdapter.getItem(firstVisibleItem).getManufacturer())) {
                        manufacturer = prefix;
                        seriesTip.setText(manufacturer);
                    }
                }
            }
        });
        // This listener replaces the one set just above, so series taps come here and not to
        // onItemClick. The clicking flag blocks a nested tap while selectSeries runs, and
        // showModelList also clears it.
        seriesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (clicking)
                    return;
                clicking = true;
                CarCategory carSeries = seriesAdapter.getItem(position);
                carCategoryPresenter.selectSeries(carSeries, false);
                clicking = false;
            }
        });
    }

    /**
     * Returns the host helper's context, not the fragment's own attachment context.
     */
    @Override
    public Context getContext() {
        return fragmentHelper.getContext();
    }


    /**
     * A null list is ignored. An empty list still reaches the adapter, but the tip text keeps its
     * old value.
     */
    @Override
    public void showModelList(List<CarCategory> modelList) {
        if (modelList == null) {
            return;
        }
        seriesAdapter.setDatas(modelList);
        if (!modelList.isEmpty()) {
            manufacturer = modelList.get(0).getManufacturer();
            seriesTip.setText(manufacturer);
        }
        clicking = false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.iv_del) {
            searchEdit.setText("");
        }
    }

    /**
     * Views are bound first, then the host helper and presenter, then listeners and adapters.
     * presenter.init runs last, so its callbacks find the adapters ready.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.car_activity_car_category_choose, viewGroup, false);
        searchLayout = (LinearLayout) view.findViewById(R.id.layout_search);
        searchEdit = (EditText) view.findViewById(R.id.et_search);
        searchActionLayout = view.findViewById(R.id.layout_search_action);
        deleteButton = (ImageView) view.findViewById(R.id.iv_del);
        tipSearchLayout = (LinearLayout) view.findViewById(R.id.layout_tip_search);
        brandListLayout = view.findViewById(R.id.layout_brand_list);
        brandList = (ListView) view.findViewById(R.id.lv_brand_list);
        carSeriesLayout = (RelativeLayout) view.findViewById(R.id.layout_carSeries);
        seriesTip = (TextView) view.findViewById(R.id.tv_series_tip);
        seriesList = (ListView) view.findViewById(R.id.lv_series_list);
        drawerLayout = (DrawerLayout) view.findViewById(R.id.layout_drawer);
        carSearchList = (ListView) view.findViewById(R.id.lv_car_search_list);
        letterSideBar = (SideBar) view.findViewById(R.id.sb_letter);
        emptyView = view.findViewById(R.id.view_empty);
        fragmentHelper = new ActivityHost(getActivity(), "CarCategoryChooseFragment");
        carCategoryPresenter = new CarCategoryPresenter(this);
        initView();
        carCategoryPresenter.init();
        return view;
    }

    @Override
    public void onDestroyView() {
        // The presenter is released before the view hierarchy goes, so it stops pushing data into
        // views being torn down.
        carCategoryPresenter.onDestroy();
        hideKeyboard();
        super.onDestroyView();
    }

    /**
     * Losing focus also brings back the letter side bar, which typing hides.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            searchActionLayout.setVisibility(View.VISIBLE);
            tipSearchLayout.setVisibility(View.GONE);
        } else {
            letterSideBar.setVisibility(View.VISIBLE);
            searchActionLayout.setVisibility(View.GONE);
            tipSearchLayout.setVisibility(View.VISIBLE);
        }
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

    @SuppressWarnings("unchecked")
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps are dispatched by the id of the list that sent them.
        int adId = parent.getId();
        if (adId == R.id.lv_brand_list) {
            // Brand list positions count header rows. With one header, tapping row 3 selects brand
            // item 2, and tapping the header itself gives -1, which is ignored.
            position -= brandList.getHeaderViewsCount();
            if (brandAdapter == null || brandAdapter.getCount() == 0 || position >= brandAdapter.getCount() ||
                    position < 0) {
                return;
            }
            carCategoryPresenter.selectBrand(brandAdapter.getItem(position));
        } else if (adId == R.id.gv_hotBrandList) {
            if (position >= hotBrandHeader.getCount())
                return;
            carCategoryPresenter.selectBrand(hotBrandHeader.getItem(position));
        } else if (adId == R.id.lv_car_search_list) {
            if (position >= searchAdapter.getCount())
                return;
            CarCategory car = searchAdapter.getItem(position);
            // The true flag marks a pick made from search results, where series taps in the drawer
            // pass false.
            carCategoryPresenter.selectSeries(car, true);
        }

    }

    @Override
    public void finish2() {
        fragmentHelper.finish2();
    }


    /**
     * Only the first character of the section is used. -1 means no brand starts with that letter.
     * Otherwise the header count is added: brand item 5 with one header scrolls the list to row 6.
     */
    @Override
    public void onTouchingLetterChanged(String sectionIndex) {

        if (brandAdapter == null || TextUtils.isEmpty(sectionIndex)) {
            return;
        }
        int index = brandAdapter.getPositionForSection(sectionIndex.charAt(0));
        if (index != -1) {
            brandList.setSelection(index + brandList.getHeaderViewsCount());
        }
    }

    @Override
    public void showSeriesList(List<CarCategory> hotBrandList) {
        if (hotBrandList == null) {
            return;
        }
        hotBrandHeader.setDatas(hotBrandList);
    }

    @Override
    public void showToast(String str, Object... objArr) {
        fragmentHelper.showToast(str, objArr);
    }

    public String getPageName() {
        return fragmentHelper.getTag();
    }

    @Override
    public String getFragmentName() {
        return "CarCategoryChooseFragment";
    }

    @Override
    public void httpGetData() {

    }

    @Override
    public void showToast(int id, Object... objArr) {
        fragmentHelper.showToast(id, objArr);
    }

    public Activity getHostActivity() {
        return fragmentHelper.getActivity();
    }

    @Override
    public Bundle getBundle() {
        return fragmentHelper.getBundle();
    }

    /**
     * The empty view is visible only while a query is typed. With query "x" and no results it
     * shows and the side bar hides. If the box was cleared before results arrived, the side bar
     * returns and the empty view stays hidden.
     */
    @Override
    public void showCategoryList(List<CarCategory> categories) {
        if (categories == null || categories.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        searchAdapter.setDatas(categories);
        if (!TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
            letterSideBar.setVisibility(View.GONE);
        } else {
            letterSideBar.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Each call flips the drawer, opening it if closed and closing it if open. The tip text set
     * here is later overwritten by showModelList or scrolling.
     */
    @Override
    public void setSelectedCategory(CarCategory selectedCar) {
        seriesTip.setText(selectedCar.getCarCategoryName());
        if (drawerLayout.isDrawerOpen(carSeriesLayout)) {
            drawerLayout.closeDrawer(carSeriesLayout);
        } else {
            drawerLayout.openDrawer(carSeriesLayout);
        }
    }

    /**
     * Arguments are attached only for a non-null bundle, and the hosting activity passes null.
     */
    public static CarCategoryChooseFragment newInstance(Bundle bundle) {
        CarCategoryChooseFragment fragment = new CarCategoryChooseFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public void showYearList(List<CarCategory> yearList) {
        if (yearList == null) {
            return;
        }
        brandAdapter.setDatas(yearList);
    }

    /**
     * The watcher is created with the fragment, before initView registers it on the search box.
     */
    TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        // 当前输入的字符变换
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // A blank or whitespace-only box restores the brand list and side bar. Any other text
            // hides them and starts a presenter search on every change, with the trimmed input as
            // the query.
            String input = searchEdit.getText().toString().trim();
            if (TextUtils.isEmpty(input)) {
                letterSideBar.setVisibility(View.VISIBLE);
                carSearchList.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                brandListLayout.setVisibility(View.VISIBLE);
            } else {
                carSearchList.setVisibility(View.VISIBLE);
                brandListLayout.setVisibility(View.GONE);
                letterSideBar.setVisibility(View.GONE);
                carCategoryPresenter.searchCar(s.toString().trim());
            }
        }

        @Override
        public void afterTextChanged(Editable arg0) {
        }
    };
}
