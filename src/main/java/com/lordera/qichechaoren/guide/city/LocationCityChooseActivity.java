/*
 * Lets the user pick a city, starting from the device location. onCreate inflates the layout and
 * reads the current city from the intent. initView then wires the adapter, search box and letter
 * side bar, and initData fills the list: first the location header and a location request, then
 * hot cities, then recent cities when the user is logged in, and finally every city from the local
 * database grouped by initial. A location fix is turned into a city by the service and written
 * into the header row. Every city choice ends in selectCity, which uploads and stores the city,
 * posts it, sets a result and finishes.
 */
package com.lordera.qichechaoren.guide.city;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvatro.map.Location;
import com.evvatro.map.LocationHelper;
import com.lordera.qichechaoren.framework.base.BaseActivity;
import com.lordera.qichechaoren.framework.base.db.AtomCity;
import com.lordera.qichechaoren.framework.base.db.AtomCityDb;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.guide.city.api.CityService;
import com.lordera.qichechaoren.guide.city.api.CityServiceImpl;
import com.lordera.qichechaoren.framework.event.NamedValue;
import com.lordera.qichechaoren.framework.entity.City;
import com.lordera.qichechaoren.framework.entity.CityInfo;
import com.lordera.qichechaoren.framework.entity.CityNewList;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.city.HistoryCity;
import com.lordera.qichechaoren.framework.entity.city.HotCity;
import com.lordera.qichechaoren.framework.entity.city.LocationCity;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.network.NetworkModule;
import com.lordera.qichechaoren.framework.module.user.UserModule;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.framework.util.LogUtils;
import com.lordera.qichechaoren.widget.SideBar;
import com.lordera.qichechaoren.guide.R;
import com.lordera.qichechaoren.guide.city.api.CityDataSource;
import com.lordera.qichechaoren.guide.city.api.HttpCityDataSource;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;

public class LocationCityChooseActivity extends BaseActivity implements View.OnClickListener, LocationHelper.LocationCallback {

    private static final String TAG = "LocationCityChooseActivity";

    EditText searchEditText;
    TextView searchTipView;
    RecyclerView cityRecyclerView;
    SideBar sideBar;

    private CityService locationRepository;
    private CityDataSource cityRepository;
    private LocationCityAdapter cityAdapter;
    /**
     * Cities read from the local database in initData; filterCities returns no results while this
     * is still null.
     */
    private List<City> allCities;
    /**
     * A snapshot of the adapter's items, taken at the first search edit and used to restore the
     * full list when the search box is emptied.
     */
    private List<Object> allCityItems;
    /**
     * The city shown and finally chosen: it is filled from the intent, replaced by the located
     * city, and overwritten in selectCity before the upload.
     */
    private LocationCity locationCity = new LocationCity();
    // 搜素结果
    private List<City> searchResults = new ArrayList<>();
    private HistoryCity historyCity = new HistoryCity();

    TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // 根据输入，查询并更新列表
            if (allCityItems == null) {
                // The snapshot is taken only once, so later searches restore the list as it stood
                // at the first edit, including whichever location, hot and history rows were
                // present then.
                allCityItems = new ArrayList<>();
                for (int i = 0; i < cityAdapter.getCount(); i++) {
                    allCityItems.add(cityAdapter.getItem(i));
                }
            }
            // Non-blank input filters the list; blank input clears the results and puts the
            // snapshot back.
            if (!TextUtils.isEmpty(searchEditText.getText().toString().trim())) {
                filterCities(searchEditText.getText().toString().trim());
            } else {
                if (searchResults.size() != 0) {
                    searchResults.clear();
                }
                cityAdapter.clear();
                cityAdapter.addAll(allCityItems);
                cityAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * 城市按首字母分组
     */
    private List<Object> groupByInitial(List<City> cities) {
        // LinkedHashMap keeps the groups in the order their initial first appears. For example,
        // cities A1, B1, A2 give [A, A1, A2, B, B1], with each header string followed by its
        // cities.
        List<Object> groupedCity = new ArrayList<>();
        Map<String, List<City>> groupedMap = new LinkedHashMap<>();

        for (City city : cities) {
            String initial = city.getInitial();

            List<City> group = groupedMap.get(initial);
            if (group == null) {
                group = new ArrayList<>();
                groupedMap.put(initial, group);
            }
            group.add(city);
        }
        for (String initial : groupedMap.keySet()) {
            groupedCity.add(initial);
            groupedCity.addAll(groupedMap.get(initial));
        }
        return groupedCity;
    }

    /**
     * 上传城市信息
     */
    private void uploadCityInfo() {
        // This reads locationCity, so selectCity must set its id and name before calling it; the
        // result is only logged.
        locationRepository.setCity(locationCity.getId(), locationCity.getAreaName(), new TwlCallback<Boolean>() {
            @Override
            public void onSuccess(TwlResponse<Boolean> response) {
                LogUtils.warn(TAG, "addCityInfo success:" + response.getMsg());
            }

            @Override
            public void onFailed(String msg) {
                LogUtils.warn(TAG, "addCityInfo failed:" + msg);
            }
        });
    }

    /**
     * 加载所有城市数据
     *
     * @return 城市列表
     */
    private List<City> loadCitiesFromDb() {
        // A null or empty result gives an empty list, so the grouped list then holds no city rows.
        List<AtomCity> cities = AtomCityDb.getInstance().selectAllCity();
        List<City> cityList = new ArrayList<>();
        if (cities == null || cities.isEmpty()) {
            return cityList;
        }
        Iterator iterator = cities.iterator();

        AtomCity atomCity;
        City city;
        while (iterator.hasNext()) {
            atomCity = (AtomCity) iterator.next();
            city = new City();
            city.setAreaName(atomCity.getAreaName());
            city.setId(atomCity.getCityId());
            city.setInitial(atomCity.getInitial());
            city.setSpelling(atomCity.getSpelling());
            cityList.add(city);
        }
        return cityList;
    }

    /**
     * 加载最近访问城市
     */
    private void loadHistoryCities() {
        // Recent cities are fetched only for a logged-in user.
        if (!((UserModule) ModuleRegistry.getInstance().get("IUserModule")).isLogin()) {
            return;
        }
        // 数据加载成功，回调并初始化VIew数据
        locationRepository.listCities(new TwlCallback<List<CityInfo>>() {
            @Override
            public void onSuccess(TwlResponse<List<CityInfo>> response) {
                // A missing response or a negative code leaves the list without a history block.
                if (response == null || response.getCode() < 0) {
                    return;
                }
                try {
                    historyCity.setCityList(response.getInfo());
                    if (historyCity != null && historyCity.getCityList() != null && historyCity.getCityList().size() > 0) {
                        cityAdapter.addHistoryCities(historyCity);
                    }
                } catch (Exception ex) {
                    LogUtils.logException(TAG, ex);
                }
            }

            @Override
            public void onFailed(String msg) {
                LogUtils.warn(TAG, msg);
            }
        });
    }

    /**
     * 加载国内热门城市
     */
    private void loadHotCities() {
        // Recent cities are requested from both callbacks, so they are loaded after the hot city
        // request ends, whether it succeeded or failed.
        cityRepository.fetchCityList(new TwlCallback<List<CityNewList.CityNewBean>>() {
            @Override
            public void onSuccess(TwlResponse<List<CityNewList.CityNewBean>> response) {
                loadHistoryCities();
                // The history request has already started before this check, so it runs even when
                // the hot city response is an API error.
                if (ApiErrorHandler.handleApiError(mContext, response.getCode(), response.getMsg())) {
                    return;
                }
                if (response.getInfo() != null) {
                    HotCity hotCities = new HotCity();
                    hotCities.setCityList(response.getInfo());
                    cityAdapter.addHotCities(hotCities);
                }
            }

            @Override
            public void onFailed(String msg) {
                loadHistoryCities();
            }
        });
    }

    /**
     * 开始定位
     */
    private void startLocating() {
        // This activity is the callback, so the result arrives in queryLocationSuccess.
        LocationHelper.getInstance(this).requestLocation(this);
    }


    private void getIntentData() {
        // A default id of -1 marks a missing current city, which showLocationHeader shows as
        // locating.
        locationCity.setAreaName(getIntent().getStringExtra("currentCity"));
        locationCity.setId(getIntent().getIntExtra("currentCityId", -1));
    }


    private void initData() {
        // 显示并开始定位当前城市
        showCurrentLocation();
        // 加载全国热门城市
        loadHotCities();
        // The header must be inserted first so that indexes 0 and 1 belong to the location row.
        // The database cities are appended at the end, below any hot and history blocks inserted
        // at index 2.
        allCities = loadCitiesFromDb();
        cityAdapter.addItems(groupByInitial(allCities));
    }

    private void initView() {
        setTitle(R.string.title_city_category);
        cityAdapter = new LocationCityAdapter(mContext, this);

        cityRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        cityRecyclerView.setAdapter(cityAdapter);

        searchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus clears the text, and the watcher then restores the full list.
                if (hasFocus) {
                    searchTipView.setVisibility(View.GONE);
                } else {
                    searchEditText.setText("");
                    searchTipView.setVisibility(View.VISIBLE);
                }
            }
        });
        searchEditText.addTextChangedListener(searchWatcher);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                if (cityAdapter == null || TextUtils.isEmpty(s)) {
                    return;
                }
                int position = cityAdapter.indexOfInitial(s);
                // A result of -1 means no City starts with that letter, and the list stays where
                // it is.
                if (position != -1) {
                    LinearLayoutManager mLayoutManager =
                            (LinearLayoutManager) cityRecyclerView.getLayoutManager();
                    // Scrolling to one before the first match brings its letter header to the top,
                    // since groupByInitial places the header right before it. For example, with
                    // the header at 40 and the first city at 41, the list scrolls to 40.
                    mLayoutManager.scrollToPositionWithOffset(position - 1, 0);
                }
            }
        });
    }

    /**
     * Returns true only when every character, after lower-casing, lies in a to z; an empty string
     * also gives true.
     */
    private boolean isLetterOnly(String str) {
        str = str.toLowerCase();
        char[] arr = str.toCharArray();
        boolean flag = true;
        for (char c : arr) {
            if (c < 'a' || c > 'z') {
                flag = false;
                break;
            }
        }
        return flag;
    }

    private void filterCities(String keyword) {
        // The previous results are cleared first; the multi-letter branch then replaces the list
        // object entirely.
        searchResults.clear();
        if (allCities == null) {
            return;
        }
        if (isLetterOnly(keyword)) {
            // 按首字母查找
            if (keyword.trim().length() == 1) {
                // A single letter matches every city whose spelling starts with it; for example,
                // 'b' keeps the cities whose spelling begins with b.
                for (City item : allCities) {
                    if (item.getSpelling().startsWith((keyword.toLowerCase()))) {
                        searchResults.add(item);
                    }
                }

            } else {
                // Two or more letters go to the database as the upper-cased first letter plus the
                // letters each followed by '%'. For example, 'bj' gives 'B' and 'b%j%'.
                String initial = keyword.toUpperCase().substring(0, 1);
                StringBuilder stringBuilder = new StringBuilder();
                char[] arr = keyword.toLowerCase().toCharArray();
                for (char c : arr) {
                    stringBuilder.append(c).append("%");
                }
                String str = stringBuilder.toString();
                searchResults = queryCitiesByName(initial, str);
            }
            // Letter results are regrouped under headers, while the name-prefix results below are
            // added without headers.
            cityAdapter.clear();
            cityAdapter.addAll(groupByInitial(searchResults));
        } else {
            for (City item : allCities) {
                // Input containing any character outside a to z, such as Chinese characters,
                // matches area names by prefix.
                if (item.getAreaName().startsWith(keyword)) {
                    searchResults.add(item);
                }
            }
            cityAdapter.clear();
            cityAdapter.addAll(searchResults);
        }
    }

    /**
     * 重新定位
     */
    public void restartLocating() {
        // The row shows the locating label before the new request starts.
        cityAdapter.showLocating();
        startLocating();
    }

    /**
     * 显示即将定位的城市
     */
    public void showCurrentLocation() {
        // Puts the location title and row at the top of the list, then requests a location fix.
        cityAdapter.showLocationHeader(locationCity);
        startLocating();
    }

    @Override
    public void onClick(View v) {
        // The delete icon empties the search box, and the watcher then restores the full list.
        if (v.getId() == R.id.iv_del_input) {
            searchEditText.setText("");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both services receive TAG, the same tag that onDestroy passes to cancelRequest.
        locationRepository = new CityServiceImpl(TAG);
        cityRepository = new HttpCityDataSource(TAG);

        getLayoutInflater().inflate(R.layout.guide_activity_city_category, container);
        searchEditText = (EditText) findViewById(R.id.et_search);
        searchTipView = (TextView) findViewById(R.id.tv_searchTip);
        LinearLayout searchLayout = (LinearLayout) findViewById(R.id.layout_search);
        cityRecyclerView = (RecyclerView) findViewById(R.id.lv_list);
        sideBar = (SideBar) findViewById(R.id.sb_letter);

        // The intent city must be read before initData shows it, and initView must create the
        // adapter before initData fills it.
        getIntentData();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Location is stopped and requests tagged TAG are cancelled before the activity is torn
        // down.
        LocationHelper.getInstance(this).stopLocating();
        NetworkModule networkModule = (NetworkModule) ModuleRegistry.getInstance().get("INetworkModule");
        networkModule.cancelRequest(TAG);
        super.onDestroy();
    }

    @Override
    public void queryLocationSuccess(Location location) {
        // A null fix is shown as a failed location in the header row.
        if (null == location) {
            cityAdapter.showLocationFailed();
            return;
        }
        locateCity(location.getLatitude(), location.getLongitude());
    }

    public void selectCity(int cityId, String cityName) {
        // 保存所选城市并通知调用者，然后finish
        if (cityId > 0) {
            // Only ids above zero reach this point; a header whose id is still -1 is ignored, and
            // the screen stays open.
            locationCity.setId(cityId);
            locationCity.setAreaName(cityName);
            // The fields are set above because uploadCityInfo and the saved preference both read
            // this object.
            uploadCityInfo();
            AppPrefs.setMyCityFromLocation(locationCity);
            // Listeners receive the chosen name and id through the default EventBus.
            EventBus.getDefault().post(new NamedValue(locationCity.getAreaName(), locationCity.getId()));
            // a page that asked for a city (the violation car form) reads its name as "selectedCity"
            setResult(RESULT_OK, new android.content.Intent().putExtra("selectedCity", cityName));
            finish();
        }

    }

    /**
     * The parameters go to selectAllCityByName in the order given; filterCities passes the
     * upper-cased first letter first and the '%' pattern second.
     */
    private List<City> queryCitiesByName(String name, String initial) {
        List<AtomCity> cities = AtomCityDb.getInstance().selectAllCityByName(name, initial);
        List<City> cityList = new ArrayList<>();
        if (cities == null || cities.isEmpty()) {
            return cityList;
        }
        Iterator iterator = cities.iterator();

        AtomCity atomCity;
        City city;
        while (iterator.hasNext()) {
            atomCity = (AtomCity) iterator.next();
            city = new City();
            city.setAreaName(atomCity.getAreaName());
            city.setId(atomCity.getCityId());
            city.setInitial(atomCity.getInitial());
            city.setSpelling(atomCity.getSpelling());
            cityList.add(city);
        }
        return cityList;
    }

    /**
     * 通过坐标获取城市
     */
    private void locateCity(double latitude, double longitude) {
        // 数据加载成功，回调并初始化VIew数据
        locationRepository.locateCity(latitude, longitude, new TwlCallback<LocationCity>() {
            @Override
            public void onSuccess(TwlResponse<LocationCity> response) {
                // A null response leaves the header unchanged.
                if (response == null) {
                    return;
                }
                // 返回数据前判断code值
                if (response.getCode() < 0) {
                    cityAdapter.showLocationFailed();
                    return;
                }
                try {
                    if (response.getInfo() != null) {
                        // The field now points to the server's object, while the header row keeps
                        // its own object and only receives the copied name and id.
                        locationCity = response.getInfo();
                        cityAdapter.updateLocationCity(locationCity);
                    } else {
                        cityAdapter.showLocationFailed();
                    }
                } catch (Exception ex) {
                    // Any error while reading the response is shown as a failed location.
                    cityAdapter.showLocationFailed();
                }
            }

            @Override
            public void onFailed(String msg) {
                cityAdapter.showLocationFailed();
            }
        });
    }
}
