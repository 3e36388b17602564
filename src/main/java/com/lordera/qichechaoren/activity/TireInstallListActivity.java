/*
 * Lists the stores for a service given in the intent, one page at a time, with a distance tab and
 * a sort tab above the list. Pull-down refresh resets pageNum to 1 and pull-up load-more advances
 * it. Both go through loadStores, whose StoreListLoadListener builds the request from the page's
 * fields and, on an answer, replaces or extends storeList. Picking a tab value sets sortType or
 * distance and the tab title, then starts a header refresh. The activity registers itself on the
 * application instance while alive and clears that reference on destroy.
 */
package com.lordera.qichechaoren.activity;

import com.lordera.qichechaoren.utils.CacheUtils;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.store.data.model.StoreBean;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.framework.tags.AppConstants;
import com.lordera.qichechaoren.request.GsonRequest;
import com.lordera.qichechaoren.store.data.model.response.StoreListResponse;
import com.lordera.qichechaoren.store.ui.adapter.StoreListItemAdapter;
import com.lordera.qichechaoren.util.ListLoader;
import com.lordera.qichechaoren.utils.ToastUtils;
import com.lordera.qichechaoren.view.DistanceFilterView;
import com.lordera.qichechaoren.framework.widget.topview.ExpandTabView;
import com.lordera.qichechaoren.view.SortFilterView;
import com.lordera.qichechaoren.widget.AbPullToRefreshView;
import com.lordera.qichechaoren.widget.OnHeaderRefreshListener;
import com.lordera.qichechaoren.widget.OnFooterLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 轮胎店铺列表
 */
