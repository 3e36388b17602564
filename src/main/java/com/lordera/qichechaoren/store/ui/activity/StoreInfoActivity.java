/*
 * Shows one store's information. onCreate reads the store id from the intent, then posts a
 * store-info request through appService under the tag StoreInfoActivity. The static success
 * listener turns the response into three label/value rows in a RecyclerView and shows or hides the
 * picture block, while the error listener only shows a toast. Both listeners hold a strong
 * reference to the activity, and onDestroy cancels requests carrying the tag.
 */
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
import com.lordera.qichechaoren.framework.tags.ApiUrls;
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
    /**
     * Store id from the intent extra itemId, or -1 when the extra is absent; it is sent as the
     * storeId parameter.
     */
    private long itemId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated into contentContainer before ButterKnife.bind runs, or the
        // required views are not found.
        getLayoutInflater().inflate(R.layout.activity_storeinfo, contentContainer);
        ButterKnife.bind(this);
        // initItemId must run before requestStoreInfo, which reads itemId; with no extra, the
        // request goes out with storeId "-1".
        initItemId();
        initTitle();
        requestStoreInfo();

    }

    private void initItemId() {
        itemId = getIntent().getLongExtra("itemId", -1);
    }

    @Override
    protected void onDestroy() {
        // This string must match the tag set in requestStoreInfo for the cancel to reach that
        // request.
        QicheChaorenApplication.appService.cancelAll("StoreInfoActivity");
        super.onDestroy();
    }

    private void initTitle() {
        setTitle(getString(R.string.store_info));
    }

    private void requestStoreInfo() {
        Map<String, String> map = new HashMap<String, String>();
        // storeId is the only parameter; for example, itemId 42 is sent as "42".
        map.put("storeId", String.valueOf(itemId));
        GsonRequest request = new GsonRequest<>(1,
                ApiUrls.STORE_INFO, map, new StoreInfoResponseType(this).getType(),
                new StoreInfoSuccessListener(this),
                new StoreInfoErrorListener(this));
        request.setTag("StoreInfoActivity");
        QicheChaorenApplication.appService.add(request);
    }


    /**
     * Subclassing TypeToken keeps the generic StoreInfoResponse type for GsonRequest to parse
     * into.
     */
    static class StoreInfoResponseType extends com.google.gson.reflect.TypeToken<com.lordera.qichechaoren.store.data.model.response.StoreInfoResponse> {
        StoreInfoResponseType(StoreInfoActivity activity) {
        }
    }

    /** The store's information, a row each (name, address, score); the licence block shows only with a licence picture. */
    static class StoreInfoSuccessListener implements com.android.volley.Response.Listener<com.lordera.qichechaoren.store.data.model.response.StoreInfoResponse> {
        private final StoreInfoActivity activity;

        StoreInfoSuccessListener(StoreInfoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(com.lordera.qichechaoren.store.data.model.response.StoreInfoResponse response) {
            // A null response or info leaves the screen as inflated, with no rows and no toast;
            // the response code is not checked here.
            if (response == null || response.getInfo() == null) {
                return;
            }
            com.lordera.qichechaoren.framework.base.jump.entity.StoreInfo info = response.getInfo();
            // Each row is a two-element array of label and value; a null getter value leaves that
            // row's value text empty.
            final java.util.List<String[]> rows = new java.util.ArrayList<>();
            rows.add(new String[]{"门店名称", info.getStoreName()});
            rows.add(new String[]{"门店地址", info.getStoreAddress()});
            rows.add(new String[]{"综合评分", info.getScore()});
            // The layout manager and adapter are set on every response, replacing any earlier
            // ones.
            activity.rvData.setLayoutManager(new android.support.v7.widget.LinearLayoutManager(activity));
            activity.rvData.setAdapter(new android.support.v7.widget.RecyclerView.Adapter<android.support.v7.widget.RecyclerView.ViewHolder>() {
                @Override
                public android.support.v7.widget.RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
                    // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract;
                    // it only wraps the inflated row.
                    return new android.support.v7.widget.RecyclerView.ViewHolder(android.view.LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_store_info_row, parent, false)) {
                    };
                }

                // Index 0 of a row fills tv_info_name and index 1 fills tv_info_value; for
                // example, position 1 shows the address label and its value.
                @Override
                public void onBindViewHolder(android.support.v7.widget.RecyclerView.ViewHolder holder, int position) {
                    ((android.widget.TextView) holder.itemView.findViewById(R.id.tv_info_name)).setText(rows.get(position)[0]);
                    ((android.widget.TextView) holder.itemView.findViewById(R.id.tv_info_value)).setText(rows.get(position)[1]);
                }

                @Override
                public int getItemCount() {
                    return rows.size();
                }
            });
            // TextUtils.isEmpty is true for both null and "", so a missing picture hides the block
            // and also skips the load below.
            activity.llYinyezhizao.setVisibility(android.text.TextUtils.isEmpty(info.getStoreImg()) ? android.view.View.GONE : android.view.View.VISIBLE);
            if (!android.text.TextUtils.isEmpty(info.getStoreImg())) {
                com.lordera.qichechaoren.framework.util.ImageLoadUtil.loadImage(activity, info.getStoreImg(), activity.ivYinyezhizao);
            }
        }
    }

    static class StoreInfoErrorListener implements com.android.volley.Response.ErrorListener {
        private final StoreInfoActivity activity;

        StoreInfoErrorListener(StoreInfoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onErrorResponse(com.android.volley.VolleyError error) {
            // Only a toast is shown: no retry, no loading dismissal, and the list stays empty.
            com.lordera.qichechaoren.utils.ToastUtils.showToast(activity, "网络请求失败，请稍后重试");
        }
    }
}
