package com.lordera.qichechaoren.store.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import com.evvatro.ptr.PtrFrameLayout;
import com.evvatro.ptr.handler.PtrHandler;
import com.lordera.qichechaoren.activity.BaseActivity;
import com.lordera.qichechaoren.framework.entity.AreaBean;
import com.lordera.qichechaoren.framework.entity.CityInfo;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.framework.widget.topview.ExpandTabView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the older store-list pages: the old title bar over the content container, the city (or
 * one of its areas, searchType 3) a list is for, its page number and its pull-to-refresh frame;
 * the filter bar (expandTabView, which a page finds in its layout) picks the whole city or one area
 * and the page's refresh() loads the list again. chooseMode: the page picks a store for an order.
 */
public class StoreBaseActivity extends BaseActivity {
    protected FrameLayout container;
    public int pageNum = 1;
    protected CityInfo currentCity;
    public String cityId;
    /** 2: the whole city; 3: one of its areas (areaId). */
    public int searchType = 2;
    public int areaId;
    protected PtrFrameLayout refreshLayout;
    protected FrameLayout mContainer;
    protected Context mContext;
    protected boolean chooseMode;
    protected String userId;
    protected ExpandTabView expandTabView;
    /** The whole city first, then its areas, as the filter bar lists them. */
    protected final List<String> areaNames = new ArrayList<>();
    private ArrayAdapter<String> areaAdapter;
    /** The content container, the title's right icon (and its layout) of the list pages. */
    protected FrameLayout rootContainer;
    protected View rightLayout;
    protected ImageView rightIcon;
    /** The service category a list page is for, its city, its pull frame and its page (from 1). */
    protected String firstCategory;
    protected CityInfo city;
    protected PtrFrameLayout ptrFrameLayout;
    public int pageIndex = 1;
    protected boolean isLoadMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        container = contentContainer;
        mContainer = contentContainer;
        rootContainer = contentContainer;
        rightLayout = titleRightIcon;
        rightIcon = titleRightIcon;
        currentCity = AppPrefs.getCurrentCity();
        cityId = String.valueOf(currentCity.getId());
    }

    /** The filter bar: one tab listing the city and its areas; a pick loads the list again. */
    protected void initFilterView() {
        ListView areas = new ListView(this);
        areaAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, areaNames);
        areas.setAdapter(areaAdapter);
        areas.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<AreaBean> list = getAreaList();
                searchType = position == 0 ? 2 : 3;
                areaId = position == 0 ? 0 : list.get(position - 1).getAid();
                expandTabView.setTitle(areaNames.get(position), 0);
                expandTabView.closePopup();
                pageNum = 1;
                refresh();
            }
        });
        ArrayList<String> titles = new ArrayList<>();
        titles.add(currentCity.getAreaName());
        ArrayList<View> views = new ArrayList<>();
        views.add(areas);
        expandTabView.setItems(titles, views);
    }

    /** The city and the areas the app keeps for it. */
    protected void initFilterData() {
        areaNames.clear();
        areaNames.add(currentCity.getAreaName());
        List<AreaBean> list = getAreaList();
        if (list != null) {
            for (AreaBean area : list) {
                areaNames.add(area.getAreaName());
            }
        }
        areaAdapter.notifyDataSetChanged();
    }

    /** The page's pull frame answers to the page; its filter bar is set up. */
    protected void initBaseViews() {
        if (ptrFrameLayout != null && this instanceof PtrHandler) {
            ptrFrameLayout.setPtrHandler((PtrHandler) this);
        }
        initFilterView();
    }

    /** Fills the filter bar and loads the list. */
    protected void initBaseData() {
        initFilterData();
        refresh();
    }

    /** Loads the list again from its first page. */
    public void refresh() {
        if (ptrFrameLayout != null) {
            ptrFrameLayout.autoRefresh();
        }
    }

    /** The areas of the current city the app keeps. */
    protected List<AreaBean> getAreaList() {
        return AppPrefs.getAreaList();
    }
}
