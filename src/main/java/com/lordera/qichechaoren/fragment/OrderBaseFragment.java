/*
 * Shows one status of the user's orders as a paged list, with the status passed through the
 * fragment's arguments. A header refresh resets pageNum to 1 and a footer load-more raises it.
 * Both then call requestOrders, which POSTs the page, status and page size. The success listener
 * replaces the list on page 1, appends later pages, and builds the adapter once. A failed reply or
 * a network error moves pageNum back so the same page can be requested again. Refreshes are
 * started when the view is built, on every resume, when the tab becomes visible while the
 * "needRefresh" flag is set, on a tap on the empty view, and through refreshData.
 */
package com.lordera.qichechaoren.fragment;

import com.lordera.qichechaoren.utils.CacheUtils;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.framework.tags.AppConstants;
import com.lordera.qichechaoren.adapter.OrderAdapter;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.bean.OrderVO;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.request.GsonRequest;
import com.lordera.qichechaoren.response.OrderListResponse;
import com.lordera.qichechaoren.widget.AbPullToRefreshView;
import com.lordera.qichechaoren.widget.OnHeaderRefreshListener;
import com.lordera.qichechaoren.widget.OnFooterLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderBaseFragment extends BaseFragment implements OnFooterLoadMoreListener, OnHeaderRefreshListener {

    AbPullToRefreshView refreshView;
    ListView listView;
    List<OrderVO> orderList;
    OrderAdapter orderAdapter;
    OrderListResponse orderResponse;
    /**
     * Builds a separate fragment whose arguments hold "status"; onCreateView needs that argument
     * to be present.
     */
    public final OrderBaseFragment newInstance(int status) {
        OrderBaseFragment orderBaseFragment = new OrderBaseFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        orderBaseFragment.setArguments(bundle);
        return orderBaseFragment;
    }
    private TextView homeButton;
    LinearLayout emptyLayout;
    /**
     * One-based page number sent as "pageNum".
     */
    int pageNum = 1;

    private int status;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requires arguments that contain "status".
        status = getArguments().getInt("status");
        orderList = new ArrayList<OrderVO>();
        // orderList was just replaced, so the adapter must be rebuilt around the new list on the
        // next success.
        orderAdapter = null;
        View view = View.inflate(getActivity(), R.layout.fragment_order, null);
        initViews(view);
        return view;
    }
    private void initViews(View view) {
        refreshView = (AbPullToRefreshView) view.findViewById(R.id.refreshView);
        homeButton = (TextView) view.findViewById(R.id.homeBt);
        listView = (ListView) view.findViewById(R.id.listView);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterLoadMoreListener(this);
        refreshView.getHeaderView().setProgressBarDrawable(getResources().getDrawable(R.drawable.refresh));
        refreshView.getFooterView().setProgressBarDrawable(getResources().getDrawable(R.drawable.refresh));

        emptyLayout = (LinearLayout) view.findViewById(R.id.emptyLayout);
        homeButton.setOnClickListener(this);
        emptyLayout.setOnClickListener(this);
        // The ListView shows emptyLayout whenever the adapter is empty.
        listView.setEmptyView(emptyLayout);
        // Starts the first load as soon as the view is built.
        refreshView.startHeaderRefresh();
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads page 1, so orders changed on another screen show up.
        refreshView.startHeaderRefresh();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can be called before onCreateView, when refreshView is still null.
        // The flag is cleared after use, so one setting causes one refresh.
        if (isVisibleToUser && refreshView != null) {
            if (CacheUtils.getBoolean(getActivity(), "needRefresh", false)) {
                refreshView.startHeaderRefresh();
                CacheUtils.putBoolean(getActivity(), "needRefresh", false);
            }
        }
    }


    private void requestOrders() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("pageNum", String.valueOf(pageNum));
        params.put("status", status+"");
        params.put("pageSize", AppConstants.PAGE_SIZE+"");
        // Once the fragment is detached, a toast is shown and no request is sent.
        if (getActivity() == null) {
            ToastUtils.showToast(context, "获取不到订单列表,再刷新一下试试");
            return;
        }

        GsonRequest<OrderListResponse> request = new GsonRequest<OrderListResponse>(com.android.volley.Request.Method.POST, ApiUrls.ORDER_LIST, params, new OrderListType(this).getType(),
                new OrderListSuccessListener(this), new OrderListErrorListener(this));
        QicheChaorenApplication.appService.add(request);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.homeBt:
                // Stores the "toHome" flag before the host activity is finished.
                CacheUtils.putBoolean(context, "toHome", true);
                getActivity().finish();
                break;
            case R.id.emptyLayout:
                // A tap on the empty view retries from page 1.
                if(refreshView!=null)refreshView.startHeaderRefresh();
                break;
        }
    }
    @Override
    public void onRefresh(AbPullToRefreshView view) {
        pageNum = 1;
        requestOrders();
    }
    @Override
    public void onLoadMore(AbPullToRefreshView view) {
        // The last page must have been full: with PAGE_SIZE 10 and 10 orders, page 2 is requested;
        // with fewer, the no-more toast is shown.
        if (orderResponse != null && orderResponse.getInfo().size() >= AppConstants.PAGE_SIZE) {
            pageNum++;
            requestOrders();
        } else {
            ToastUtils.showNoMore(getActivity(), refreshView);
        }

    }

    /**
     * The TypeToken subclass keeps OrderListResponse as the Type Gson parses into.
     */
    static class OrderListType extends com.google.gson.reflect.TypeToken<OrderListResponse> {
        OrderListType(OrderBaseFragment fragment) {
        }
    }

    /** A first page replaces the orders, a later one is added below them. */
    static class OrderListSuccessListener implements com.android.volley.Response.Listener<OrderListResponse> {
        private final OrderBaseFragment fragment;

        OrderListSuccessListener(OrderBaseFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onResponse(OrderListResponse response) {
            // Both indicators are stopped, since either a refresh or a load-more may have sent
            // this request.
            fragment.refreshView.onHeaderRefreshFinish();
            fragment.refreshView.onFooterLoadFinish();
            if (!response.isSuccess() || response.getInfo() == null) {
                // Rolls back the page the failed request asked for. If page 3 fails, pageNum
                // becomes 2 and the next load-more asks for 3 again; page 1 stays at 1.
                if (fragment.pageNum > 1) {
                    fragment.pageNum--;
                }
                if (fragment.getActivity() != null) {
                    ToastUtils.showToast(fragment.getActivity(), response.getMsg());
                }
                return;
            }
            // Kept for onLoadMore's check on the page size.
            fragment.orderResponse = response;
            // Page 1 replaces the orders; a later page is appended below them.
            if (fragment.pageNum == 1) {
                fragment.orderList.clear();
            }
            fragment.orderList.addAll(response.getInfo());
            if (fragment.orderAdapter == null) {
                fragment.orderAdapter = new OrderAdapter(fragment.context, fragment.orderList);
                fragment.listView.setAdapter(fragment.orderAdapter);
            } else {
                fragment.orderAdapter.notifyDataSetChanged();
            }
        }
    }

    static class OrderListErrorListener implements com.android.volley.Response.ErrorListener {
        private final OrderBaseFragment fragment;

        OrderListErrorListener(OrderBaseFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onErrorResponse(com.android.volley.VolleyError error) {
            fragment.refreshView.onHeaderRefreshFinish();
            fragment.refreshView.onFooterLoadFinish();
            // Same rollback as in the failed-reply case, so the next load-more requests the lost
            // page again.
            if (fragment.pageNum > 1) {
                fragment.pageNum--;
            }
            ToastUtils.showToast(fragment.context, "获取不到订单列表,再刷新一下试试");
        }
    }

    /** Reloads the first page (the order tabs ask for it after an order changed). */
    public void refreshData(int position) {
        // Null until the view exists; a refresh goes through onRefresh and resets pageNum.
        if (refreshView != null) {
            refreshView.startHeaderRefresh();
        }
    }
}
