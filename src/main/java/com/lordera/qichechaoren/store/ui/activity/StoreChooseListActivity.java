/*
 * A store picker list. onCreate reads the service ids and promotion id from the intent and the
 * phone number from the user module, wires the pull view, then runs StoreListCallback for page 1.
 * Pull-down sets page back to 1, and pull-up advances it only when the last answer held a full
 * page. Every answer lands in ListListener, which fills storeList, shows the empty layout when
 * nothing is there and undoes the page step of a failed load-more.
 */
package com.lordera.qichechaoren.store.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.evvatro.ptr.PtrFrameLayout;
import com.evvatro.ptr.handler.PtrHandler;
import com.evvatro.ptr.handler.PtrHelper;
import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.framework.module.user.UserModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.framework.tags.AppConstants;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.evvatro.map.LocationHelper;
import com.lordera.qichechaoren.request.GsonRequest;
import com.lordera.qichechaoren.store.ui.adapter.StoreListItemAdapter;
import com.lordera.qichechaoren.store.data.model.StoreBean;
import com.lordera.qichechaoren.store.data.model.response.StoreListResponse;
import com.lordera.qichechaoren.utils.LifecycleHelper;
import com.lordera.qichechaoren.utils.StringUtils;
import com.lordera.qichechaoren.utils.ToastUtils;
import com.lordera.qichechaoren.framework.widget.topview.ExpandTabView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@Deprecated
public class StoreChooseListActivity extends StoreBaseActivity implements PtrHandler {

    ListView listView;
    PtrFrameLayout refreshLayout;
    LinearLayout emptyLayout;
    /**
     * A 1-based page index sent as pageIndex; the pull handlers move it, and ListListener moves it
     * back after a failed load-more.
     */
    protected int page = 1;
    StoreListItemAdapter adapter;
    protected ArrayList<StoreBean> storeList;
    int serverId;
    String serverIdBatch;
    long promotionId;
    /**
     * The last successful answer; onLoadBegin reads its size to decide whether another page may
     * exist.
     */
    protected StoreListResponse storeListResponse;

