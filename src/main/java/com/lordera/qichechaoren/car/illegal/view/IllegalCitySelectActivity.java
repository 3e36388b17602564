/*
 * Lets the user pick cities from a searchable, letter-indexed list and posts the choice through
 * EventBus when leaving. onCreate reads the already chosen cities, sets up the widgets, then loads
 * the rule's cities. It sorts and wraps them, pre-checks the chosen ones and fills the adapter
 * with letter headers and their cities. Typing filters by spelling or name prefix, and touching a
 * side-bar letter scrolls the list to it.
 */
package com.lordera.qichechaoren.car.illegal.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.activity.BaseActivity;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.car.illegal.IllegalRuleService;
import com.lordera.qichechaoren.car.illegal.impl.IllegalRuleServiceImpl;
import com.lordera.qichechaoren.car.illegal.bean.IllegalCityRule;
import com.lordera.qichechaoren.car.illegal.bean.IllegalCityRuleWrapper;
import com.lordera.qichechaoren.car.illegal.bean.IllegalRule;
import com.lordera.qichechaoren.event.CityRuleEvent;
import com.lordera.qichechaoren.widget.OnTouchingLetterChangedListener;
import com.lordera.qichechaoren.widget.SideBar;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class IllegalCitySelectActivity extends BaseActivity implements View.OnFocusChangeListener, OnTouchingLetterChangedListener {

    @Bind(R.id.layout_search)
    View mLayoutSearch;
    @Bind(R.id.tv_search_tip)
    TextView mTvSearchTip;
    @Bind(R.id.et_search)
    EditText mEtSearch;
    @Bind(R.id.sb_letter)
    SideBar mSbLetter;
    @Bind(R.id.lv_list)
    RecyclerView mLvList;
    @Bind(R.id.tv_violation_city_prompt)
    TextView mTvViolationCityPrompt;
    CityListAdapter adapter;

    /**
     * Every wrapped city in sorted order. It is never filtered, so clearing the search can rebuild
     * the full list from it.
     */
    List<IllegalCityRuleWrapper> allCities = new ArrayList<>();
    /**
     * Reused buffer: filterCities clears it and then refills it with the matches.
     */
    private List<IllegalCityRuleWrapper> filteredCities = new ArrayList<>();
    /**
     * Starts as the intent's cities and is read by wrapCities to pre-check rows; confirmSelection
     * replaces it with the adapter's selection.
     */
    private List<IllegalCityRule> selectedCities;
    private IllegalRuleService ruleSource;

    TextWatcher searchWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String condition = s.toString();
            // An emptied box restores the whole grouped list instead of filtering with an empty
            // prefix.
            if (TextUtils.isEmpty(condition)) {
                adapter.clear();
                adapter.addAll(groupByInitial(allCities));
            } else {
                filterCities(condition);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!TextUtils.isEmpty(s)) {
                mTvSearchTip.setVisibility(View.GONE);
            } else {
                mTvSearchTip.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated into container before ButterKnife.bind, since the bound views are
        // looked up there.
        getLayoutInflater().inflate(2130968645, container);
        ButterKnife.bind(this);
        // The tag given here is the same string that onDestroy passes to cancelAll.
        ruleSource = new IllegalRuleServiceImpl("IllegalCitySelectActivity");
        // Order matters: initData fills selectedCities, which wrapCities reads, and initViews
        // creates the adapter, which bindRule fills.
        initData();
        initViews();
        bindRule();
    }

    @Override
    protected void onDestroy() {
        QicheChaorenApplication.appService.cancelAll("IllegalCitySelectActivity");
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        InputMethodManager manager = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
        if (manager.isActive()) {
            manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
        confirmSelection();
    }

    private void initData() {
        // A missing extra gives null, which is replaced below by an empty list.
        selectedCities = getIntent().getParcelableArrayListExtra("SELECTED_CITY_LIST");
        if (selectedCities == null) {
            selectedCities = new ArrayList<>();
        }
    }

    private void initViews() {
        setTitle(2131296432);
        mEtSearch.setOnFocusChangeListener(this);
        mEtSearch.addTextChangedListener(searchWatcher);
        adapter = new CityListAdapter(this);
        mLvList.setAdapter(adapter);
        mLvList.setLayoutManager(new LinearLayoutManager(this));
        mSbLetter.setOnTouchingLetterChangedListener(this);
    }

    private void bindRule() {
        IllegalRule rule = ruleSource.getRule();
        // With no rule, the list stays empty and the prompt is left untouched. A rule without
        // cities still updates the prompt.
        if (rule != null) {
            if (rule.getCitys() != null) {
                wrapCities(sortCities(rule.getCitys()));
                adapter.clear();
                adapter.setAllCities(allCities);
                adapter.addAll(groupByInitial(allCities));
            }
            if (!TextUtils.isEmpty(rule.getRemind())) {
                mTvViolationCityPrompt.setVisibility(View.VISIBLE);
                mTvViolationCityPrompt.setText(rule.getRemind());
            } else {
                mTvViolationCityPrompt.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A city is checked when some entry in selectedCities has the same city id. Null cities or
     * null selections never match, though a null city is still wrapped.
     */
    private void wrapCities(List<IllegalCityRule> list) {
        for (IllegalCityRule rule : list) {
            IllegalCityRuleWrapper wrapper = new IllegalCityRuleWrapper();
            boolean isChecked = false;
            if (!selectedCities.isEmpty()) {
                for (IllegalCityRule r : selectedCities) {
                    if (rule != null && r != null && rule.getCityId() == r.getCityId()) {
                        isChecked = true;
                        break;
                    }
                }
            }
            wrapper.setChecked(isChecked);
            wrapper.setCityRule(rule);
            allCities.add(wrapper);
        }
    }

    private List<IllegalCityRule> sortCities(List<IllegalCityRule> cities) {
        Collections.sort(cities, new CityNameComparator(this));
        return cities;
    }

    /**
     * Flattens cities into adapter rows: each initial as a String header, followed by its cities.
     * The LinkedHashMap keeps initials in first-seen order and merges every city of an initial
     * under one header. For example, initials a, a, b give ["a", c1, c2, "b", c3].
     */
    private List<Object> groupByInitial(List<IllegalCityRuleWrapper> cities) {
        List<Object> list = new ArrayList<>();
        Map<String, List<IllegalCityRuleWrapper>> map = new LinkedHashMap<>();
        for (IllegalCityRuleWrapper city : cities) {
            String initial = city.getInitial();
            List<IllegalCityRuleWrapper> wrappers = map.get(initial);
            if (wrappers == null) {
                wrappers = new ArrayList<>();
                map.put(initial, wrappers);
            }
            wrappers.add(city);
        }
        for (String key : map.keySet()) {
            list.add(key);
            list.addAll(map.get(key));
        }
        return list;
    }

    /**
     * Lowercases the text, then requires each character to fall from a to z, so digits, spaces and
     * Chinese text give false.
     */
    private boolean isAlphabetic(String text) {
        for (char c : text.toLowerCase().toCharArray()) {
            if (c < 'a' || c > 'z') {
                return false;
            }
        }
        return true;
    }

    private void filterCities(String condition) {
        filteredCities.clear();
        // A letters-only query is lowercased and matched against the start of the spelling, so
        // "Bei" is tested as "bei". Any other query must be a case-sensitive prefix of the city
        // name.
        if (isAlphabetic(condition)) {
            for (IllegalCityRuleWrapper city : allCities) {
                if (city.getSpelling().startsWith(condition.toLowerCase())) {
                    filteredCities.add(city);
                }
            }
        } else {
            for (IllegalCityRuleWrapper city : allCities) {
                if (city.getCityName().startsWith(condition)) {
                    filteredCities.add(city);
                }
            }
        }
        adapter.clear();
        adapter.addAll(groupByInitial(filteredCities));
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus always hides the hint. Losing focus shows it again only when the box is
        // empty.
        if (hasFocus) {
            mTvSearchTip.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(mEtSearch.getText())) {
            mTvSearchTip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTouchingLetterChanged(String letter) {
        if (adapter == null || TextUtils.isEmpty(letter)) {
            return;
        }
        // A result of -1 means no position was found, and the list then stays where it is.
        int position = adapter.getLetterPosition(letter);
        if (position != -1) {
            LinearLayoutManager lm = (LinearLayoutManager) mLvList.getLayoutManager();
            // Puts the row just before that position at the top, with no offset.
            lm.scrollToPositionWithOffset(position - 1, 0);
        }
    }

    //发送事件并关闭页面
    public void confirmSelection() {
        selectedCities = adapter.getSelectedCities();
        EventBus.getDefault().post(new CityRuleEvent(selectedCities));
        finish();
    }
}
