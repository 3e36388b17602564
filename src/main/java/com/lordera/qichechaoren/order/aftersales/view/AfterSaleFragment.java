/*
 * Shows a paged list of after-sale records in a pull-to-refresh RecyclerView, and swaps to an
 * empty-state panel when there is nothing to show. Pull-down refresh and DurationEvent broadcasts
 * call loadPage(true), and pull-up calls loadPage(false). loadPage adjusts the shared page
 * counter, then loadData fetches that page and adds the results to afterSales before showData
 * pushes the whole list to the adapter. lastPageData keeps the most recent page so that the next
 * pull-up can decide whether another page exists. onDestroyView unregisters from EventBus and
 * cancels outstanding requests by the host's tag.
 */
package com.lordera.qichechaoren.order.aftersales.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvatro.ptr.PtrFrameLayout;
import com.evvatro.ptr.handler.PtrDefaultHandler;
import com.evvatro.ptr.handler.PtrHandler;
import com.lordera.qichechaoren.framework.base.mvp.PageHost;
import com.lordera.qichechaoren.framework.base.mvp.FragmentHost;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.AfterSale;
import com.lordera.qichechaoren.framework.entity.OrderStatus;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.event.DurationEvent;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.network.NetworkModule;
import com.lordera.qichechaoren.framework.util.LogController;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.order.R;
import com.lordera.qichechaoren.order.common.constant.OrderConstants;
import com.lordera.qichechaoren.order.aftersale.api.AfterSaleApiImpl;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class AfterSaleFragment extends Fragment implements PtrHandler, OnClickListener {
    RecyclerView recyclerView;
    PtrFrameLayout pullRefreshView;
    TextView tvHome;
    LinearLayout llEmpty;
    private PageHost viewDelegate;
    private AfterSaleAdapter adapter;
    /**
     * Rows gathered across all loaded pages. It is cleared only when a page-1 response succeeds,
     * so a refresh keeps the old rows until new data arrives.
     */
    private final List<AfterSale> afterSales = new ArrayList<>();
    /**
     * The raw result of the most recent successful response, or null before the first one. Its
     * size, compared with PAGE_SIZE, decides whether pull-up may fetch more.
     */
    private List<AfterSale> lastPageData;
    /**
     * The 1-based page index sent to the API. Refresh resets it, and load-more increments it
     * before the request is sent.
     */
    private int page = 1;
    private AfterSaleApiImpl model;

    /**
     * This factory passes the order status through the arguments bundle, so the status survives
     * fragment recreation.
     */
    public static AfterSaleFragment newInstance(OrderStatus orderStatus) {
        AfterSaleFragment orderListFragment = new AfterSaleFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("orderStatus", orderStatus);
        orderListFragment.setArguments(bundle);
        return orderListFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // It is created in onCreate, before onCreateView, because getContext, showToast and
        // getHostActivity all go through viewDelegate and are called during view setup.
        this.viewDelegate = new FragmentHost(this, "AfterSaleFragment");
        this.model = new AfterSaleApiImpl("AfterSaleFragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views must exist before init runs, because init starts the first load, and that
        // load's callback touches pullRefreshView and llEmpty.
        View root = initView(inflater, container);
        init();
        return root;
    }

    public View initView(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.order_fragment_order_list, container, false);
        this.recyclerView = (RecyclerView) root.findViewById(R.id.orderList);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.pullRefreshView = (PtrFrameLayout) root.findViewById(R.id.mPullRefreshView);
        TextView tv_empty = (TextView) root.findViewById(R.id.tv_empty);
        this.tvHome = (TextView) root.findViewById(R.id.tv_home);
        this.llEmpty = (LinearLayout) root.findViewById(R.id.ll_empty);
        this.pullRefreshView.setPtrHandler(this);
        this.tvHome.setOnClickListener(this);
        this.llEmpty.setOnClickListener(this);
        this.adapter = new AfterSaleAdapter(getContext());
        this.recyclerView.setAdapter(this.adapter);
        return root;
    }

    public void init() {
        // This is paired with the unregister in onDestroyView, so each view lifetime registers
        // once.
        EventBus.getDefault().register(this);
        loadPage(true);
        LogController.getInstance().enableLogging(getActivity());
    }

    public void loadPage(boolean isRefresh) {
        // If page 2 came back with PAGE_SIZE rows, a pull-up requests page 3. A shorter page, or
        // no successful response yet, ends paging instead.
        if (isRefresh) {
            this.page = 1;
        } else if (this.lastPageData == null || this.lastPageData.size() < OrderConstants.PAGE_SIZE) {
            // Last page was not full, so there is nothing more to load
            stopLoading();
            // The empty Object array means the message is passed without format arguments.
            showToast("已经到底了", new Object[0]);
            return;
        } else {
            this.page++;
        }
        loadData();
    }

    private void loadData() {
        model.getAfterSaleList(this.page, new TwlCallback<List<AfterSale>>() {
            @Override
            public void onSuccess(TwlResponse<List<AfterSale>> response) {
                // Loading indicators are stopped first on every outcome, so the pull header and
                // footer do not keep spinning.
                AfterSaleFragment.this.stopLoading();
                // A null response, or an error code that handleApiError reports as handled,
                // switches to the empty panel and leaves afterSales and lastPageData unchanged.
                if (response == null || ApiErrorHandler.handleApiError(AfterSaleFragment.this.getHostActivity(), response.getCode(), response.getMsg())) {
                    AfterSaleFragment.this.showData(null);
                    return;
                }
                AfterSaleFragment.this.lastPageData = response.getInfo();
                // Clearing only on page 1 makes refresh replace the list and load-more append to
                // it. For example, page 1 with 10 rows and then page 2 with 3 rows gives 13 rows.
                if (AfterSaleFragment.this.page == 1) {
                    AfterSaleFragment.this.afterSales.clear();
                }
                if (!(AfterSaleFragment.this.lastPageData == null || AfterSaleFragment.this.lastPageData.isEmpty())) {
                    AfterSaleFragment.this.afterSales.addAll(AfterSaleFragment.this.lastPageData);
                }
                // The full gathered list is passed, not just the new page, because showData
                // replaces the adapter's contents.
                AfterSaleFragment.this.showData(AfterSaleFragment.this.afterSales);
            }

            @Override
            public void onFailed(String errMsg) {
                AfterSaleFragment.this.stopLoading();
                // On failure the empty panel is shown whatever page was requested, and page keeps
                // the value loadPage set.
                AfterSaleFragment.this.showData(null);
            }
        });
    }

    public void showData(List<AfterSale> list) {
        // An empty list is treated the same as null.
        boolean isEmpty = list == null || list.isEmpty();
        if (isEmpty) {
            this.llEmpty.setVisibility(View.VISIBLE);
            this.pullRefreshView.setVisibility(View.GONE);
            return;
        }
        this.pullRefreshView.setVisibility(View.VISIBLE);
        this.llEmpty.setVisibility(View.GONE);
        this.adapter.clear();
        this.adapter.addAll(list);
    }

    public void stopLoading() {
        LogController.getInstance().disableLogging(getActivity());
        // Both completion calls are made because refresh and load-more share stopLoading.
        this.pullRefreshView.refreshComplete();
        this.pullRefreshView.loadComplete();
    }

    public Activity getHostActivity() {
        return this.viewDelegate.getActivity();
    }

    @Override
    public Context getContext() {
        return this.viewDelegate.getContext();
    }

    public void showToast(String s, Object... objects) {
        this.viewDelegate.showToast(s, objects);
    }

    public String getRequestTag() {
        return this.viewDelegate.getTag();
    }

    @Override
    public boolean checkCanDoDownRefresh(PtrFrameLayout pullToRefreshBase, View view, View view1) {
        // The decision is delegated to the library's default handler.
        return PtrDefaultHandler.checkContentCanBePulledDown(pullToRefreshBase, view, view1);
    }

    @Override
    public boolean checkCanDoUpLoad(PtrFrameLayout pullToRefreshBase, View view, View view1) {
        return PtrDefaultHandler.checkContentCanBePulledUp(pullToRefreshBase, view, view1);
    }

    @Override
    public void onDestroyView() {
        // Unregistering first stops DurationEvent reloads from starting new requests after the
        // pending ones are cancelled.
        EventBus.getDefault().unregister(this);
        ((NetworkModule) ModuleRegistry.find("INetworkModule")).cancelRequest(getRequestTag());
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_home) {
            // The toHome flag is stored in preferences before the host activity is finished.
            AppPrefs.putBoolean("toHome", true);
            getHostActivity().finish();
        } else if (id == R.id.ll_empty) {
            // The null guard covers a click arriving when the refresh view was never bound.
            if (this.pullRefreshView != null) {
                this.pullRefreshView.autoRefreshPost();
            }
        }
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout pullToRefreshBase) {
        loadPage(true);
    }

    @Override
    public void onLoadBegin(PtrFrameLayout pullToRefreshBase) {
        loadPage(false);
    }

    /**
     * A row's or the detail page's operation (they post DurationEvent) reloads the list from page 1.
     */
    public void onEvent(DurationEvent event) {
        loadPage(true);
    }
}
