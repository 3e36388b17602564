package com.lordera.qichechaoren.homeNew.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.activity.BaseActivity;
import com.lordera.qichechaoren.bean.CityInfo;
import com.lordera.qichechaoren.homeNew.adapter.HomeItemAdapter;
import com.lordera.qichechaoren.homeNew.model.HomeDataModel;
import com.lordera.qichechaoren.homeNew.model.HomeItemModel;
import com.lordera.qichechaoren.utils.CacheUtils;
import com.lordera.qichechaoren.utils.JsonUtils;
import com.lordera.qichechaoren.utils.StringUtils;

public class AllItemActivity extends BaseActivity {

    HomeItemAdapter adapter;
    @Bind(R.id.fisco_home_listview)
    RecyclerView mData;
    private HomeItemModel model;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_allitem, container);
        ButterKnife.bind(this, view);
        // The model and the adapter are given the same tag string.
        model = new HomeDataModel("AllItemActivity");
        readTitleFromIntent();
        setupViews(view);
        loadHomeItems();
    }

    private void readTitleFromIntent() {
        title = getIntent().getStringExtra("data");
    }

    private void setupViews(View view) {
        setTitle(title);

        adapter = new HomeItemAdapter(this, "AllItemActivity");

        mData.setLayoutManager(new LinearLayoutManager(this));
        mData.setAdapter(adapter);
    }

    private void loadHomeItems() {
        String locationData =  CacheUtils.getString("home_location");
        BDLocation location = null;
        // Without a cached location, fall back to the coordinates of the stored city
        if (StringUtils.isEmpty(locationData)) {
            location = new BDLocation();
            CityInfo infoo = CacheUtils.getCityInfo();
            // The stored city coordinates are strings and must parse as doubles. A null or
            // non-numeric value throws here.
            location.setLongitude(Double.parseDouble(infoo.getLongitude()));
            location.setLatitude(Double.parseDouble(infoo.getLatitude()));
        } else {
            location = (BDLocation) JsonUtils.fromJson(locationData, BDLocation.class);
        }
        // The cached item data is handed to the callback together with the request.
        String allItemData = CacheUtils.getString("HOME_HAVED_ITEM");
        model.loadItems(location.getLongitude(), location.getLatitude(),2, CacheUtils.getCityId(), new HomeItemCallback(this, allItemData));
    }

}
