/*
 * Shows a list of maintenance items passed in the intent, with a confirm button. When the page was
 * opened from the package page (fromTaocan), confirming returns the list as result 3101.
 * Otherwise, confirming starts BaoyangActivity with the current list, the package list and
 * fromHome; back does the same with the list as it came in. A cached list is also parsed from
 * preferences, with the key chosen by fromTaocan.
 */
package com.lordera.qichechaoren.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.google.gson.Gson;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.adapter.BaoyangListAdapter;
import com.lordera.qichechaoren.bean.BaoyangBean;
import com.lordera.qichechaoren.util.AppPrefs;
import com.lordera.qichechaoren.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BaoyangMoreActivity extends BaseActivity implements View.OnClickListener {

    private ListView listView;
    private Button confirmButton;

    /**
     * 传入的宝养列表，返回时原样带回
     */
    private List<BaoyangBean> originalList;
    /**
     * Read from the intent and only passed on to BaoyangActivity.
     */
    private boolean fromHome;
    /**
     * Chooses between returning a result and starting BaoyangActivity, and which preference key
     * initData reads.
     */
    boolean fromTaocan;
    /**
     * Stays an empty list when the chosen preference is empty.
     */
    List<BaoyangBean> cachedList = new ArrayList<>();
    /**
     * List shown by the adapter and sent on confirm.
     */
    List<BaoyangBean> currentList;
    /**
     * Passed through unchanged to BaoyangActivity.
     */
    private List<BaoyangBean> taocanList;
    BaoyangListAdapter listAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_order_more_baoyang, container);
        initData();
        initViews(view);
        initListeners();
    }

    @Override
    public void onBackPressed() {
        // When fromTaocan is true, back sets no result, so the caller gets the default cancelled
        // result.
        super.onBackPressed();
        if (!fromTaocan) {
            Intent i = new Intent(this, BaoyangActivity.class);
            i.putExtra("baoYangListTemp",(Serializable)originalList);
            i.putExtra("baoyangTaocanList",(Serializable)taocanList);
            i.putExtra("fromHome",fromHome);
            startActivity(i);
        }
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.baoyang_more_confirm_button:
                // Result 3101 is what BaoyangTaocanListActivity handles for request 3001 by
                // reading baoYangListTemp back as its package list.
                if (fromTaocan) {
                    Intent intent = new Intent();
                    intent.putExtra("baoYangListTemp", (Serializable) currentList);
                    setResult(3101, intent);
                } else {
                    Intent i = new Intent(this, BaoyangActivity.class);
                    i.putExtra("baoYangListTemp", (Serializable) currentList);
                    i.putExtra("baoyangTaocanList",(Serializable)taocanList);
                    i.putExtra("fromHome",fromHome);
                    startActivity(i);
                }
                finish();
                break;
        }
    }

    private void initData() {
        fromHome = getIntent().getBooleanExtra("fromHome", false);
        fromTaocan = getIntent().getBooleanExtra("fromTaocan", false);
        originalList = (List<BaoyangBean>) getIntent().getSerializableExtra("baoYangListTemp");
        // Plain assignment: both fields refer to the same list object, not a copy.
        currentList = originalList;
        String baoyangListString = "";
        //从套餐页面传递过来的
        if (fromTaocan) {
            // The package page writes this key after removing entries with byDitcId 5.
            baoyangListString = AppPrefs.getString(context, "BAOYANG_LIST_FOR_TAOCAN");
        } else {
            baoyangListString = AppPrefs.getString(context, "BAOYANG_LIST_FIRST");
        }
        if (!StringUtils.isEmpty(baoyangListString)) {
            Gson gson = new Gson();
            // Replaces the empty default only when the preference holds text.
            cachedList = gson.fromJson(baoyangListString,new BaoyangListTypeToken(this).getType());
        }
        taocanList = (List<BaoyangBean>) getIntent().getSerializableExtra("baoyangTaocanList");
    }

    private void initViews(View view) {
        setTitle(R.string.select_baoyang);
        listView = (ListView) view.findViewById(R.id.orderConfirmListView);
        confirmButton = (Button) view.findViewById(R.id.baoyang_more_confirm_button);
    }

    private void initListeners() {
        confirmButton.setOnClickListener(this);
        listView.setOnItemClickListener(new BaoyangListItemClickListener(this));
        // The adapter is built over currentList, the same object sent on confirm.
        listAdapter = new BaoyangListAdapter(context, currentList);
        listView.setAdapter(listAdapter);
    }

}
