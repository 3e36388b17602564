/*
 * Lets the user pick a city from a local city table, by search, by a hot-city shortcut or by the
 * located current city, and records the pick. Each resume reloads the table: IsViolation 0 when
 * opened with startPager 1, otherwise 1. In the first case it also asks the server for hot cities
 * and starts a location request, whose coordinates the server turns into a city. A pick goes
 * through confirmCity, which sends it to the server, stores it with CacheUtils and posts a
 * CityChangedEvent on EventBus before the page closes. Search text is matched in memory or by a
 * LIKE query on the same table.
 */
package com.lordera.qichechaoren.activity;

import com.lordera.qichechaoren.utils.CacheUtils;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.activeandroid.query.Select;
import com.baidu.location.BDLocation;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.adapter.CityAdapter;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.bean.CityBean;
import com.lordera.qichechaoren.framework.entity.CityInfo;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.event.CityChangedEvent;
import com.lordera.qichechaoren.request.GsonRequest;
import com.evvatro.map.LocationHelper;
import com.lordera.qichechaoren.util.LogUtil;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.widget.SideBar;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择城市
 */
public class CityCategoryActivity extends BaseActivity implements View.OnClickListener {

    ListView cityListView;
    ViewStub hotCityStub;
    CityAdapter cityAdapter;
    List<CityBean> allCities;
    /**
     * Search results. The list is recreated on each resume and replaced by the query result when
     * several letters are typed.
     */
    List<CityBean> matchedCities;
    /**
     * Read by the hot-city taps, which first check that it is non-null and long enough.
     */
    List<CityBean> hotCities;
    EditText searchEdit;
    private LinearLayout searchContainer;
    LinearLayout searchLayout;
    LinearLayout cityListLayout;
    /**
     * The watcher is created with the field, so it holds this activity from construction on.
     */
    TextWatcher textWatcher = new SearchTextWatcher(this);
    private ImageView searchIcon;
    private ImageView clearButton;
    private TextView emptyText;
    private ImageView refreshButton;
    private LinearLayout locationLayout;
    private SideBar sideBar;
    /**
     * True only when startPager is 1, which is also the default. It selects the IsViolation value
     * and whether the location and hot-city rows are used.
     */
    boolean fromStart;
    private View hotCityView;
    private int startPager;
    String currentCity;
    /**
     * -1 means no city is known yet; a tap on the current-city row then only shows a toast.
     */
    int currentCityId;
    TextView currentCityText;
    TextView hotCity1Text;
    TextView hotCity2Text;
    TextView hotCity3Text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View v = getLayoutInflater().inflate(R.layout.at_city_category, contentContainer);
        readIntent();
        initViews(v);
    }

    @Override
    protected void onDestroy() {
        QicheChaorenApplication.appService.cancelAll("CityCategoryActivity");
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because the load runs in onResume, the table query, the hot-city request and the
        // location request repeat every time the page returns to the front.
        loadCities();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                searchEdit.setText("");
                break;
            case R.id.rl_current_city:
                if (currentCityId == -1) {
                    ToastUtils.showToast(context, "定位中");
                } else {
                    // confirmCity already sends, caches and broadcasts the choice, so the page can
                    // close at once.
                    confirmCity();
                    finish();
                }
                break;
            case R.id.iv_refresh:
                locate();
                break;
            case R.id.tv_hot_city_1:
                // Taps are ignored until hotCities is loaded and long enough for the index read here.
                if (hotCities == null || hotCities.size() < 1) {
                    break;
                }
                // The three hot-city rows map, in order, to the first three entries of hotCities;
                // the id is cast to int.
                currentCity = hotCities.get(0).getAreaName();
                currentCityId = (int) hotCities.get(0).getCityId();
                confirmCity();
                saveCity(currentCity, currentCityId);
                finish();
                break;
            case R.id.tv_hot_city_2:
                if (hotCities == null || hotCities.size() < 2) {
                    break;
                }
                currentCity = hotCities.get(1).getAreaName();
                currentCityId = (int) hotCities.get(1).getCityId();
                confirmCity();
                saveCity(currentCity, currentCityId);
                finish();
                break;
            case R.id.tv_hot_city_3:
                if (hotCities == null || hotCities.size() < 3) {
                    break;
                }
                currentCity = hotCities.get(2).getAreaName();
                currentCityId = (int) hotCities.get(2).getCityId();
                confirmCity();
                saveCity(currentCity, currentCityId);
                finish();
                break;
            default:
                break;
        }
    }

    private void readIntent() {
        currentCity = getIntent().getStringExtra("currentCity");
        currentCityId = getIntent().getIntExtra("currentCityId", -1);
        // A missing startPager counts as 1, the from-start case.
        startPager = getIntent().getIntExtra("startPager", 1);
        if (startPager == 1) {
            fromStart = true;
        } else {
            fromStart = false;
        }
    }

    private void initViews(View v) {
        setTitle(R.string.navigation_title_city_category);
        searchContainer = (LinearLayout) v.findViewById(R.id.ll_search_container);
        cityListLayout = (LinearLayout) v.findViewById(R.id.ll_city_list);
        searchLayout = (LinearLayout) v.findViewById(R.id.ll_edit);
        searchIcon = (ImageView) v.findViewById(R.id.iv_search_icon);
        clearButton = (ImageView) v.findViewById(R.id.iv_clear);
        searchEdit = (EditText) v.findViewById(R.id.et_keyword);
        locationLayout = (LinearLayout) v.findViewById(R.id.ll_current_city);
        currentCityText = (TextView) v.findViewById(R.id.rl_current_city);
        refreshButton = (ImageView) v.findViewById(R.id.iv_refresh);
        hotCityStub = (ViewStub) v.findViewById(R.id.vs_hot_city);
        // The stub is inflated once here. loadCities later looks up the hot-city rows in this
        // view, or hides the block when there is no network.
        hotCityView = hotCityStub.inflate();
        cityListView = (ListView) v.findViewById(R.id.lv_city_list);
        sideBar = (SideBar) v.findViewById(R.id.sidebar);
        emptyText = (TextView) v.findViewById(R.id.tv_city_list_empty);

        clearButton.setOnClickListener(this);
        currentCityText.setOnClickListener(this);
        searchEdit.setOnFocusChangeListener(new SearchFocusListener(this));
        searchEdit.addTextChangedListener(textWatcher);
        cityListView.setOnItemClickListener(new CityItemClickListener(this));
        sideBar.setOnTouchingLetterChangedListener(new SideBarTouchListener(this));
    }

    /**
     * currentCity and currentCityId must be set before the call. The city goes to the server, a
     * CityInfo with the same id and name is cached, and CityChangedEvent is posted so EventBus
     * subscribers can switch city.
     */
    final void confirmCity() {
        CityInfo cityBean = new CityInfo();
        cityBean.setId(currentCityId);
        cityBean.setAreaName(currentCity);
        saveCity(currentCity, currentCityId);
        CacheUtils.saveCityInfo(cityBean);
        EventBus.getDefault().post(new CityChangedEvent(currentCity, currentCityId));
    }

    private void loadCities() {
        matchedCities = new ArrayList<CityBean>();
        // Three cases. From the start with a network: hot cities are shown and the city is
        // located. From the start offline: hot cities are hidden but the city is still located.
        // Any other start: the location row is hidden and the empty text is shown.
        if (QicheChaorenApplication.getInstance().isNetworkAvailable() && fromStart) {
            hotCity1Text = (TextView) hotCityView.findViewById(R.id.tv_hot_city_1);
            hotCity2Text = (TextView) hotCityView.findViewById(R.id.tv_hot_city_2);
            hotCity3Text = (TextView) hotCityView.findViewById(R.id.tv_hot_city_3);
            hotCity1Text.setOnClickListener(this);
            hotCity2Text.setOnClickListener(this);
            hotCity3Text.setOnClickListener(this);
            loadHotCities();

            // locate() first shows the locating text, and a known city then overwrites it. With
            // currentCityId 12, for example, the row shows the city name while location runs.
            locate();
            if (currentCityId == -1) {
                currentCityText.setText("定位中...");
            } else {
                currentCityText.setText(currentCity);
            }
            refreshButton.setOnClickListener(this);
        } else if (!QicheChaorenApplication.getInstance().isNetworkAvailable() && fromStart) {
            hotCityStub.setVisibility(View.GONE);
            locate();
            if (currentCityId == -1) {
                currentCityText.setText("定位中...");
            } else {
                currentCityText.setText(currentCity);
            }
            refreshButton.setOnClickListener(this);
        } else {
            locationLayout.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
        }
        if (fromStart) {
            allCities = queryCitiesByViolation(false);
        } else {
            allCities = queryCitiesByViolation(true);
        }
        // A failed query returns null, and the list then gets no adapter.
        if (allCities != null) {
            cityAdapter = new CityAdapter(context, allCities);
            cityListView.setAdapter(cityAdapter);
        }
    }

    private void locate() {
        currentCityText.setText("定位中...");
        // LocationCallback is handed this activity to deliver the result.
        LocationHelper.getInstance(this).requestLocation(new LocationCallback(this));
    }

    private List<CityBean> queryCitiesByViolation(boolean isViolation) {
        List<CityBean> cities = null;
        try {
            int violationParam;
            if (isViolation) {
                violationParam = 1;
            } else {
                violationParam = 0;
            }
            // Any exception is only logged and null is returned. Rows are ordered by the Initail
            // column.
            cities = new Select().from(CityBean.class).where("IsViolation = ?", violationParam).orderBy("Initail").execute();
        } catch (Exception e) {
            LogUtil.error("selectCities-->", e.getMessage());
        }
        return cities;
    }

    private List<CityBean> queryCitiesByInitial(String initial, String spelling, boolean isViolation) {
        List<CityBean> cities = null;
        try {
            int violationParam;
            if (isViolation) {
                violationParam = 1;
            } else {
                violationParam = 0;
            }
            // All three conditions must hold: the same Initail value, the same IsViolation flag,
            // and a Spelling that matches the pattern built in filterCities.
            cities = new Select().from(CityBean.class).where("Initail = ?", initial).and("IsViolation = ?", violationParam).and("Spelling LIKE ?", spelling).execute();
        } catch (Exception e) {
            LogUtil.error("selectCities-->", e.getMessage());
        }
        return cities;
    }

    /**
     * Rebuilds the list from the search text in three ways. A single letter is matched in memory
     * against the lower-case spelling, so "B" keeps spellings starting with "b". Several letters
     * go to the database: "bj" becomes initial "B" and pattern "b%j%", matching a spelling that
     * starts with b and has a j later, such as "beijing". Any other text, such as Chinese
     * characters or digits, is matched as a prefix of the area name. Nothing happens while
     * allCities is null.
     */
    void filterCities(String spelling) {
        matchedCities.clear();
        if (allCities != null) {
            if (isLetters(spelling)) {
                if (spelling.trim().length() == 1) {
                    String lowerCaseSpelling = spelling.toLowerCase();
                    for (CityBean city : allCities) {
                        if (city.getSpelling().startsWith(lowerCaseSpelling)) {
                            matchedCities.add(city);
                        }
                    }
                } else {
                    // The upper-cased first letter is compared with the Initail column, while the
                    // LIKE pattern uses lower case.
                    String initial = spelling.toUpperCase().substring(0, 1);
                    spelling = spelling.toLowerCase();
                    char[] chars = spelling.toCharArray();
                    String match = new String();
                    // every letter may be followed by any characters in the stored spelling
                    for (int i = 0; i < chars.length; i++) {
                        match += chars[i] + "%";
                    }
                    if (fromStart) {
                        matchedCities = queryCitiesByInitial(initial, match, false);
                    } else {
                        matchedCities = queryCitiesByInitial(initial, match, true);
                    }
                    // A failed query leaves an empty list, so the adapter below still gets a list.
                    if (matchedCities == null) {
                        matchedCities = new ArrayList<CityBean>();
                    }
                }
                cityAdapter = new CityAdapter(context, matchedCities);
                cityListView.setAdapter(cityAdapter);
            } else {
                for (CityBean city : allCities) {
                    if (city.getAreaName().startsWith(spelling)) {
                        matchedCities.add(city);
                    }
                }
                cityAdapter = new CityAdapter(context, matchedCities);
                cityListView.setAdapter(cityAdapter);
            }
        }
    }

    /**
     * True when every character, lower-cased, lies in a–z. A space, a digit or a non-ASCII letter
     * makes it false; an empty string gives true.
     */
    private boolean isLetters(String spelling) {
        boolean isLetter = true;
        String lowerCaseSpelling = spelling.toLowerCase();
        char[] chars = lowerCaseSpelling.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] < 'a' || chars[i] > 'z') {
                isLetter = false;
            }
        }
        return isLetter;
    }

    /**
     * The server turns the coordinates into a CityInfo; latitude and longitude are sent as decimal
     * strings.
     */
    private void loadCityByLocation(double lat, double lng) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("latitude", String.valueOf(lat));
        params.put("longitude", String.valueOf(lng));
        Type typeToken = new LocateCityType(this).getType();
        GsonRequest<CityInfo> request = new GsonRequest<CityInfo>(1, ApiUrls.CITY_BY_LOCATION, params, typeToken, new LocateSuccessListener(this), new LocateErrorListener(this));
        request.setTag("CityCategoryActivity");
        QicheChaorenApplication.appService.add(request);
    }

    /**
     * Records the chosen city on the server by name and id; the save listeners handle the reply.
     */
    private void saveCity(String cityName, long cityId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("areaName", cityName);
        params.put("id", String.valueOf(cityId));
        Type typeToken = new SaveCityType(this).getType();
        GsonRequest<HashMap<String, String>> request = new GsonRequest<HashMap<String, String>>(1, ApiUrls.SAVE_CITY, params, typeToken, new SaveSuccessListener(this), new SaveErrorListener(this));
        request.setTag("CityCategoryActivity");
        QicheChaorenApplication.appService.add(request);
    }

    private void loadHotCities() {
        Type typeToken = new HotCityType(this).getType();
        // No parameters are sent; the reply is handled by HotCitySuccessListener.
        GsonRequest<List<CityBean>> request = new GsonRequest<List<CityBean>>(ApiUrls.HOT_CITY_LIST_OLD, typeToken, new HotCitySuccessListener(this), new HotCityErrorListener(this));
        request.setTag("CityCategoryActivity");
        QicheChaorenApplication.appService.add(request);
    }

    void onLocated(BDLocation loc) {
        // A null location shows the failure text and sends no request; otherwise the coordinates
        // go to loadCityByLocation.
        if (loc == null) {
            currentCityText.setText("定位失败");
        } else {
            loadCityByLocation(loc.getLatitude(), loc.getLongitude());
        }
    }
}
