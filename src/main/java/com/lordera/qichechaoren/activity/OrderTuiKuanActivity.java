/*
 * Shows a paged list of orders requested with status "20". A header pull resets to page 1, a
 * footer pull asks for the next page, and each answer goes through OrderListCallback. The callback
 * holds the activity and writes its pageNum, orderList, orderListResponse and orderAdapter, so the
 * page number set before a request decides whether the answer replaces or extends the list. On
 * failure the page number is rolled back and both pull indicators are closed.
 */
package com.lordera.qichechaoren.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import java.util.HashMap;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.adapter.OrderAdapter;
import com.lordera.qichechaoren.bean.OrderVO;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.framework.tags.AppConstants;
import com.lordera.qichechaoren.response.OrderListResponse;
import com.lordera.qichechaoren.util.HttpClient;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.widget.AbPullToRefreshView;
import com.lordera.qichechaoren.widget.OnFooterLoadMoreListener;
import com.lordera.qichechaoren.widget.OnHeaderRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists orders with status "20", one page of AppConstants.PAGE_SIZE at a time, with pull-down refresh
 * and pull-up paging.
 */
@Deprecated
public class OrderTuiKuanActivity extends BaseActivity implements OnHeaderRefreshListener, OnFooterLoadMoreListener{
    AbPullToRefreshView pullToRefreshView;
    ListView listView;
    /**
     * Last successful answer. onLoadMore reads the size of its page to decide whether another page
     * can exist.
     */
    OrderListResponse orderListResponse;
    List<OrderVO> orderList;
    OrderAdapter orderAdapter;
    /**
     * One-based page to request next. onLoadMore raises it, onRefresh resets it, and a failed load
     * lowers it again.
     */
    int pageNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	View contentView = getLayoutInflater().inflate(R.layout.simple_pulltorefresh_listview, contentContainer);

	initViews(contentView);
	initList();
    }

    // ----------------------PullToRefresh Handler
    @Override
    public void onLoadMore(AbPullToRefreshView view) {
	// Only a full last page suggests more rows. With PAGE_SIZE 10, an answer of 10 asks for the
	// next page, while an answer of 7 shows the no-more notice. Before any success the response is
	// null, so nothing is loaded.
	if (orderListResponse != null
		&& orderListResponse.getInfo().size() >= AppConstants.PAGE_SIZE) {
	    pageNum++;
	    loadOrders();
	} else {
	    ToastUtils.showNoMore(this, pullToRefreshView);
	}

    }

    @Override
    public void onRefresh(AbPullToRefreshView view) {
	// Going back to page 1 makes the callback clear the list before adding the fresh rows.
	pageNum = 1;
	loadOrders();
    }

    private void initViews(View contentView) {
	setTitle(R.string.title_order_list);
	pullToRefreshView = (AbPullToRefreshView) contentView
		.findViewById(R.id.pullToRefreshView);
	listView = (ListView) contentView.findViewById(R.id.listView);
	pullToRefreshView.setOnFooterLoadMoreListener(this);
	pullToRefreshView.setOnHeaderRefreshListener(this);
	// 设置进度条的样式
	pullToRefreshView.getHeaderView().setProgressBarDrawable(
		this.getResources().getDrawable(R.drawable.progress_circular));
	pullToRefreshView.getFooterView().setProgressBarDrawable(
		this.getResources().getDrawable(R.drawable.progress_circular));

	View emptyView = contentView.findViewById(R.id.empty);
	listView.setEmptyView(emptyView);
	listView.setOnItemClickListener(new OrderItemClickListener(this));
	pullToRefreshView.startHeaderRefresh();
    }
private void initList(){
    orderList = new ArrayList<OrderVO>();
}
    // ----------------------order loading from server
    private void loadOrders() {
	HashMap<String, String> params = new HashMap<String, String>();
	params.put("pageNum", String.valueOf(pageNum));
	params.put("pageSize", "" + AppConstants.PAGE_SIZE);
	params.put("status", "20");
	HttpClient.getInstance(this.context).request(ApiUrls.ORDER_LIST, params,
		new OrderListCallback(this));
    }

    /** A row opens that order's detail. */
    static class OrderItemClickListener implements android.widget.AdapterView.OnItemClickListener {
        private final OrderTuiKuanActivity activity;

        OrderItemClickListener(OrderTuiKuanActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
            // position indexes orderList directly, because that is the list the adapter was built
            // on.
            OrderVO order = activity.orderList.get(position);
            com.lordera.qichechaoren.framework.base.jump.RouteHelper.openOrderDetailByNo(activity, order.getNo(), false);
        }
    }

    /** Shows a page of the answer: the first page replaces the list, later pages are added below it. */
    static class OrderListCallback implements HttpClient.Callback {
        private final OrderTuiKuanActivity activity;

        OrderListCallback(OrderTuiKuanActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(com.google.gson.JsonElement answer) {
            OrderListResponse response = new com.google.gson.Gson().fromJson(answer, OrderListResponse.class);
            // An unsuccessful answer, or one without info, takes the failure path, which also
            // rolls back the page number.
            if (!response.isSuccess() || response.getInfo() == null) {
                onFailure(response.getMsg());
                return;
            }
            // The response is stored only after these checks, so getInfo() is non-null whenever
            // onLoadMore reads it.
            activity.orderListResponse = response;
            if (activity.pageNum == 1) {
                activity.orderList.clear();
            }
            activity.orderList.addAll(response.getInfo());
            // The adapter is made on the first good answer and wraps orderList itself, so later
            // answers only need to notify it.
            if (activity.orderAdapter == null) {
                activity.orderAdapter = new OrderAdapter(activity, activity.orderList);
                activity.listView.setAdapter(activity.orderAdapter);
            } else {
                activity.orderAdapter.notifyDataSetChanged();
            }
            finish();
        }

        @Override
        public void onFailure(String message) {
            // Undoes the increment from onLoadMore so the same page is asked for again. If page 3
            // fails, pageNum returns to 2 and the next pull asks for 3 again. Page 1 is never
            // lowered.
            if (activity.pageNum > 1) {
                activity.pageNum--;
            }
            ToastUtils.showToast(activity, message);
            finish();
        }

        /**
         * Either pull can have started the request, so both indicators are closed.
         */
        private void finish() {
            activity.pullToRefreshView.onHeaderRefreshFinish();
            activity.pullToRefreshView.onFooterLoadFinish();
        }
    }
}
