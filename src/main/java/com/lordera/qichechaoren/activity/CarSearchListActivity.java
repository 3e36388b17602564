/*
 * Searches car models by keyword as the user types, then binds a tapped result to the user's
 * account. Each text change calls searchCars, and searchSeq numbers every search so
 * SearchSuccessListener can drop answers to older keywords. A tapped row is bound through
 * onResultClick. CarBindSuccessListener then builds the user car, caches it as the default if none
 * exists, and returns it to the caller as RESULT_OK with the UserCar and type extras.
 */
package com.lordera.qichechaoren.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.adapter.SearchResultAdapter;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.request.GsonRequest;
import com.lordera.qichechaoren.response.BoundCarResponse;
import com.lordera.qichechaoren.response.CategoryResponse;
import com.lordera.qichechaoren.widget.EditTextWithDel;

import java.util.HashMap;
import java.util.Map;

/**
 * 车型搜索
 */
public class CarSearchListActivity extends BaseActivity {
    int type;
    boolean isBaoyang;// whether baoyang
    private int tranValue;
    SearchResultAdapter searchAdapter;
    private String data;
    ListView resultList;
    CategoryResponse categoryResponse;
    private EditTextWithDel searchInput;
    /**
     * Raised for every new search and whenever the box is cleared. A success listener applies its
     * answer only while the number it captured is still the current one.
     */
    int searchSeq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = getLayoutInflater().inflate(R.layout.activity_car_search_list, contentContainer);
        readIntentExtras();
        initViews(rootView);
        bindListeners();
    }

    private void readIntentExtras() {
        isBaoyang = getIntent().getBooleanExtra("isBaoyang", false);
        data = getIntent().getStringExtra("data");
        type = getIntent().getIntExtra("type", 0);
        tranValue = getIntent().getIntExtra("tranValue", 0);
    }

    private void initViews(View rootView) {
        setTitle(R.string.car_search);
        searchInput = (EditTextWithDel) rootView.findViewById(R.id.search_text);
        resultList = (ListView) rootView.findViewById(R.id.car_list);
    }

    private void bindListeners() {
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        resultList.setOnItemClickListener(new SearchItemClickListener(this));
    }

    private void searchCars(String searchText) {
        Map<String, String> param = new HashMap<>();
        param.put("keyword", searchText);
        // Raised before the listener is built, so the listener captures this search's number.
        // Example: typing "a" then "ab" sends searches 1 and 2; if search 1 answers last, it sees
        // searchSeq 2 and is ignored.
        searchSeq++;
        GsonRequest<CategoryResponse> gsonRequest =
                new GsonRequest<CategoryResponse>(1, ApiUrls.SEARCH_CAR, param,
                        new SearchResultType(this).getType(), new SearchSuccessListener(this),
                        new SearchErrorListener(this));
        gsonRequest.setTag("CarSearchListActivity");
        QicheChaorenApplication.appService.add(gsonRequest);
    }

    protected void onResultClick(int position) {
        Map<String, String> param = new HashMap<>();
        // The position indexes the last applied response, which is the one the list adapter is
        // showing.
        param.put("categoryId", "" + categoryResponse.getInfo().get(position).getId());
        GsonRequest<BoundCarResponse> gsonRequest =
                new GsonRequest<BoundCarResponse>(1, ApiUrls.BIND_CAR, param,
                        new CategoryType(this).getType(), new CarBindSuccessListener(this, position),
                        new CarBindErrorListener(this));
        gsonRequest.setTag("CarSearchListActivity");
        QicheChaorenApplication.appService.add(gsonRequest);
    }


    /** Searches again on every change; an empty box clears the results. */
    static class SearchTextWatcher implements android.text.TextWatcher {
        private final CarSearchListActivity activity;

        SearchTextWatcher(CarSearchListActivity activity) {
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
            // Whitespace alone counts as an empty box.
            String text = s.toString().trim();
            if (text.isEmpty()) {
                // Raising the counter orphans any search still in flight, so a late answer cannot
                // refill a list the user just cleared.
                activity.searchSeq++;
                activity.categoryResponse = null;
                activity.resultList.setAdapter(null);
            } else {
                activity.searchCars(text);
            }
        }
    }

    static class SearchItemClickListener implements android.widget.AdapterView.OnItemClickListener {
        private final CarSearchListActivity activity;

        SearchItemClickListener(CarSearchListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
            activity.onResultClick(position);
        }
    }

    static class SearchResultType extends com.google.gson.reflect.TypeToken<CategoryResponse> {
        SearchResultType(CarSearchListActivity activity) {
        }
    }

    /** Shows the models found; the response is kept so a click can find its model. */
    static class SearchSuccessListener implements com.android.volley.Response.Listener<CategoryResponse> {
        private final CarSearchListActivity activity;
        private final int seq;

        SearchSuccessListener(CarSearchListActivity activity) {
            this.activity = activity;
            // Captured at construction, after searchCars has already raised the counter for this
            // search.
            this.seq = activity.searchSeq;
        }

        @Override
        public void onResponse(CategoryResponse response) {
            // Stale answers, null replies and failures are all dropped without a message, and the
            // list keeps what it showed.
            if (seq != activity.searchSeq || response == null || !response.isSuccess() || response.getInfo() == null) {
                return;
            }
            activity.categoryResponse = response;
            activity.searchAdapter = new SearchResultAdapter(activity, response.getInfo());
            activity.resultList.setAdapter(activity.searchAdapter);
        }
    }

    static class SearchErrorListener implements com.android.volley.Response.ErrorListener {
        private final CarSearchListActivity activity;

        SearchErrorListener(CarSearchListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onErrorResponse(com.android.volley.VolleyError error) {
            com.lordera.qichechaoren.utils.ToastUtils.show(activity, "搜索失败，请稍后重试");
        }
    }

    static class CategoryType extends com.google.gson.reflect.TypeToken<BoundCarResponse> {
        CategoryType(CarSearchListActivity activity) {
        }
    }

    /**
     * The bound model becomes a user car (id from the answer, brand and model from the clicked
     * row); it is kept as the default car when there is none yet and handed back to the caller.
     */
    static class CarBindSuccessListener implements com.android.volley.Response.Listener<BoundCarResponse> {
        private final CarSearchListActivity activity;
        private final int position;
        private final com.lordera.qichechaoren.bean.CarCategoryBean model;

        CarBindSuccessListener(CarSearchListActivity activity, int position) {
            this.activity = activity;
            this.position = position;
            // The model is taken from the response at click time. A newer search that replaces
            // categoryResponse before the bind answers therefore does not change which model is
            // recorded.
            this.model = activity.categoryResponse.getInfo().get(position);
        }

        @Override
        public void onResponse(BoundCarResponse response) {
            // A null reply shows a fixed message; any other failure shows the server's message.
            if (response == null || !response.isSuccess()) {
                com.lordera.qichechaoren.utils.ToastUtils.show(activity, response == null ? "添加失败" : response.getMsg());
                return;
            }
            com.lordera.qichechaoren.bean.CarCategoryBean model = this.model;
            com.lordera.qichechaoren.bean.UserCar car = new com.lordera.qichechaoren.bean.UserCar();
            // The reply's info is parsed as the new car's integer id.
            car.setId(Integer.parseInt(response.getInfo()));
            car.setCarCategoryId(model.getId());
            car.setTwoCategoryId(model.getId());
            // A parent name "X" and model name "Y" give "X Y"; a null parent gives just "Y".
            car.setCarCategoryName((model.getPname() == null ? "" : model.getPname() + " ") + model.getCategoryName());
            car.setCarPic(model.getPlogo());
            // Cached as the default car only when none is cached yet.
            if (com.lordera.qichechaoren.utils.CacheUtils.getUserCar() == null) {
                com.lordera.qichechaoren.utils.CacheUtils.saveUserCar(car);
            }
            com.lordera.qichechaoren.utils.ToastUtils.show(activity, "添加成功");
            android.content.Intent data = new android.content.Intent();
            data.putExtra("UserCar", car);
            data.putExtra("type", activity.type);
            // The caller reads the car from the "UserCar" extra of this result.
            activity.setResult(RESULT_OK, data);
            activity.finish();
        }
    }

    static class CarBindErrorListener implements com.android.volley.Response.ErrorListener {
        private final CarSearchListActivity activity;

        CarBindErrorListener(CarSearchListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onErrorResponse(com.android.volley.VolleyError error) {
            com.lordera.qichechaoren.utils.ToastUtils.show(activity, "添加失败，请稍后重试");
        }
    }
}
