/*
 * Lets the user pick a city from a list grouped by initial letter, with the current location at
 * the top and a search box that narrows the list. onCreate reads the current city from the intent
 * and wires the adapter and listeners. loadCities then starts a location request and a remote city
 * fetch, and fills the adapter from the local table of non-violation cities. filterCities rebuilds
 * the adapter from allCities or from a database query. selectCity stores the chosen city, sends it
 * through locationApi, the cache and EventBus, and closes the screen; onDestroy stops the async
 * work started here.
 */
package com.lordera.qichechaoren.city;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.activeandroid.query.Select;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.activity.BaseActivity;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.bean.City;
import com.lordera.qichechaoren.bean.CityBean;
import com.lordera.qichechaoren.city.api.CityApi;
import com.lordera.qichechaoren.city.api.CityApiImpl;
import com.lordera.qichechaoren.city.entity.HistoryCity;
import com.lordera.qichechaoren.city.entity.LocationCity;
import com.lordera.qichechaoren.event.CityChangedEvent;
import com.lordera.qichechaoren.location.LocationApi;
import com.lordera.qichechaoren.location.LocationApiImpl;
import com.lordera.qichechaoren.utils.AsyncTaskHub;
import com.lordera.qichechaoren.utils.CacheUtils;
import com.lordera.qichechaoren.utils.LogUtils;
import com.lordera.qichechaoren.widget.SideBar;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LocationCityChooseActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.et_search)
    EditText mEtSearch;
    @Bind(R.id.tv_search_tip)
    TextView mTvSearchTip;
    @Bind(R.id.layout_search)
    LinearLayout mLayoutSearch;
    @Bind(R.id.lv_list)
    RecyclerView mLvList;
    @Bind(R.id.sb_letter)
    SideBar mSbLetter;
    CityListAdapter adapter;
    List<Object> items;
    /**
     * Holds the city shown as current; it is seeded from the intent and overwritten by selectCity
     * before being saved and sent on.
     */
    LocationCity currentLocation = new LocationCity();
    /**
     * Reused by single-letter and non-letter searches, but replaced outright by the database
     * result for longer letter searches.
     */
    List<City> searchResults = new ArrayList<>();
    HistoryCity historyCity = new HistoryCity();
    TextWatcher searchWatcher = new SearchTextWatcher(this);

    private CityApi cityApi;
    private LocationApi locationApi;
    /**
     * The local snapshot that searches filter; until loadCities sets it, it is null and
     * filterCities does nothing.
     */
    private List<City> allCities;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onDestroy passes this same tag string to cancelRequests.
        locationApi = new LocationApiImpl("LocationCityChooseActivity");
        cityApi = new CityApiImpl("LocationCityChooseActivity");
        // Inflates into the base class's contentView, so ButterKnife.bind must come after this
        // line for the views to be found.
        getLayoutInflater().inflate(R.layout.activity_location_city_choose, contentView);
        ButterKnife.bind(this);
        // currentLocation must hold the intent's city before loadCities hands it to the adapter,
        // so this call comes first.
        readIntentExtras();
        setupViews();
        loadCities();
    }

    private void readIntentExtras() {
        // A missing currentCityId becomes -1; selectCity only accepts ids above zero as a choice.
        currentLocation.setAreaName(getIntent().getStringExtra("currentCity"));
        currentLocation.setId(getIntent().getIntExtra("currentCityId", -1));
    }

    private void setupViews() {
        setTitle(R.string.title_choose_location_city);
        adapter = new CityListAdapter(context, this);
        mLvList.setLayoutManager(new LinearLayoutManager(context));
        mLvList.setAdapter(adapter);
        mEtSearch.setOnFocusChangeListener(new SearchFocusListener(this));
        mEtSearch.addTextChangedListener(searchWatcher);
        mSbLetter.setOnTouchingLetterChangedListener(new LetterTouchListener(this));
    }

    @Override
    protected void onDestroy() {
        // Stops the location task started by requestLocation and cancels pending requests tagged
        // with this screen's name, before the base teardown.
        AsyncTaskHub.getInstance().stop();
        QicheChaorenApplication.appService.cancelRequests("LocationCityChooseActivity");
        super.onDestroy();
    }

    private void loadCities() {
        refreshCurrentLocation();
        fetchCities();
        allCities = queryAllCities();
        // queryAllCities reads the local table as soon as fetchCities has only started the fetch,
        // so the list shows the rows already stored.
        adapter.addAll(groupByInitial(allCities));
    }

    /**
     * 把城市数据按照首字母分类，供列表显示
     *
     * @param list 排序过的城市数据列表
     * @return 带有字母分割行的城市数据列表
     */
    private List<Object> groupByInitial(List<City> list) {
        List<Object> mList = new ArrayList<>();
        Map<String, List<City>> map = new LinkedHashMap<>(); // 注意！！一定要是LinkedHashMap，这样拿出来的key才是有序的，顺序和放入的顺序一致
        // 把城市按照首字母分类，放到Map中
        for (City city : list) {
            // A null initial is a valid LinkedHashMap key, so such cities form their own group
            // with a null header.
            String key = city.getInitial();
            List<City> cities = map.get(key);
            if (cities == null) {
                cities = new ArrayList<>();
                map.put(key, cities);
            }
            cities.add(city);
        }

        // Each key adds its header string, then its cities. Example: Beijing(B), Baoding(B),
        // Chengdu(C) gives ["B", Beijing, Baoding, "C", Chengdu]; a later B city still joins the
        // first B group, so input order decides group order.
        Set<String> keySet = map.keySet();
        for (String key : keySet) {
            mList.add(key);
            mList.addAll(map.get(key));
        }

        return mList;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Passes the click to VdsAgent before handling it.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_reset:
                // Only the reset button is handled; clearing the text fires searchWatcher like any
                // other edit.
                mEtSearch.setText("");
                break;
        }
    }

    public void selectCity(int cityId, String cityName) {
        // Ids of zero or below, such as the -1 default, are ignored and the screen stays open.
        if (cityId > 0) {
            currentLocation.setId(cityId);
            currentLocation.setAreaName(cityName);
            // currentLocation is updated first because updateSelectedCity and the cache both read
            // it.
            updateSelectedCity();
            CacheUtils.saveLocationCity(currentLocation);
            EventBus.getDefault().d(new CityChangedEvent(currentLocation.getAreaName(), currentLocation.getId()));
            finish();
        }
    }

    private void fetchCities() {
        cityApi.fetchCities(new CityFetchCallback(this));
    }

    public void refreshCurrentLocation() {
        // Puts currentLocation into the adapter, whereas refreshAdapter calls resetLocationCity;
        // both then start a new location request.
        adapter.setLocationCity(currentLocation);
        requestLocation();
    }

    public void refreshAdapter() {
        adapter.resetLocationCity();
        requestLocation();
    }

    private void requestLocation() {
        // Runs on AsyncTaskHub's shared instance, which onDestroy stops.
        AsyncTaskHub.getInstance().start(new CityRequestCallback(this));
    }

    /**
     * 查出所有的非违章城市
     */
    private List<City> queryAllCities() {
        List<CityBean> list = null;
        try {
            // Only rows with IsViolation = 0 are read, with no ordering requested, so grouping
            // follows the stored row order.
            list = new Select().from(CityBean.class).where("IsViolation = 0").execute();
        } catch (Exception e) {
            LogUtils.error("selectCities-->", e.getMessage());
        }
        List<City> mList = new ArrayList<>();
        City bean = null;

        // Copies the name, id, initial and spelling of each row into a City.
        for (CityBean city : list) {
            bean = new City();
            bean.setAreaName(city.getAreaName());
            bean.setId(city.getCityId());
            bean.setInitial(city.getInitial());
            bean.setSpelling(city.getSpelling());
            mList.add(bean);
        }

        return mList;
    }

    /**
     * 按照搜索条件查询城市，暂时只做非违章城市
     *
     * @param initial  首字母
     * @param spelling 拼音
     * @param flag     查询标志，true 只查询违章城市
     */
    private List<City> queryCities(String initial, String spelling, boolean flag) {
        List<CityBean> list = null;
        try {
            // The only caller passes false, so IsViolation is matched against 0.
            int isViolation = flag ? 1 : 0;
            // Example: input "bj" arrives as initial "B" and spelling "b%j%", matching rows with
            // Initail B whose Spelling starts with b and has a j later, such as beijing.
            list = new Select().from(CityBean.class)
                    .where("Initail = ?", initial)
                    .and("IsViolation = ?", isViolation)
                    .and("Spelling LIKE ?", spelling)
                    .execute();
        } catch (Exception e) {
            LogUtils.error("selectCities-->", e.getMessage());
        }
        List<City> mList = new ArrayList<>();
        City city = null;

        for (CityBean bean : list) {
            city = new City();
            city.setAreaName(bean.getAreaName());
            city.setId(bean.getCityId());
            city.setInitial(bean.getInitial());
            city.setSpelling(bean.getSpelling());
            mList.add(city);
        }
        return mList;
    }

    /**
     * 从全城市中搜索符合条件的（简单直接）
     */
    private void filterCities(String s) {
        searchResults.clear(); // 先清空搜索结果列表的内容
        if (allCities != null) {
            if (isAlphabetic(s)) {
                // 输入的是字母
                if (s.trim().length() == 1) {
                    // A single letter is matched in memory as a prefix of the spelling; for
                    // example, "B" keeps cities whose spelling starts with b.
                    for (City city : allCities) {
                        if (city.getSpelling().startsWith(s.toLowerCase())) {
                            searchResults.add(city);
                        }
                    }
                } else {
                    // Longer letter input goes to the database: the first letter, upper-cased,
                    // must equal the initial, and each letter followed by % builds the LIKE
                    // pattern.
                    String initial = s.toUpperCase().substring(0, 1);
                    char[] charArray = s.toLowerCase().toCharArray();
                    String spelling = "";
                    for (char c : charArray) {
                        spelling += c + "%";
                    }
                    searchResults = queryCities(initial, spelling, false);
                }
                adapter.clear();
                // Letter results are regrouped with their letter headers.
                adapter.addAll(groupByInitial(searchResults));
            } else {
                // 输入的不全是字母（如汉字）
                for (City city : allCities) {
                    // Non-letter input, such as a Chinese character, is matched as a prefix of the
                    // area name, and the results are shown without letter headers.
                    if (city.getAreaName().startsWith(s)) {
                        searchResults.add(city);
                    }
                }
                adapter.clear();
                adapter.addAll(searchResults);
            }
        }
    }

    /**
     * 判断s是否全部由字母组成（不区分大小写）
     */
    private boolean isAlphabetic(String s) {
        // Only ASCII a to z counts after lowercasing; a digit or space gives false, and an empty
        // string gives true because the loop never runs.
        boolean isValid = true;
        for (char c : s.toLowerCase().toCharArray()) {
            if (('a' <= c) && (c <= 'z')) {
                isValid = true;
            } else {
                isValid = false;
                break;
            }
        }

        return isValid;
    }

    private void resolveLocation(double latitude, double longitude) {
        // Turns coordinates into a city through locationApi; the result arrives in
        // ReverseGeocodeCallback.
        locationApi.getCityByLocation(latitude, longitude, new ReverseGeocodeCallback(this));
    }

    private void updateSelectedCity() {
        // Sends the chosen id and name through locationApi; selectCity finishes without waiting
        // for SelectCityCallback.
        locationApi.saveSelectedCity(currentLocation.getId(), currentLocation.getAreaName(), new SelectCityCallback(this));
    }

    final void requestCurrentCity() {
        // History is loaded only for a logged-in user; otherwise nothing happens.
        if (QicheChaorenApplication.getInstance().isLoggedIn()) {
            locationApi.loadHistoryCity(new HistoryLoadCallback(this));
        }
    }
}
