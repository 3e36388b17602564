package com.lordera.qichechaoren.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.adapter.AddressAdapter;
import com.lordera.qichechaoren.bean.AddressBean;
import com.lordera.qichechaoren.util.AddressCacheHelper;
import com.lordera.qichechaoren.util.AppPrefs;
import com.lordera.qichechaoren.util.HttpClient;
import com.lordera.qichechaoren.config.ApiUrls;
import com.lordera.qichechaoren.widget.AbPullToRefreshView;
import com.lordera.qichechaoren.widget.OnFooterLoadMoreListener;
import com.lordera.qichechaoren.widget.OnHeaderRefreshListener;
import com.b.a.a.D;

import java.util.ArrayList;
import java.util.List;

public class AddressManagerActivity extends BaseActivity implements View.OnClickListener, OnHeaderRefreshListener, OnFooterLoadMoreListener {

    List<AddressBean> addresses;
    AddressAdapter addressAdapter;

    AbPullToRefreshView pullToRefreshView;
    private ListView listView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating into contentLayout must come before initViews, which looks up every view
        // inside v.
        View v = getLayoutInflater().inflate(R.layout.twlpaysdk_address_list_layout, contentLayout);
        initViews(v);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loading runs in onStart rather than onCreate, so the list is fetched again each time
        // this screen becomes visible, including on return from another screen.
        loadAddresses();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_address_right:
                int pos1 = Integer.parseInt(v.getTag().toString());
                // The tag must hold a decimal row index. parseInt throws on any other text, and a
                // null tag throws on toString(). Only the upper bound is checked, so a negative
                // tag would throw in get().
                if (addresses != null && addresses.size() > pos1) {
                    AddressBean address = addresses.get(pos1);
                    setDefaultAddress(String.valueOf(address.getId()));
                }
                break;
            case R.id.iv_select_addr:
                int pos2 = Integer.parseInt(v.getTag().toString());
                if (addresses != null && addresses.size() > pos2) {
                    AddressBean address = addresses.get(pos2);
                    deleteAddress(String.valueOf(address.getId()));
                }
                break;
            case R.id.ll_address:
                int pos3 = Integer.parseInt(v.getTag().toString());
                if (addresses != null && addresses.size() > pos3) {
                    AddressBean address = addresses.get(pos3);
                    // The chosen address is handed back as Gson JSON of AddressBean under this
                    // key, and finish() returns to the caller. Readers of the key depend on
                    // AddressBean's field names.
                    AppPrefs.putString(context, "SAVE_PEI_SONG_HOME_JSON", new Gson().toJson(address));
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        // new Handler() binds to the current thread's looper, here the UI thread. The refresh task
        // runs 1500 ms later.
        new Handler().postDelayed(new HeaderRefreshTask(this), 1500);
    }

    @Override
    public void onFooterLoadMore(AbPullToRefreshView view) {
        new Handler().postDelayed(new FooterLoadTask(this), 1500);
    }

    private void initViews(View v) {
        setTitle(R.string.address_manager_title);
        titleLeftButton.setVisibility(View.VISIBLE);
        titleLeftButton.setBackgroundResource(R.drawable.twlpaysdk_ic_back);
        titleLeftButton.setOnClickListener(new BackClickListener(this));

        pullToRefreshView = (AbPullToRefreshView) v.findViewById(R.id.pull_refresh_view);
        listView = (ListView) v.findViewById(R.id.list_view);
        listView.setEmptyView(v.findViewById(R.id.empty_view));
        pullToRefreshView.setOnFooterLoadMoreListener(this);
        pullToRefreshView.setOnHeaderRefreshListener(this);

        pullToRefreshView.getHeaderView().setProgressDrawable(getResources().getDrawable(R.drawable.abc_ic_goto_search_api_wanke));
        pullToRefreshView.getFooterView().setProgressDrawable(getResources().getDrawable(R.drawable.abc_ic_goto_search_api_wanke));

        // Pull-down refresh is disabled, so only the footer gesture can start a load from here.
        pullToRefreshView.setPullRefreshEnable(false);

        addresses = new ArrayList<>();
        addressAdapter = new AddressAdapter(context, addresses, this, this, this);
        listView.setAdapter(addressAdapter);
    }

    final void loadAddresses() {
        AddressCacheHelper.prepare(context);
        HttpClient.getInstance(context).get(ApiUrls.ADDRESS_LIST, new AddressListCallback(this));
    }

    private void deleteAddress(String addressId) {
        D params = new D();
        params.a("addressId", addressId);
        HttpClient.getInstance(context).post(ApiUrls.DELETE_ADDRESS, params, new DeleteAddressCallback(this));
    }

    private void setDefaultAddress(String addressId) {
        D params = new D();
        params.a("addressId", addressId);
        HttpClient.getInstance(context).post(ApiUrls.SET_DEFAULT_ADDRESS, params, new SetDefaultAddressCallback(this));
    }
}
