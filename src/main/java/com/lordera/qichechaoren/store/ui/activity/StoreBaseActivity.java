package com.lordera.qichechaoren.store.ui.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.evvatro.ptr.PtrFrameLayout;
import com.lordera.qichechaoren.activity.BaseActivity;
import com.lordera.qichechaoren.framework.entity.AreaBean;
import com.lordera.qichechaoren.framework.entity.CityInfo;
import com.lordera.qichechaoren.framework.util.AppPrefs;

import java.util.List;

/**
 * Base of the older store-list pages: the old title bar over the content container, the city (or
 * one of its areas, searchType 3) a list is for, its page number and its pull-to-refresh frame.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        container = contentContainer;
        currentCity = AppPrefs.getCurrentCity();
        cityId = String.valueOf(currentCity.getId());
    }

    /** The areas of the current city the app keeps. */
    protected List<AreaBean> getAreaList() {
        return AppPrefs.getAreaList();
    }
}
