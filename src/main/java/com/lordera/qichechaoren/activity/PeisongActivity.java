/*
 * Offers two delivery modes. The call row opens the address list, and the store row opens
 * StoreChooseListActivity and closes this page. The serverdId extra is remapped in readIntent and
 * passed on to the store list, along with serverIdBatch and PromotionId. It also decides whether
 * the store row shows the count and arrival text that loadDeliveryInfo fetches. On each resume,
 * cached JSON for a store and for a home address is read back, and a home address sets PEI_SONG to
 * 2 in the cache.
 */
package com.lordera.qichechaoren.activity;

import com.lordera.qichechaoren.utils.CacheUtils;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.framework.entity.AddressBean;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.request.GsonRequest;
import com.lordera.qichechaoren.bean.StoreBean;
import com.lordera.qichechaoren.store.ui.activity.StoreChooseListActivity;
import com.lordera.qichechaoren.util.ActivityNavigator;
import com.lordera.qichechaoren.utils.StringUtils;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * 配送页面
 */
public class PeisongActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The cached PEI_SONG value, 1 when none is stored.
     */
    private int peiSongMode;
    private RelativeLayout callLayout;
    private RelativeLayout storeLayout;
    private int serverId;
    private String serverIdBatch;
    private TextView deliveryHintText;
    private TextView deliveryTimeText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View v = getLayoutInflater().inflate(R.layout.at_peisong_mode, contentContainer);
        // readIntent must come first, because initViews shows or hides the store texts based on
        // the remapped serverId.
        readIntent();
        initViews(v);
        loadPreference();
    }

    @Override
    protected void onDestroy() {
        QicheChaorenApplication.appService.cancelAll("PeisongActivity");
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cache is read again on every resume, including after returning from the address
        // list. Malformed JSON makes fromJson throw.
        String storeJson = CacheUtils.getString(context, "SAVE_PEI_SONG_STORE_JSON");
        if (!StringUtils.isEmpty(storeJson)) {
            Gson gson = new Gson();
            StoreBean store = gson.fromJson(storeJson, StoreBean.class);
        }
        String homeAddressJson = CacheUtils.getString(context, "SAVE_PEI_SONG_HOME_JSON");
        if (!StringUtils.isEmpty(homeAddressJson)) {
            Gson gson = new Gson();
            AddressBean address = gson.fromJson(homeAddressJson, AddressBean.class);
            applyAddress(address);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_mode_call:
                // This page stays open, so onResume runs again when the user comes back.
                ActivityNavigator.openAddressList(this);
                break;
            case R.id.rl_mode_store:
                Intent intent = new Intent(this, StoreChooseListActivity.class);
                intent.putExtra("serverdId", serverId);
                intent.putExtra("serverIdBatch", serverIdBatch);
                // PromotionId is passed on from this page's own intent, 0 if absent.
                intent.putExtra("PromotionId", this.getIntent().getLongExtra("PromotionId",0));
                startActivity(intent);
                // The page closes once the store list has started, so back from there skips it.
                finish();
                break;
            default:
                break;
        }
    }

    private void readIntent() {
        serverId = getIntent().getIntExtra("serverdId", 0);
        serverIdBatch = getIntent().getStringExtra("serverIdBatch");
        // 102 becomes -3 and 10 becomes -4. Any other value, including the default 0, is passed on
        // unchanged.
        switch (serverId) {
            case 102:
                serverId = -3;
                break;
            case 10:
                serverId = -4;
                break;
        }
    }

    private void initViews(View v) {
        setTitle(R.string.navigation_title_peisong_mode);
        callLayout = (RelativeLayout) v.findViewById(R.id.rl_mode_call);
        storeLayout = (RelativeLayout) v.findViewById(R.id.rl_mode_store);
        deliveryHintText = (TextView) v.findViewById(R.id.tv_peisong_mode_store_hint);
        deliveryTimeText = (TextView) v.findViewById(R.id.tv_peisong_mode_store_time);

        // Only an incoming 10, now -4, shows the store hint and time.
        if (serverId == -4) {
            deliveryHintText.setVisibility(View.VISIBLE);
            deliveryTimeText.setVisibility(View.VISIBLE);
        } else {
            deliveryHintText.setVisibility(View.GONE);
            deliveryTimeText.setVisibility(View.GONE);
        }
    }

    private void loadPreference() {
        peiSongMode = CacheUtils.getInt(context, "PEI_SONG", 1);
        // Listeners are attached here, after initViews has looked up both rows; the delivery info
        // request follows.
        callLayout.setOnClickListener(this);
        storeLayout.setOnClickListener(this);
        loadDeliveryInfo();
    }

    /** The address book's row: the order page takes it for home delivery (PEI_SONG 2). */
    private void applyAddress(AddressBean address) {
        CacheUtils.putInt(context, "PEI_SONG", 2);
    }

    private void loadDeliveryInfo() {
        Type typeToken = new PeisongInfoType(this).getType();
        // No parameters are passed; the reply is a loose map read in PeisongSuccessListener.
        GsonRequest<HashMap<String, Object>> request = new GsonRequest<HashMap<String, Object>>(ApiUrls.DELIVERY_INFO, null, typeToken, new PeisongSuccessListener(this), new PeisongErrorListener(this));
        request.setTag("PeisongActivity");
        QicheChaorenApplication.appService.add(request);
    }

    /** The answer is a plain map: how many stores can fit the goods and from when. */
    static class PeisongInfoType extends com.google.gson.reflect.TypeToken<HashMap<String, Object>> {
        PeisongInfoType(PeisongActivity activity) {
        }
    }

    static class PeisongSuccessListener implements com.android.volley.Response.Listener<HashMap<String, Object>> {
        private final PeisongActivity activity;

        PeisongSuccessListener(PeisongActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(HashMap<String, Object> info) {
            // Without a storeCount, nothing is written.
            if (info == null || info.get("storeCount") == null) {
                return;
            }
            // Gson reads untyped JSON numbers as Double, so the Number cast and intValue turn 3.0
            // into "共3家门店可安装". arriveDate is concatenated as it is, so a missing one prints as
            // "null".
            activity.deliveryHintText.setText("共" + ((Number) info.get("storeCount")).intValue() + "家门店可安装");
            activity.deliveryTimeText.setText("预计" + info.get("arriveDate") + "到店");
        }
    }

    static class PeisongErrorListener implements com.android.volley.Response.ErrorListener {
        PeisongErrorListener(PeisongActivity activity) {
        }

        /**
         * Failures are ignored, and the two texts keep what the layout gave them.
         */
        @Override
        public void onErrorResponse(com.android.volley.VolleyError error) {
        }
    }
}
