/*
 * Lists a store's promotions in a pull-to-refresh list that loads page by page. onCreate inflates
 * the layout, reads the store id and title from the intent, wires listeners and starts the first
 * load. A header pull resets pageIndex to 1 and a footer pull advances it, and each then calls
 * requestData. The volley callback hands each response, or null on error, to handleResult, which
 * stops the pull animation and either replaces or appends to promotionList, the same list the
 * adapter holds.
 */
package com.lordera.qichechaoren.store.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lordera.qichechaoren.BaseActivity;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.framework.tags.AppConstants;
import com.lordera.qichechaoren.bean.ShopPromotionBean;
import com.lordera.qichechaoren.util.ListLoader;
import com.lordera.qichechaoren.framework.module.user.UserModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.utils.ToastUtils;
import com.lordera.qichechaoren.response.ShopPromotionResponse;
import com.lordera.qichechaoren.store.ui.adapter.ShopPromotionAdapter;
import com.lordera.qichechaoren.framework.widget.topview.TabView;
import com.lordera.qichechaoren.widget.AbPullToRefreshView;
import com.lordera.qichechaoren.widget.OnHeaderRefreshListener;
import com.lordera.qichechaoren.widget.OnFooterLoadMoreListener;

import java.util.ArrayList;

public class ShopPromotionActivity extends BaseActivity implements AdapterView.OnItemClickListener,
		OnFooterLoadMoreListener, OnHeaderRefreshListener {

	protected ShopPromotionResponse response;

	private LinearLayout emptyLayout;
	private ListView listView;

	private ShopPromotionAdapter adapter;

	private ArrayList<ShopPromotionBean> promotionList;
	
	/**
	 * Stays -1 when the intent lacks storeid, and is passed on to the detail page unchanged.
	 */
	int storeId = -1;
	private String promotionName = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Inflates into the container inherited from BaseActivity, which becomes this layout's
		// parent.
		View view = View.inflate(this, R.layout.activity_shoppromotion, container);
		tabView = (TabView)view.findViewById(R.id.tabView);
		refreshView = (AbPullToRefreshView) view.findViewById(R.id.refresh_view);
		listView = (ListView) view.findViewById(R.id.lv_listView);
		emptyLayout = (LinearLayout) view.findViewById(R.id.empty_layout);
		context = this;
		// readIntent must run before bindListeners, since bindListeners sets the title from
		// promotionName.
		readIntent();
		bindListeners();
		initData();
	}

	private void bindListeners() {
		refreshView.setOnFooterLoadMoreListener((OnFooterLoadMoreListener) this);
		refreshView.setOnHeaderRefreshListener((OnHeaderRefreshListener) this);
		setTitle(promotionName);
		listView.setOnItemClickListener(this);
	}

	private void readIntent() {
 		Intent intent = getIntent();
		if(intent!=null) {
			storeId = intent.getIntExtra("storeid", -1);
			// getStringExtra returns null when the extra is absent, so the title can end up null.
			promotionName = intent.getStringExtra("KEY_PROMOTION_NAME");
		}
    }

	private void initData() {
		// Reads the phone from the module registered as IUserModule, and the cast fails if that
		// key holds another type.
		userId = ((UserModule) ModuleRegistry.getInstance().get("IUserModule")).getPhone();

		initTitleBar();
		initContentView();

		// The list must exist before refreshData, because handleResult fills it and the adapter
		// keeps this same list.
		promotionList = new ArrayList<ShopPromotionBean>();
		refreshData();
    }
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	private void handleResult(ShopPromotionResponse response) {
		if (response != null) {
			// A null response keeps the previous one, so onLoadMore still judges from the last
			// page that arrived.
			this.response = response;
		}
		// Stops whichever pull animation matches the page: the header for page 1, the footer
		// otherwise.
		if (pageIndex == 1) {
			refreshView.onHeaderRefreshFinish();//刷新完成之后,进行更新效果的切换
		} else {
			refreshView.onFooterLoadFinish();
		}
		// When a later page fails, this steps pageIndex back so the next load-more asks for the
		// same page again. For example, page 3 failing leaves pageIndex at 2, and the next footer
		// pull requests 3.
		if (response == null && pageIndex > 1) {
			pageIndex--;
			loadingMore = false;
		}
		if(response!=null){
			// When handleApiError returns true, processing stops: page 1 shows the empty view, and
			// the rows already shown are left as they are.
			if(ApiErrorHandler.handleApiError(this, response.getCode(),response.getMsg())) {
				if (pageIndex == 1)
					emptyLayout.setVisibility(View.VISIBLE);
				return;
			}
			emptyLayout.setVisibility(View.GONE);
			if (response.getInfo() != null && response.getInfo().size() > 0) {
				// Page 1 replaces the rows, and later pages append to them.
				if (pageIndex == 1) {
					promotionList.clear();
				}
				promotionList.addAll(response.getInfo());
				if (adapter == null) {
					adapter = new ShopPromotionAdapter(this,promotionList);
					listView.setAdapter(adapter);
				} else {
					// After a refresh the adapter is set again, which returns the list to its top.
					// After a load-more only notifyDataSetChanged runs, which keeps the scroll
					// position, and loadingMore is cleared.
					if (!loadingMore) {
						listView.setAdapter(adapter);
					} else {
						loadingMore = false;
					}
					adapter.notifyDataSetChanged();
				}
			} else {
				// An empty page 1 shows the empty view but keeps any earlier rows, while an empty
				// later page changes nothing.
				if (pageIndex == 1) {
					emptyLayout.setVisibility(View.VISIBLE);
				}
			}
		}	
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// There is no adapter until the first non-empty page arrives, so taps before that are
		// ignored.
		if(adapter!=null)
		adapter.onPromotionClick(position,storeId);
	}
	
	//网络请求
	private void requestData() {
		// The callback holds this activity and routes both success and error to handleResult.
		ListLoader.getInstance(context).requestShopPromotion(new PromotionRequestCallback(this));
	}

	@Override
	public void onLoadMore(AbPullToRefreshView view) {
		// Only a full last page leads to a further request. With a page size of 10, a 10-row page
		// loads the next one, while a 9-row page shows the end toast.
		if(response!=null&&response.getInfo()!=null&&response.getInfo().size()>= AppConstants.PAGE_SIZE){
			pageIndex++;
			loadingMore = true;
			requestData();
		}else{
			ToastUtils.showToast(this, "已经到底了");
			refreshView.onFooterLoadFinish();
		}

	}

	@Override
	public void onRefresh(AbPullToRefreshView view) {
		// A refresh always restarts from page 1, and the rows are replaced only once its response
		// arrives.
		pageIndex = 1;
		requestData();
	}

	
	@Override
	public void refreshData() {
		// Passes null as the view, which onRefresh does not use.
		onRefresh((AbPullToRefreshView) null);
	}

	/** The answer to a page's request, or its failure (the rows stay, the pull view stops). */
	static class PromotionRequestCallback implements com.android.volley.Response.Listener<ShopPromotionResponse>,
			com.android.volley.Response.ErrorListener {
		private final ShopPromotionActivity activity;

		PromotionRequestCallback(ShopPromotionActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onResponse(ShopPromotionResponse response) {
			activity.handleResult(response);
		}

		@Override
		public void onErrorResponse(com.android.volley.VolleyError error) {
			activity.handleResult(null);
		}
	}
}