public class TireInstallListActivity extends BaseActivity implements
		OnFooterLoadMoreListener, OnHeaderRefreshListener {
	public static int SORT_DEFAULT = 0;
    public static int SORT_BY_DISTANCE = 0;
    public static int SORT_BY_SCORE = 1;
    public static int SORT_BY_PRICE = 2;
	public static int FILTER_ALL = 0;

	/**
	 * 1-based page sent as page; onLoadMore raises it, and a failed load lowers it again.
	 */
	protected int pageNum = 1;

	int pageSize = 2;

	/**
	 * True only while a load-more request is out; finishLoad reads it to decide whether to stop
	 * the footer or the header.
	 */
	boolean loadingMore;

	String serverIdBatch;

	int serverId;

	AbPullToRefreshView refreshView;

	ListView listView;

	StoreListItemAdapter storeAdapter;

	protected ArrayList<StoreBean> storeList;

	/**
	 * Holds only the last page's answer; onLoadMore judges from its size whether another page
	 * exists.
	 */
	protected StoreListResponse storeListResponse;

	private ExpandTabView expandTabView;

	private ArrayList<View> tabViews;

	SortFilterView sortView;

	DistanceFilterView distanceView;

	int sortType = SORT_DEFAULT;

	/** The distance filter's radius in km; FILTER_ALL (0) lists the stores of every area. */
	int distance = FILTER_ALL;

	String userId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		View view = getLayoutInflater().inflate(
				R.layout.activity_tire_install_list, contentContainer);
		readIntent();
		initViews(view);
		bindListeners();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the application's reference to this page, then cancels the requests tagged for
		// it.
		QicheChaorenApplication.getInstance().tireInstallListActivity = null;
		QicheChaorenApplication.appService.cancelAll("TireInstallListActivity");
	}

	@Override
	public void onLoadMore(AbPullToRefreshView view) {
		// A page shorter than AppConstants.PAGE_SIZE means there are no more: with a page size of
		// 10, a page of 7 rows stops here and a page of 10 asks for page 2; with no answer yet it
		// also stops.
		if (storeListResponse == null
				|| storeListResponse.getInfo().size() < AppConstants.PAGE_SIZE) {
			ToastUtils.showNoMoreData(this, refreshView);
			return;
		}

		// pageNum is raised before the request, and onErrorResponse lowers it if the request
		// fails.
		pageNum++;
		loadingMore = true;
		loadStores();
	}

	@Override
	public void onRefresh(AbPullToRefreshView view) {
		// Starts over from the first page; the answer then clears storeList before adding rows.
		pageNum = 1;
		loadStores();
	}

	private void readIntent() {
		// The extra key is spelled serverdId; a missing extra gives 0.
		serverId = getIntent().getIntExtra("serverdId", 0);
		this.serverIdBatch = getIntent().getStringExtra("serverIdBatch");
		// A missing, empty or literal "null" value becomes "", so the request always sends a
		// string.
		if (TextUtils.isEmpty(serverIdBatch) || "null".equals(serverIdBatch))
			serverIdBatch = "";
		storeList = new ArrayList<StoreBean>();
	}

	private void initViews(View view) {
		setTitle(R.string.title_tire_install_list);

		expandTabView = (ExpandTabView) view.findViewById(R.id.expand_tab_view);
		refreshView = (AbPullToRefreshView) view
				.findViewById(R.id.pull_refresh_view);
		listView = (ListView) view.findViewById(R.id.listView);

		refreshView.setOnHeaderRefreshListener((OnHeaderRefreshListener)this);
		refreshView.setOnFooterLoadMoreListener((OnFooterLoadMoreListener)this);

		refreshView.getHeaderView().setArrowImageDrawable(
				getResources().getDrawable(R.drawable.pullrefresh_indicator_arrow));
		refreshView.getFooterView().setArrowImageDrawable(
				getResources().getDrawable(R.drawable.pullrefresh_indicator_arrow));

		initTabs();
	}

	private void bindListeners() {
		QicheChaorenApplication.getInstance().tireInstallListActivity = this;

		// Joined with "" so the id is turned into the string sent as userId.
		userId = "" + QicheChaorenApplication.getInstance().getUserId();

		sortView.setOnSelectListener(new SortChangeListener(this));

		distanceView.setOnSelectListener(new DistanceChangeListener(this));

		// The first page is loaded by starting a header refresh, after the tab listeners are in
		// place.
		refreshView.startHeaderRefresh();
	}

	private void initTabs() {
		// The distance view is tab 0 and the sort view tab 1; the two titles follow the same
		// order, which indexOfTabView and applySelection rely on.
		List<String> popViews = new ArrayList<String>();
		popViews.add("距离从近到远");
		popViews.add("评分从高到低");

		distanceView = new DistanceFilterView(this);
		sortView = new SortFilterView(this, popViews);

		tabViews = new ArrayList<View>();
		tabViews.add(distanceView);
		tabViews.add(sortView);

		ArrayList<String> mTextArray = new ArrayList<String>();
		mTextArray.add("所有地区");
		mTextArray.add("距离从近到远");

		expandTabView.setItems(mTextArray, tabViews);
		expandTabView.setBackgroundColor(getResources().getColor(
				R.color.white));
	}

	/**
	 * 重新选择过滤项目
	 */
	private void applySelection(View view, String selectedValue) {
		// Closes the popup, then renames the tab only if its title changed; a view that is not
		// among the tabs (-1) leaves the titles alone.
		expandTabView.closePopup();
		int index = indexOfTabView(view);
		if (index >= 0 && !expandTabView.getTitle(index).equals(selectedValue))
			expandTabView.setTitle(selectedValue, index);
	}

	/**
	 * 返回视图对应的过滤标题项目序号，找不到时返回 -1
	 */
	private int indexOfTabView(View view) {
		for (int i = 0; i < tabViews.size(); i++) {
			// Compares by identity, not equals.
			if (tabViews.get(i) == view)
				return i;
		}

		return -1;
	}

	private void loadStores() {
		// Hands the listener, whose run() builds and sends the request, to ListLoader.
		ListLoader.getInstance(this).load(new StoreListLoadListener(this));
	}

	/** The sort tab: 1 nearest first (SORT_BY_DISTANCE), 2 best scored first (SORT_BY_SCORE); the list reloads. */
	static class SortChangeListener implements SortFilterView.OnSelectListener {
		private final TireInstallListActivity activity;

		SortChangeListener(TireInstallListActivity activity) {
			this.activity = activity;
		}

		@Override
		public void getValue(String value, String showText) {
			// Only "2" picks SORT_BY_SCORE; any other value, "1" included, gives SORT_BY_DISTANCE,
			// which shares the value 0 with SORT_DEFAULT.
			activity.sortType = "2".equals(value) ? SORT_BY_SCORE : SORT_BY_DISTANCE;
			activity.applySelection(activity.sortView, showText);
			activity.refreshView.startHeaderRefresh();
		}
	}

	/** The distance tab: only the stores within the picked radius (all areas: no radius); the list reloads. */
	static class DistanceChangeListener implements SortFilterView.OnSelectListener {
		private final TireInstallListActivity activity;

		DistanceChangeListener(TireInstallListActivity activity) {
			this.activity = activity;
		}

		@Override
		public void getValue(String value, String showText) {
			// The value is a 1-based position: "1" reads KILOMETRES[0] and "3" reads
			// KILOMETRES[2]; a non-number throws NumberFormatException.
			activity.distance = DistanceFilterView.KILOMETRES[Integer.parseInt(value) - 1];
			activity.applySelection(activity.distanceView, showText);
			activity.refreshView.startHeaderRefresh();
		}
	}

	/**
	 * The page's list request and its answer: the stores of the user's city for the page's service,
	 * in the chosen order and radius, a page at a time; a first page replaces the rows, a next page
	 * adds below them.
	 */
	static class StoreListLoadListener implements Runnable, Response.Listener<StoreListResponse>,
			Response.ErrorListener {
		private final TireInstallListActivity activity;

		StoreListLoadListener(TireInstallListActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			Map<String, String> params = new HashMap<String, String>();
			params.put("serverdId", String.valueOf(activity.serverId));
			params.put("serverIdBatch", activity.serverIdBatch);
			params.put("userId", activity.userId);
			// City and coordinates are read from CacheUtils at send time, so each page uses the
			// location cached at that moment.
			params.put("cityId", String.valueOf(CacheUtils.getCurrentCity(activity).getId()));
			params.put("lat", String.valueOf(CacheUtils.getLat(activity)));
			params.put("lng", String.valueOf(CacheUtils.getLon(activity)));
			params.put("sortType", String.valueOf(activity.sortType));
			params.put("distance", String.valueOf(activity.distance));
			params.put("page", String.valueOf(activity.pageNum));
			// num uses the same AppConstants.PAGE_SIZE that onLoadMore compares against.
			params.put("num", String.valueOf(AppConstants.PAGE_SIZE));
			GsonRequest<StoreListResponse> request = new GsonRequest<StoreListResponse>(1, ApiUrls.STORE_LIST,
					params, StoreListResponse.class, this, this);
			request.setTag("TireInstallListActivity");
			QicheChaorenApplication.appService.add(request);
		}

		@Override
		public void onResponse(StoreListResponse response) {
			// Stops the indicator before the null check, so it ends even when the answer has no
			// info.
			finishLoad();
			// A null info keeps the current rows and the previous response.
			if (response.getInfo() == null) {
				return;
			}
			activity.storeListResponse = response;
			// Page 1 replaces the rows; later pages append to them.
			if (activity.pageNum == 1) {
				activity.storeList.clear();
			}
			activity.storeList.addAll(response.getInfo());
			// The adapter is made on the first answer with data; later answers only notify it of
			// the changed list.
			if (activity.storeAdapter == null) {
				// The page's service is preset: rows open their store, no buy button.
				activity.storeAdapter = new StoreListItemAdapter(activity, activity.storeList, 0, activity.serverId);
				activity.listView.setAdapter(activity.storeAdapter);
			} else {
				activity.storeAdapter.notifyDataSetChanged();
			}
		}

		@Override
		public void onErrorResponse(VolleyError error) {
			finishLoad();
			// Rolls back the page raised by onLoadMore, so the next load-more asks for the same
			// page again; page 1 stays as it is.
			if (activity.pageNum > 1) {
				activity.pageNum--;
			}
		}

		private void finishLoad() {
			// Clears loadingMore here so the next answer, from a pull-down, stops the header.
			if (activity.loadingMore) {
				activity.loadingMore = false;
				activity.refreshView.onFooterLoadFinish();
			} else {
				activity.refreshView.onHeaderRefreshFinish();
			}
		}
	}
}
