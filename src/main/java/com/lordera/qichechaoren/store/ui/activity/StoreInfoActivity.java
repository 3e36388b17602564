package com.lordera.qichechaoren.store.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.activity.BaseActivity;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.common.ApiUrls;
import com.lordera.qichechaoren.request.GsonRequest;

import java.util.HashMap;
import java.util.Map;

public class StoreInfoActivity extends BaseActivity {
    @Bind(R.id.rv_data)
    RecyclerView rvData;
    @Bind(R.id.iv_yingyezhizhao)
    ImageView ivYinyezhizao;
    @Bind(R.id.ll_yingyezhizhao)
    LinearLayout llYinyezhizao;
    private long itemId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated into contentContainer, and this must come before ButterKnife.bind or the
        // required views are not found.
        getLayoutInflater().inflate(R.layout.activity_storeinfo, contentContainer);
        ButterKnife.bind(this);
        initItemId();
        initTitle();
        requestStoreInfo();

    }

    private void initItemId() {
        // Defaults to -1 when the extra is absent, and that value is still sent as storeId.
        itemId = getIntent().getLongExtra("itemId", -1);
    }

    @Override
    protected void onDestroy() {
        // Must match the tag set in requestStoreInfo, or pending requests are not cancelled.
        QicheChaorenApplication.requestQueue.cancelAll("StoreInfoActivity");
        super.onDestroy();
    }

    private void initTitle() {
        setTitle(getString(R.string.store_info));
    }

    private void requestStoreInfo() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("storeId", String.valueOf(itemId));
        GsonRequest request = new GsonRequest<>(1,
                ApiUrls.STORE_INFO, map, new StoreInfoResponseType(this).getType(),
                new StoreInfoSuccessListener(this),
                new StoreInfoErrorListener(this));
        request.setTag("StoreInfoActivity");
        QicheChaorenApplication.requestQueue.add(request);
    }

}
