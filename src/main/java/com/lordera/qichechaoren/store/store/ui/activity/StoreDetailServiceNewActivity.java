package com.lordera.qichechaoren.store.store.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.framework.base.BaseActivity;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.new_store.NewStoreDetailBean;
import com.lordera.qichechaoren.framework.request.HttpRequestProxy;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.store.R;
import com.lordera.qichechaoren.store.adapter.StoreDetailServiceActivityAdapter;
import com.lordera.qichechaoren.store.store.bean.StoreServiceListNew;

import java.util.HashMap;
import java.util.Map;

/**
 * A store's services by category (extras "store": NewStoreDetailBean, optional "categoryCode"
 * to open at that category), then the store's packages; each service can be booked.
 */
public class StoreDetailServiceNewActivity extends BaseActivity {

    private NewStoreDetailBean store;
    private String categoryCode;
    private StoreDetailServiceActivityAdapter adapter;
    private LinearLayoutManager layoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.store_activity_detail_service_new, container);
        store = getIntent().getParcelableExtra("store");
        categoryCode = getIntent().getStringExtra("categoryCode");
        if (store == null) {
            store = new NewStoreDetailBean();
        }
        setTitle(TextUtils.isEmpty(store.getStoreName()) ? "门店服务" : store.getStoreName());
        RecyclerView list = (RecyclerView) findViewById(R.id.rv_service);
        layoutManager = new LinearLayoutManager(this);
        list.setLayoutManager(layoutManager);
        adapter = new StoreDetailServiceActivityAdapter(this, store);
        list.setAdapter(adapter);
        loadServices();
    }

    private void loadServices() {
        Map<String, Object> params = new HashMap<>();
        params.put("storeId", store.getStoreId());
        new HttpRequestProxy("StoreDetailServiceNewActivity").request(2, ApiUrls.STORE_SERVICE_LIST, params,
                new TypeToken<TwlResponse<StoreServiceListNew>>() {
                }.getType(), new TwlCallback<StoreServiceListNew>() {
                    @Override
                    public void onSuccess(TwlResponse<StoreServiceListNew> response) {
                        if (response != null && response.getInfo() != null) {
                            showServices(response.getInfo());
                        }
                    }

                    @Override
                    public void onFailed(String error) {
                    }
                });
    }

    private void showServices(StoreServiceListNew services) {
        adapter.clear();
        int selected = -1;
        if (services.getResultList() != null) {
            for (StoreServiceListNew.ResultListBean category : services.getResultList()) {
                if (category.getFirstCategoryCode() != null && category.getFirstCategoryCode().equals(categoryCode)) {
                    selected = adapter.getCount();
                }
                adapter.add(category.getSimpleCategoryName());
                if (category.getStoreServiceSkuRos() != null) {
                    adapter.addAll(category.getStoreServiceSkuRos());
                }
            }
        }
        if (store.getPackageDetailRoList() != null && !store.getPackageDetailRoList().isEmpty()) {
            adapter.add(getString(R.string.store_package_services));
            adapter.addAll(store.getPackageDetailRoList());
        }
        if (selected >= 0) {
            layoutManager.scrollToPositionWithOffset(selected, 0);
        }
    }
}
