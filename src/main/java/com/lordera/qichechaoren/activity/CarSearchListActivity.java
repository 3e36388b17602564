package com.lordera.qichechaoren.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.a.ApiConstants;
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = getLayoutInflater().inflate(R.layout.activity_car_search_list, contentLayout);
        // Extras are read before the views are set up.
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

    /**
     * The keyword is sent exactly as typed. The result is what onResultClick later indexes by
     * position.
     */
    private void searchCars(String searchText) {
        Map<String, String> param = new HashMap<>();
        param.put("keyword", searchText);
        GsonRequest<CategoryResponse> gsonRequest =
                new GsonRequest<CategoryResponse>(1, ApiConstants.SEARCH_CAR, param,
                        new SearchResultType(this).getType(), new SearchSuccessListener(this),
                        new SearchErrorListener(this));
        // Tagged with the activity name so its requests can be cancelled as a group.
        gsonRequest.setTag("CarSearchListActivity");
        QicheChaorenApplication.requestManager.addRequest(gsonRequest);
    }

    /**
     * position must be valid for categoryResponse's info list, meaning the response behind the
     * list currently shown.
     */
    protected void onResultClick(int position) {
        Map<String, String> param = new HashMap<>();
        param.put("categoryId", "" + categoryResponse.getInfo().get(position).getId());
        GsonRequest<BoundCarResponse> gsonRequest =
                new GsonRequest<BoundCarResponse>(1, ApiConstants.BIND_CAR, param,
                        new CategoryType(this).getType(), new CarBindSuccessListener(this, position),
                        new CarBindErrorListener(this));
        gsonRequest.setTag("CarSearchListActivity");
        QicheChaorenApplication.requestManager.addRequest(gsonRequest);
    }

}
