/*
 * Lists maintenance packages read from the BAOYANG_TAOCAN_LIST_FIRST cache. When one is tapped, it
 * marks the chosen package and posts it as a PackageEvent before closing. With no cached JSON, the
 * list stays empty.
 */
package com.lordera.qichechaoren.baoyang.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.activity.BaseActivity;
import com.lordera.qichechaoren.baoyang.adapter.BaoyangPackageAdapter;
import com.lordera.qichechaoren.baoyang.model.bean.BaoyangBean;
import com.lordera.qichechaoren.baoyang.model.event.PackageEvent;
import com.lordera.qichechaoren.utils.CacheUtils;
import com.lordera.qichechaoren.framework.util.PriceFormatter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class BaoyangTaoCanMoreActivity extends BaseActivity {
    private ListView listView;
    List<BaoyangBean> beans = new ArrayList<>();
    private BaoyangPackageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View vg = getLayoutInflater().inflate(R.layout.activity_baoyang_taocan_more, contentContainer);
        readCache();
        initViews(vg);
        initAdapter();
    }

    private void readCache() {
        String cacheJson = CacheUtils.getString(context, "BAOYANG_TAOCAN_LIST_FIRST");
        if (!PriceFormatter.isEmpty(cacheJson)) {
            // Parsed JSON replaces the empty default list, and the adapter is built on it.
            beans = new Gson().fromJson(cacheJson, new TypeToken<List<BaoyangBean>>() {
            }.getType());
        }
    }

    private void initViews(View vg) {
        setTitle("套餐列表");
        listView = (ListView) vg.findViewById(R.id.listview);
    }

    private void initAdapter() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every bean's type is reset to 0 and the tapped one is set to 1, so exactly one
                // bean in the list has type 1; the event carries that bean.
                BaoyangBean bean = beans.get(position);
                for (BaoyangBean baoyangBean1 : beans) {
                    baoyangBean1.setType(0);
                }
                bean.setType(1);
                EventBus.getDefault().post(new PackageEvent(bean));
                finish();
            }
        });
        adapter = new BaoyangPackageAdapter(context, beans);

        listView.setAdapter(adapter);
    }
}
