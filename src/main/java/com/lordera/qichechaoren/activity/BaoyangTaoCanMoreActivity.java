/*
 * Lists the packages cached in preferences under BAOYANG_TAOCAN_LIST_FIRST. initData parses them
 * before initListeners builds the adapter over them.
 */
package com.lordera.qichechaoren.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.adapter.BaoyangTaoCanAdapter;
import com.lordera.qichechaoren.bean.BaoyangBean;
import com.lordera.qichechaoren.util.AppPrefs;
import com.lordera.qichechaoren.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class BaoyangTaoCanMoreActivity extends BaseActivity {
    private ListView listView;
    private BaoyangTaoCanAdapter adapter;

    /**
     * Defaults to an empty list, so the adapter still gets a list when the preference is empty.
     */
    List<BaoyangBean> taocanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_baoyang_taocan_more, container);
        initData();
        initViews(view);
        initListeners();
    }

    private void initData() {
        String taocanListStr = AppPrefs.getString(context, "BAOYANG_TAOCAN_LIST_FIRST");
        if (!StringUtils.isEmpty(taocanListStr)) {
            Gson gson = new Gson();
            // Parsing replaces the default list only when the stored text is not empty.
            taocanList = gson.fromJson(taocanListStr, new TaocanTypeToken(this).getType());
        }
    }

    private void initViews(View view) {
        setTitle("套餐列表");
        listView = (ListView) view.findViewById(R.id.orderConfirmListView);
    }

    private void initListeners() {
        // Row clicks go to TaocanItemClickListener, which receives this activity.
        listView.setOnItemClickListener(new TaocanItemClickListener(this));
        adapter = new BaoyangTaoCanAdapter(context, taocanList);
        listView.setAdapter(adapter);
    }
}
