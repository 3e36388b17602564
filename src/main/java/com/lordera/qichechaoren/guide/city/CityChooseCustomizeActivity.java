/*
 * Shows a searchable city picker: the cities passed in the launching intent are sorted by
 * spelling, grouped under initial-letter header rows and handed to a RecyclerView adapter as one
 * flat list. Typing in the search box rebuilds that list from the cities that match, and clearing
 * the box restores the full grouped list. The letter side bar scrolls to the header of the tapped
 * letter. The `cities` field holds the full sorted list that every rebuild starts from, and it
 * stays null when the intent carries no cities.
 */
package com.lordera.qichechaoren.guide.city;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lordera.qichechaoren.framework.base.BaseActivity;
import com.lordera.qichechaoren.framework.entity.City;
import com.lordera.qichechaoren.framework.util.EventBusHelper;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.widget.SideBar;
import com.lordera.qichechaoren.guide.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;

public class CityChooseCustomizeActivity extends BaseActivity {
    RecyclerView recyclerView;
    private List<City> cities;

    EditText searchInput;
    SideBar sideBar;

    CityListAdapter adapter;
    /**
     * Reused buffer of search matches; it is cleared at the start of every search and when the box
     * is emptied.
     */
    private List<City> filteredCities = new ArrayList<>();
    private LinearLayoutManager layoutManager;

    /**
     * Flattens the list into header strings followed by their cities, keyed by getInitial().
     * LinkedHashMap keeps initials in first-seen order. For example, [Anqing(A), Beijing(B),
     * Baoding(B)] becomes ["A", Anqing, "B", Beijing, Baoding]. Cities with the same initial that
     * are not adjacent are still merged under the first position of that initial.
     */
    private List<Object> groupByInitial(List<City> list) {
        List<Object> re = new ArrayList<>();
        LinkedHashMap<String, List<City>> group = new LinkedHashMap<>();
        for (City item : list) {
            String initial = item.getInitial();
            List<City> cs = group.get(initial);
            if (cs == null) {
                cs = new ArrayList<>();
                group.put(initial, cs);
            }
            cs.add(item);
        }

        for (String initial : group.keySet()) {
            re.add(initial);
            re.addAll(group.get(initial));
        }
        return re;
    }


    /**
     * Sorts the given list in place by getSpelling() and returns that same list, so callers may
     * ignore the return value.
     */
    private List<City> sortBySpelling(List<City> list) {
        Collections.sort(list, new Comparator<City>() {
            @Override
            public int compare(City o1, City o2) {
                return o1.getSpelling().compareTo(o2.getSpelling());
            }
        });
        return list;
    }

    /**
     * Must run after initView, because it fills the adapter created there. A missing or empty
     * "city" extra returns early, which leaves `cities` null, so search and clear then show
     * nothing.
     */
    private void initData() {
        ArrayList<City> list = getIntent().getParcelableArrayListExtra("city");
        if (list == null || list.size() == 0) {
            return;
        }
        sortBySpelling(list);
        cities = list;
        List<Object> re = groupByInitial(list);
        adapter.addAll(re);
    }

    private void initView() {
        setTitle(R.string.city_choose);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CityListAdapter(this);
        recyclerView.setAdapter(adapter);

        searchInput.addTextChangedListener(searchWatcher);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // The adapter is null only if a letter arrives before initView has assigned it.
                if (adapter == null || TextUtils.isEmpty(s)) {
                    return;
                }
                // Steps back one row from the first matching city to land on its header string,
                // which groupByInitial always puts directly before it. If the first city is at
                // index 1, this scrolls to 0. If there is no match, -1 becomes -2, and the check
                // below skips scrolling.
                int pos = positionOfInitial(s) - 1;
                if (pos >= 0) {
                    layoutManager.scrollToPositionWithOffset(pos, 0);
                }
            }
        });
    }

    TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Reads the trimmed text from the field rather than `s`, so input made only of spaces
            // counts as empty.
            if (!TextUtils.isEmpty(searchInput.getText().toString().trim())) {
                filterCities(searchInput.getText().toString().trim());
            } else {
                // With an empty query, the complete grouped list is shown again.
                if (filteredCities != null) {
                    filteredCities.clear();
                }
                adapter.clear();
                if (cities != null) {
                    List<Object> re = groupByInitial(cities);
                    adapter.addAll(re);
                }
            }
        }
    };

    /**
     * Rebuilds the adapter from scratch. When nothing matches, the list is left empty, with no
     * headers.
     */
    private void filterCities(String newText) {
        adapter.clear();
        filteredCities.clear();
        if (cities == null) {
            return;
        }
        if (PriceFormatter.isEmpty(newText)) {
            List<Object> re = groupByInitial(cities);
            adapter.addAll(re);
        } else {
            // Any input that is blank after trimming stops here with the adapter already cleared.
            if (newText.trim().length() < 1) return;
            // A city matches when its spelling starts with the lowercased query or its area name
            // contains the query as typed. The else-if adds each city at most once. For example,
            // "Bei" is lowercased to "bei" and matches the spelling "beijing".
            for (City data : cities) {
                if (data.getSpelling().startsWith(newText.toLowerCase())) {
                    filteredCities.add(data);
                } else if (data.getAreaName().contains(newText)) {
                    filteredCities.add(data);
                }
            }

            if (filteredCities.size() > 0) {
                List<Object> re = groupByInitial(filteredCities);
                adapter.addAll(re);
            }
        }

    }

    /**
     * Scans the adapter's flat list and skips the header strings, so the index found always points
     * at a City row.
     */
    public int positionOfInitial(String initial) {
        // index of the first city with the given initial, or -1
        for (int index = 0; index < adapter.getCount(); index++) {
            if (adapter.getItem(index) instanceof City && TextUtils.equals(initial, ((City) adapter.getItem(index)).getInitial())) {
                return index;
            }
        }
        return -1;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        LayoutInflater inflater = getLayoutInflater();
        // Views are looked up before initView, which wires the RecyclerView, search box and side
        // bar. initData runs last because it needs the adapter.
        View view = inflater.inflate(R.layout.guide_activity_city_choose_customize, container);
        recyclerView = (RecyclerView) findViewById(R.id.list);
        searchInput = (EditText) findViewById(R.id.et_search_city);
        final ImageView ivDelete = (ImageView) findViewById(R.id.iv_del_input);
        final ImageView ivSearch = (ImageView) findViewById(R.id.iv_search_city);
        final LinearLayout llend = (LinearLayout) findViewById(R.id.ll_search_city_end);
        final LinearLayout llHint = (LinearLayout) findViewById(R.id.ll_search_hint);
        final LinearLayout llCity = (LinearLayout) findViewById(R.id.ll_search_city);
        sideBar = (SideBar) findViewById(R.id.sidebar_letters);
        initView();
        initData();
    }

    @Override protected void onDestroy() {
        // Clears callbacks registered with EventBusHelper before the activity is torn down.
        EventBusHelper.getInstance().clearCallback();
        super.onDestroy();
    }
}