    /**
     * True only while a load-more request is out, so that a failure can undo its page++ without
     * touching a refresh.
     */
    boolean loadingMore;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The steps are ordered: initViews needs the inflated view, and initAndLoad needs the
		// intent data and the views before the first request is sent.
		View v = getLayoutInflater().inflate(R.layout.activity_station_choose_list, mContainer);
		initData();
		initViews(v);
		initAndLoad();
	}

	@Override
	protected void onDestroy() {
		LifecycleHelper.get(this).release();
		QicheChaorenApplication.getInstance().currentActivity = null;
		// Cancels the queued requests that carry the tag set in StoreListCallback, so their
		// listeners are not run for a destroyed activity.
		QicheChaorenApplication.appService.cancelAll("StoreChooseListActivity");
		super.onDestroy();
	}


	private void initData() {
		this.chooseMode = true;
		// A missing extra gives 0; a missing or empty batch string is stored as an empty string,
		// so the request never puts null into params.
		serverId = getIntent().getIntExtra("serverdId", 0);
		serverIdBatch = getIntent().getStringExtra("serverIdBatch");
		if (StringUtils.isEmpty(serverIdBatch)) {
			serverIdBatch = "";
		}
		promotionId = getIntent().getLongExtra("PromotionId", 0);
		this.userId = ((UserModule) ModuleRegistry.getInstance().get("IUserModule")).getPhone();
	}

	private void initViews(View v) {
		setTitle(R.string.choose_station);
		expandTabView = (ExpandTabView) v.findViewById(R.id.expandtab_view);
		refreshLayout = (PtrFrameLayout) v.findViewById(R.id.ptr_layout);
		refreshLayout.setPtrHandler(this);
		listView = (ListView) v.findViewById(R.id.station_listView);
		emptyLayout = (LinearLayout) v.findViewById(R.id.layout_error_store);
	}

	private void initAndLoad() {
		QicheChaorenApplication.getInstance().currentActivity = this;
		storeList = new ArrayList<>();
		this.mContext = this;
		initFilterView();
		initFilterData();
		loadStoreList();
	}

	@Override
	public void refresh() {
		refreshLayout.autoRefresh();
	}

	private void loadStoreList() {
		LifecycleHelper.get(StoreChooseListActivity.this).execute(new StoreListCallback(StoreChooseListActivity.this));
	}

	@Override
	public boolean checkCanDoDownRefresh(PtrFrameLayout frame, View content, View header) {
		return PtrHelper.checkContentCanBePulledDown(frame, content, header);
	}

	@Override
	public boolean checkCanDoUpLoad(PtrFrameLayout frame, View content, View header) {
		return PtrHelper.checkContentCanBePulledUp(frame, content, header);
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout refreshLayout) {
		page = 1;
		loadStoreList();
	}

	@Override
	public void onLoadBegin(PtrFrameLayout refreshLayout) {
		// An answer shorter than PAGE_SIZE, or no answer yet, ends paging. For example, once page
		// 2 has returned fewer than PAGE_SIZE stores, pulling up stays on page 2 and shows the
		// no-more toast.
		if (storeListResponse != null && storeListResponse.getInfo() != null && storeListResponse.getInfo().size() >= AppConstants.PAGE_SIZE) {
			page++;
			loadingMore = true;
			loadStoreList();
		} else {
			ToastUtils.showNoMoreData(this, this.refreshLayout);
		}
	}

	/**
	 * Asks for a page of the stores that sell the page's service (serverdId, or any of
	 * serverIdBatch) in the city or the area the filter bar picked, nearest first; the answer fills
	 * the list (page 1 replaces it) and stops the pull view.
	 */
	static class StoreListCallback implements Runnable {
		private final StoreChooseListActivity activity;

		StoreListCallback(StoreChooseListActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			Map<String, String> params = new HashMap<String, String>();
			params.put("serverId", String.valueOf(activity.serverId));
			params.put("serverIdBatch", activity.serverIdBatch);
			params.put("promotionId", String.valueOf(activity.promotionId));
			params.put("cityId", activity.cityId);
			params.put("searchType", String.valueOf(activity.searchType));
			params.put("areaId", String.valueOf(activity.areaId));
			params.put("pageIndex", String.valueOf(activity.page));
			params.put("pageSize", String.valueOf(AppConstants.PAGE_SIZE));
			// Coordinates are optional; without a location, the server gets no latitude or
			// longitude.
			com.evvatro.map.Location here = LocationHelper.getInstance(activity).getLocationOrDefault();
			if (here != null) {
				params.put("latitude", String.valueOf(here.getLatitude()));
				params.put("longitude", String.valueOf(here.getLongitude()));
			}
			// Two separate ListListener instances serve as the success callback and the error
			// callback.
			GsonRequest<StoreListResponse> request = new GsonRequest<StoreListResponse>(1, ApiUrls.STORE_CHOOSE_LIST, params,
					new TypeToken<StoreListResponse>() {
					}.getType(), new ListListener(activity), new ListListener(activity));
			request.setTag("StoreChooseListActivity");
			QicheChaorenApplication.appService.add(request);
		}
	}

	static class ListListener implements com.android.volley.Response.Listener<StoreListResponse>, com.android.volley.Response.ErrorListener {
		private final StoreChooseListActivity activity;

		ListListener(StoreChooseListActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onResponse(StoreListResponse response) {
			// Both pull states are ended before anything else, so the pull view stops even when
			// the answer turns out to be an API error.
			activity.refreshLayout.refreshComplete();
			activity.refreshLayout.loadComplete();
			// A true result from handleApiError means the answer counts as a failure. A failed
			// load-more steps page back, for example from 3 to 2, so the next pull-up asks for
			// page 3 again.
			if (ApiErrorHandler.handleApiError(activity, response.getCode(), response.getMsg())) {
				if (activity.loadingMore && activity.page > 1) {
					activity.page--;
				}
				activity.loadingMore = false;
				return;
			}
			activity.storeListResponse = response;
			if (activity.page == 1) {
				activity.storeList.clear();
			}
			if (response.getInfo() != null) {
				activity.storeList.addAll(response.getInfo());
			}
			activity.emptyLayout.setVisibility(activity.storeList.isEmpty() ? View.VISIBLE : View.GONE);
			// The adapter is created once, on the first answer, with storeList; later answers
			// change storeList and only call notifyDataSetChanged.
			if (activity.adapter == null) {
				activity.adapter = new StoreListItemAdapter(activity, activity.storeList, 1, -1);
				activity.listView.setAdapter(activity.adapter);
			} else {
				activity.adapter.notifyDataSetChanged();
			}
			activity.loadingMore = false;
		}

		@Override
		public void onErrorResponse(com.android.volley.VolleyError error) {
			activity.refreshLayout.refreshComplete();
			activity.refreshLayout.loadComplete();
			// A network failure during load-more undoes page++, so pulling up again retries the
			// same page; a failed refresh leaves page at 1.
			if (activity.loadingMore && activity.page > 1) {
				activity.page--;
			}
			activity.loadingMore = false;
		}
	}
}
