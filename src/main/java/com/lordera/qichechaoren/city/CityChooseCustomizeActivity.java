/*
 * Lets the user pick a city from a list passed in the Intent extra "city". The cities are sorted
 * with CityComparator and flattened into initial-letter headers, each followed by its cities, then
 * fed to CityAdapter. Text typed in the search box filters that list by spelling prefix or name
 * substring. The letter sidebar scrolls by way of getLetterPosition. The views are bound with
 * ButterKnife into the base activity's contentLayout and unbound in onDestroy.
 */
package com.lordera.qichechaoren.city;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.activity.BaseActivity;
import com.lordera.qichechaoren.bean.City;
import com.lordera.qichechaoren.utils.EventBusHelper;
import com.lordera.qichechaoren.utils.StringUtils;
import com.lordera.qichechaoren.widget.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择城市
 */
public class CityChooseCustomizeActivity extends BaseActivity{

    @Bind(R.id.list)
    RecyclerView mList;
    @Bind(R.id.et_search_city)
    EditText mEtSearchCity;
    @Bind(R.id.iv_del_input)
    ImageView mIvDelInput;
    @Bind(R.id.sidebar_letters)
    SideBar mSidebarLetters;
    @Bind(R.id.ll_search_city)
    LinearLayout mLlSearchCity;
    @Bind(R.id.ll_search_city_end)
    LinearLayout mLlSearchCityEnd;
    @Bind(R.id.ll_search_hint)
    LinearLayout mLlSearchHint;

    List<City> allCities;
    LinearLayoutManager layoutManager;

    CityAdapter cityAdapter;
    List<City> searchResults = new ArrayList<>();

    /**
     * Created with the field and attached to the search box in initViews.
     */
    TextWatcher searchWatcher = new CitySearchTextWatcher(this);
    @Bind(R.id.iv_search_city)
    ImageView mIvSearchCity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout goes into the base activity's contentLayout, so ButterKnife binds against
        // that view rather than the activity.
        getLayoutInflater().inflate(R.layout.activity_city_choose, contentLayout);
        ButterKnife.bind(this, contentLayout);
        initViews();
        loadCities();
    }

    private void initViews() {
        setTitle(R.string.city_choose);
        layoutManager = new LinearLayoutManager(this);
        mList.setLayoutManager(layoutManager);
        cityAdapter = new CityAdapter(this);
        mList.setAdapter(cityAdapter);
        mEtSearchCity.addTextChangedListener(searchWatcher);
        mSidebarLetters.setOnTouchingLetterChangedListener(new CityLetterTouchListener(this));
    }

    /**
     * Linear scan that skips the letter header strings and returns the first City whose initial
     * equals letter, or -1. Example: for ["A", Anshan, Anqing, "B", Beijing], "B" returns 4, the
     * first city after its header.
     */
    public int getLetterPosition(String letter) {
        int result = -1;
        for (int i = 0; i < cityAdapter.getCount(); i++) {
            if (cityAdapter.getItem(i) instanceof City) {
                if (TextUtils.equals(letter, ((City) cityAdapter.getItem(i)).getInitial())) {
                    return i;
                }
            }
        }
        return result;
    }

    private void loadCities() {
        Intent intent = getIntent();
        List<City> cities = intent.getParcelableArrayListExtra("city");
        // With no extra or an empty list, allCities stays null; filterCities checks for that.
        if (cities == null || cities.size() == 0) {
            return;
        }
        allCities = sortCities(cities);
        List<Object> sections = groupByInitial(allCities);
        cityAdapter.addAll(sections);
    }

    /**
     * 根据用户输入内容过滤并显示相关城市
     */
    private void filterCities(String filterStr) {
        // The list is emptied before the null check, so filtering always clears what was shown.
        cityAdapter.clear();
        searchResults.clear();
        if (allCities == null) {
            return;
        }
        // An empty query restores the full grouped list.
        if (StringUtils.isEmpty(filterStr)) {
            List<Object> sections = groupByInitial(allCities);
            cityAdapter.addAll(sections);
        } else {
            // A query that is blank after trimming skips matching, so the list stays cleared.
            if (filterStr.trim().length() >= 1) {
                for (City city : allCities) {
                    // The query is lowercased for the spelling prefix test but used as typed for
                    // the name test; e.g. "Bei" checks spelling against "bei" and the name against
                    // "Bei".
                    if (city.getSpelling().startsWith(filterStr.toLowerCase()) || city.getAreaName().contains(filterStr)) {
                        searchResults.add(city);
                    }
                }
                // With no matches, the list is left empty.
                if (searchResults.size() <= 0) {
                    return;
                }
                List<Object> sections = groupByInitial(searchResults);
                cityAdapter.addAll(sections);
            }
        }
    }

    private List<City> sortCities(List<City> list) {
        // Sorts the given list in place and returns that same list.
        Collections.sort(list, new CityComparator(this));
        return list;
    }

    // flattens the cities into a list of initial letters, each followed by its cities
    private List<Object> groupByInitial(List<City> cities) {
        List<Object> result = new ArrayList();
        // LinkedHashMap keeps the order in which initials are first seen. Later cities with an
        // earlier initial still join that group: [Anshan(A), Beijing(B), Anqing(A)] becomes ["A",
        // Anshan, Anqing, "B", Beijing].
        Map<String, List<City>> allMap = new LinkedHashMap<>();
        for (City city : cities) {
            String initial = city.getInitial();
            List<City> sub = allMap.get(initial);
            if (sub == null) {
                sub = new ArrayList<>();
                allMap.put(initial, sub);
            }
            sub.add(city);
        }
        for (String letter : allMap.keySet()) {
            result.add(letter);
            result.addAll(allMap.get(letter));
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        // Unbinds the views before the base class tears down the activity.
        ButterKnife.unbind(this);
        EventBusHelper.getInstance().release();
        super.onDestroy();
    }
}
