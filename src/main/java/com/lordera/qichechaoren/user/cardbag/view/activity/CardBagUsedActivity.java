/*
 * Paged list of coupons with status 2 or 3, shown in a pull-to-refresh RecyclerView. A pull-down
 * resets to page 1 and clears the adapter. A pull-up advances pageNo unless noMoreData is set.
 * Each request goes through UserApiImpl with the tag "CardBagUsedActivity" and delivers results to
 * UsedCardCallback, and onDestroy cancels requests by that same tag.
 */
package com.lordera.qichechaoren.user.cardbag.view.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evvatro.ptr.PtrFrameLayout;
import com.evvatro.ptr.handler.PtrDefaultHandler;
import com.evvatro.ptr.handler.PtrHandler;
import com.lordera.qichechaoren.framework.base.BaseActivity;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.network.NetworkModule;
import com.lordera.qichechaoren.framework.tags.AppConstants;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.widget.PtrClassicFrameLayoutWithQCCRHeader;
import com.lordera.qichechaoren.user.R;
import com.lordera.qichechaoren.user.baoyang.dialog.CouponAdapter;
import com.lordera.qichechaoren.user.me.model.UserApiImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * 已使用/已过期
 */
public class CardBagUsedActivity extends BaseActivity implements PtrHandler {
    CouponAdapter adapter;
    /**
     * Page numbers start at 1. This value is sent as pageNo on every request.
     */
    private int pageNo = 1;
    private RecyclerView recyclerView;
    private PtrClassicFrameLayoutWithQCCRHeader refreshLayout;
    String statusList = "";
    boolean noMoreData = false;

    @Override
    public boolean checkCanDoDownRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public boolean checkCanDoUpLoad(PtrFrameLayout frame, View content, View footer) {
        return PtrDefaultHandler.checkContentCanBePulledUp(frame, content, footer);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView ends by calling loadData, so page 1 is requested as soon as the screen is
        // created.
        initView(getLayoutInflater().inflate(R.layout.user_discount_coupon_used,container));
    }

    private void initView(View view) {
        setTitle("失效券");
        recyclerView = (RecyclerView) view.findViewById(R.id.mRecyclerView);
        refreshLayout = (PtrClassicFrameLayoutWithQCCRHeader) view.findViewById(R.id.mPullRefreshView);
        refreshLayout.setPtrHandler(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new CouponAdapter(mContext);
        recyclerView.setAdapter(adapter);
        view.findViewById(R.id.card_bag_explain).setOnClickListener(new ExplainClickListener(this));
        loadData();
    }

    private void loadData() {
        Map<String, Object> params = new HashMap<>();
        // The status filter is sent as the text "[2,3]". The page size comes from
        // AppConstants.PAGE_SIZE.
        params.put("statusList", "[2,3]");
        params.put("pageNo", pageNo);
        params.put("pageSize", AppConstants.PAGE_SIZE);
        // This tag must match the one cancelled in onDestroy, or a late response can reach a
        // destroyed activity.
        new UserApiImpl("CardBagUsedActivity").getUserCoupons(new UsedCardCallback(this), params);
    }

    /**
     * Ends both the load-more and the refresh indicator, so it works whichever gesture started the
     * request.
     */
    final void finishLoadAndRefresh() {
        refreshLayout.loadComplete();
        refreshLayout.refreshComplete();
    }

    protected void onDestroy() {
        ((NetworkModule) ModuleRegistry.getInstance().get("INetworkModule")).cancelRequest("CardBagUsedActivity");
        super.onDestroy();
    }

    @Override
    public void onLoadBegin(PtrFrameLayout frame) {
        // With noMoreData set, no request is sent and the indicator stops at once. Otherwise
        // pageNo goes from, say, 1 to 2 before loadData reads it.
        if (noMoreData) {
            ToastUtils.showFormat(this, getString(com.lordera.qichechaoren.framework.R.string.has_no_more_data));
            finishLoadAndRefresh();
        } else {
            pageNo++;
            loadData();
        }
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Resetting the page and clearing the adapter before the request makes page 1 replace the
        // list instead of adding to it.
        pageNo = 1;
        adapter.clear();
        loadData();

    }
}
