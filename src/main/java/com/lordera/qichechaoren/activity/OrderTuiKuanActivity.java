package com.lordera.qichechaoren.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.b.a.a.D;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.adapter.OrderAdapter;
import com.lordera.qichechaoren.bean.OrderVO;
import com.lordera.qichechaoren.config.ApiUrls;
import com.lordera.qichechaoren.config.AppGlobal;
import com.lordera.qichechaoren.response.OrderListResponse;
import com.lordera.qichechaoren.util.HttpClient;
import com.lordera.qichechaoren.util.ToastUtil;
import com.lordera.qichechaoren.widget.AbPullToRefreshView;
import com.lordera.qichechaoren.widget.OnFooterLoadMoreListener;
import com.lordera.qichechaoren.widget.OnHeaderRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists orders with status "20", one page of AppGlobal.PAGE_SIZE at a time, with pull-down refresh
 * and pull-up paging.
 */
@Deprecated
public class OrderTuiKuanActivity extends BaseActivity implements OnHeaderRefreshListener, OnFooterLoadMoreListener{
    AbPullToRefreshView pullToRefreshView;
    ListView listView;
    OrderListResponse orderListResponse;
    List<OrderVO> orderList;
    OrderAdapter orderAdapter;
    /**
     * 1-based page counter. onRefresh resets it to 1 and onLoadMore advances it before each
     * further request.
     */
    int pageNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	View contentView = getLayoutInflater().inflate(R.layout.simple_pulltorefresh_listview, contentLayout);

	initViews(contentView);
	initList();
    }

    // ----------------------PullToRefresh Handler
    @Override
    public void onLoadMore(AbPullToRefreshView view) {
	// A next page is requested only when the last response held a full page. With no response yet,
	// or a shorter last page, the user sees the no-more toast and pageNum stays unchanged.
	if (orderListResponse != null
		&& orderListResponse.getInfo().size() >= AppGlobal.PAGE_SIZE) {
	    pageNum++;
	    loadOrders();
	} else {
	    ToastUtil.showNoMore(this, pullToRefreshView);
	}

    }

    @Override
    public void onRefresh(AbPullToRefreshView view) {
	// Pull-down always restarts from the first page.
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
	// Sends the current pageNum, so onLoadMore must increment it before calling here.
	D params = new D();
	params.a("pageNum", String.valueOf(pageNum));
	params.a("pageSize", "" + AppGlobal.PAGE_SIZE);
	params.a("status", "20");
	HttpClient.getInstance(this.context).request(ApiUrls.ORDER_LIST, params,
		new OrderListCallback(this));
    }
}
