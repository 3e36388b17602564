package com.lordera.qichechaoren.store.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.evvatro.ptr.PtrFrameLayout;
import com.evvatro.ptr.handler.PtrHandler;
import com.evvatro.ptr.handler.PtrHelper;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.constants.AppConstants;
import com.lordera.qichechaoren.store.data.model.StoreBean;
import com.lordera.qichechaoren.store.data.model.response.StoreListResponse;
import com.lordera.qichechaoren.utils.CacheUtils;
import com.lordera.qichechaoren.utils.LifecycleHelper;
import com.lordera.qichechaoren.utils.StringUtils;
import com.lordera.qichechaoren.utils.ToastUtils;
import com.lordera.qichechaoren.view.ExpandTabView;

import java.util.ArrayList;

@Deprecated
public class StoreChooseListActivity extends StoreBaseActivity implements PtrHandler {

    ListView listView;
    PtrFrameLayout refreshLayout;
    LinearLayout emptyLayout;
    protected int page = 1;
    com.lordera.qichechaoren.store.ui.adapter.StoreListAdapter adapter;
    protected ArrayList<StoreBean> storeList;
    int serverId;
    String serverIdBatch;
    long promotionId;
    protected StoreListResponse storeListResponse;

    boolean loadingMore;

	/**
	 * initData must run before initAndLoad, because loading uses the user and the intent values.
	 * initViews must also run before it, because the list and refresh views must exist by then.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View v = getLayoutInflater().inflate(R.layout.activity_station_choose_list, mContainer);
		initData();
		initViews(v);
		initAndLoad();
	}

	/**
	 * Stops lifecycle-bound work. It also cancels all queued requests tagged
	 * "StoreChooseListActivity", so no response reaches a destroyed activity.
	 */
	@Override
	protected void onDestroy() {
		LifecycleHelper.with(this).stop();
		QicheChaorenApplication.getInstance().currentActivity = null;
		QicheChaorenApplication.requestQueue.cancelAll("StoreChooseListActivity");
		super.onDestroy();
	}


	/**
	 * The extra keys are read exactly as spelled here, including "serverdId" and "PromotionId".
	 * Callers must use the same keys. Missing numeric extras default to 0.
	 */
	private void initData() {
		this.chooseMode = true;
		serverId = getIntent().getIntExtra("serverdId", 0);
		serverIdBatch = getIntent().getStringExtra("serverIdBatch");
		// A missing or empty batch value becomes "", so later code never sees null here.
		if (StringUtils.isEmpty(serverIdBatch)) {
			serverIdBatch = "";
		}
		promotionId = getIntent().getLongExtra("PromotionId", 0);
		this.user = CacheUtils.getUser(this);
		this.userId = String.valueOf(this.user.getId());
	}

	private void initViews(View v) {
		setTitle(R.string.choose_station);
		expandTabView = (ExpandTabView) v.findViewById(R.id.expandtab_view);
		refreshLayout = (PtrFrameLayout) v.findViewById(R.id.ptr_layout);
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
		LifecycleHelper.with(StoreChooseListActivity.this).start(new StoreListCallback(StoreChooseListActivity.this));
	}

	@Override
	public boolean canRefresh(PtrFrameLayout frame, View content, View header) {
		return PtrHelper.canPullDown(frame, content, header);
	}

	@Override
	public boolean canLoadMore(PtrFrameLayout frame, View content, View header) {
		return PtrHelper.canPullUp(frame, content, header);
	}

	/**
	 * A pull-down refresh always starts again from page 1.
	 */
	@Override
	public void onRefresh(PtrFrameLayout refreshLayout) {
		page = 1;
		loadStoreList();
	}

	/**
	 * The next page is requested only when the last response held a full page. A shorter page, or
	 * no response yet, means there is no more data.
	 */
	@Override
	public void onLoadMore(PtrFrameLayout refreshLayout) {
		if (storeListResponse != null && storeListResponse.getInfo().size() >= AppConstants.PAGE_SIZE) {
			page++;
			loadingMore = true;
			loadStoreList();
		} else {
			ToastUtils.showNoMoreData(this, this.refreshLayout);
		}
	}
}
