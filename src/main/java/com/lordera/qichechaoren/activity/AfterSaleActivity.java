/*
 * Lists after-sale records in a RecyclerView inside a PtrFrameLayout that supports pull-down
 * refresh and pull-up paging. loadData asks AfterSaleApiImpl for page pageNo, and a successful
 * page replaces afterSaleList. refreshList then clears the adapter when pageNo is 0, appends
 * otherwise, and shows the empty layout when no rows remain. Reloads start from initViews, from
 * autoRefresh in onResume, from a pull-down and from a DurationEvent on the EventBus, which
 * onCreate registers for and onDestroy unregisters.
 */
package com.lordera.qichechaoren.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.evvatro.ptr.PtrFrameLayout;
import com.evvatro.ptr.handler.PtrHandler;
import com.evvatro.ptr.handler.PtrHelper;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.framework.tags.AppConstants;
import com.lordera.qichechaoren.order.aftersales.view.AfterSaleAdapter;
import com.lordera.qichechaoren.order.aftersales.view.AfterSaleDetailActivity;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.order.aftersale.api.AfterSaleApi;
import com.lordera.qichechaoren.order.aftersale.api.AfterSaleApiImpl;
import com.lordera.qichechaoren.framework.entity.AfterSale;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.utils.CacheUtils;
import com.lordera.qichechaoren.utils.CommonUtils;
import com.lordera.qichechaoren.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class AfterSaleActivity extends BaseActivity implements View.OnClickListener,PtrHandler {
    PtrFrameLayout refreshLayout;
    private android.support.v7.widget.RecyclerView listView;
    List<AfterSale> afterSaleList;
    private AfterSaleAdapter adapter;
    private TextView toHomeButton;
    private LinearLayout emptyLayout;
    /**
     * Page to request next. Page 0 means a fresh load that replaces the rows instead of appending
     * to them.
     */
    int pageNo;
    private AfterSaleApiImpl afterSalePresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_after_sale,contentContainer);
        afterSalePresenter = new AfterSaleApiImpl ("AfterSaleActivity");
        initViews(view);
        initData();
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    /** A row's button changed its after-sale (DurationEvent, as the row posts it): the list reloads. */
    public void onEventMainThread(com.lordera.qichechaoren.framework.event.DurationEvent event) {
        // Reloads from the first page, so rows from any later pages loaded before are dropped.
        pageNo = 0;
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshLayout.autoRefresh();
    }

    @Override
    protected void onDestroy() {
        // Cancels requests under the AfterSaleActivity tag, the same name AfterSaleApiImpl was
        // built with, and then drops the EventBus registration made in onCreate.
        QicheChaorenApplication.appService.cancelAll ("AfterSaleActivity");
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initViews(View view) {
        setTitle(R.string.after_sale_label);
        refreshLayout = (PtrFrameLayout) view.findViewById(R.id.after_sale_refresh);
        refreshLayout.setPtrHandler( this );
        listView = (android.support.v7.widget.RecyclerView) view.findViewById(R.id.after_sale_listview);
        listView.setLayoutManager(new android.support.v7.widget.LinearLayoutManager(context));
        toHomeButton = (TextView) view.findViewById(R.id.empty_message_button);
        emptyLayout = (LinearLayout) findViewById(R.id.after_sale_empty_layout);
        toHomeButton.setOnClickListener(this);
        // refreshList also toggles this layout directly, because an empty result hides the whole
        // refresh layout.
        // initData runs after initViews, so the adapter is created while afterSaleList is still
        // null. Rows arrive later through addAll.
        adapter = new AfterSaleAdapter(context);
        listView.setAdapter(adapter);

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent detailIntent = new Intent(context, AfterSaleDetailActivity.class);
                // The detail screen receives the tapped row's id under the AFTERSALE_ID extra.
                detailIntent.putExtra("AFTERSALE_ID", adapter.getItem(position).getId());
                startActivity(detailIntent);
            }
        });
        loadData();
    }

    private void initData(){
        afterSaleList = new ArrayList<AfterSale>();
    }

    /**
     * 刷新数据
     */
    final void refreshList(){

        // For example, a pull-down loads page 0, so the old rows are cleared first, while page 1
        // from a pull-up is appended after them.
        if (pageNo == 0) {
            adapter.clear();
        }
        adapter.addAll(afterSaleList);
        // The count is taken after the add. An empty first page hides the list and shows the empty
        // layout, while an empty later page leaves the earlier rows visible.
        if (adapter.getCount() == 0) {
            refreshLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            refreshLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 加载数据
     */
    final void loadData() {
        afterSalePresenter.getAfterSaleList( pageNo,new TwlCallback<List<AfterSale>>() {
            @Override
            public void onSuccess( TwlResponse<List<AfterSale>> response ) {
                // Both completions are ended because the same request serves pull-down and
                // pull-up.
                refreshLayout.refreshComplete();
                refreshLayout.loadComplete();
                // A failed result or missing info goes through onFailed, which leaves
                // afterSaleList and the shown rows unchanged.
                if (!response.isSuccess() || response.getInfo() == null) {
                    onFailed(response.getMsg());
                    return;
                }
                List<AfterSale> data = response.getInfo();
                afterSaleList = data;
                refreshList();
            }

            @Override
            public void onFailed(String failedMsg) {
                refreshLayout.refreshComplete();
                refreshLayout.loadComplete();
                CommonUtils.showToast(failedMsg);
            }
        });
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            // Only the empty-state button is handled. It stores the toHome flag in CacheUtils and
            // closes this screen.
            case R.id.empty_message_button:
                // 到主页
                CacheUtils.putBoolean("toHome", true);
                this.finish();
                break;
        }

    }

    @Override
    public boolean checkCanDoDownRefresh( PtrFrameLayout frame, View content, View header ) {
        return PtrHelper.checkContentCanBePulledDown( frame, content, header );
    }

    @Override
    public boolean checkCanDoUpLoad( PtrFrameLayout frame, View content, View header ) {
        return PtrHelper.checkContentCanBePulledUp ( frame, content, header);
    }

    @Override
    public void onRefreshBegin( PtrFrameLayout frame ) {
        pageNo = 0;
        loadData();
    }

    @Override
    public void onLoadBegin( PtrFrameLayout frame ) {
        // A next page is requested only when the last loaded page was full, holding at least
        // PAGE_SIZE rows. A shorter page means the end was reached, so a no-more-data toast is
        // shown instead. Before the first response arrives, afterSaleList is the empty list from
        // initData, which also counts as short.
        if (null != afterSaleList && afterSaleList.size() >= AppConstants.PAGE_SIZE) {
            pageNo++;
            loadData();
        } else {
            ToastUtils.showNoMoreData(AfterSaleActivity.this, refreshLayout);

        }
    }
}
