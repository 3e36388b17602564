package com.lordera.qichechaoren.refuel.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;

import com.evvatro.superapi.http.JsonCallback;
import com.lordera.qichechaoren.framework.base.BaseActivity;
import com.lordera.qichechaoren.framework.request.HttpRequestProxy;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.network.NetworkModule;
import com.lordera.qichechaoren.framework.service.servicing.ServiceModule;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.framework.util.LogController;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.refuel.R;
import com.lordera.qichechaoren.refuel.data.model.RechargeRecordInfo;
import com.lordera.qichechaoren.refuel.data.model.RechargeRecordResponse;

import java.util.HashMap;

/**
 * The user's fuel-card recharge orders, newest first. An unpaid order opens its payment page.
 */
public class RechargeRecordListActivity extends BaseActivity implements BGAOnItemChildClickListener {
    private static final String TAG = "RechargeRecordListActivity";
    private HttpRequestProxy requestProxy;
    private RechargeRecordAdapt adapter;
    private View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.refuel_activity_recharge_records, container);
        setTitle(getString(R.string.refuel_recharge_record));
        requestProxy = new HttpRequestProxy(TAG);
        emptyView = findViewById(R.id.ll_nodata);
        RecyclerView list = (RecyclerView) findViewById(R.id.rv_records);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RechargeRecordAdapt(list);
        adapter.setOnItemChildClickListener(this);
        list.setAdapter(adapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        loadRecords();
    }

    @Override
    protected void onDestroy() {
        ((NetworkModule) ModuleRegistry.getInstance().get("INetworkModule")).cancelRequest(TAG);
        super.onDestroy();
    }

    private void loadRecords() {
        LogController.getInstance().enableLogging(mContext);
        requestProxy.request(2, ApiUrls.FUEL_RECHARGE_RECORDS, new HashMap<String, Object>(), new JsonCallback<RechargeRecordResponse>() {
            @Override
            public void onResponse(RechargeRecordResponse response) {
                LogController.getInstance().disableLogging(mContext);
                if (response == null || ApiErrorHandler.handleApiError(mContext, response.getCode(), response.getMsg())) {
                    return;
                }
                boolean empty = response.getInfo() == null || response.getInfo().isEmpty();
                emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
                adapter.setDatas(response.getInfo());
            }

            @Override
            public void onFailure(Exception e) {
                LogController.getInstance().disableLogging(mContext);
                ToastUtils.showToast(mContext, "网络请求失败！");
            }
        });
    }

    @Override
    public void onItemChildClick(ViewGroup parent, View childView, int position) {
        RechargeRecordInfo record = adapter.getItem(position);
        if (record.getStatus() == 0) {
            ((ServiceModule) ModuleRegistry.getInstance().get("IRefuelModel")).openFuelCardPay(mContext, record.getRechargeId(), 0);
        }
    }
}
