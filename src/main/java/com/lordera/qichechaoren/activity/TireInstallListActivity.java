package com.lordera.qichechaoren.activity;

import com.lordera.qichechaoren.utils.CacheUtils;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.adapter.StoreListAdapter;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.bean.StoreBean;
import com.lordera.qichechaoren.framework.tags.AppConstants;
import com.lordera.qichechaoren.response.StoreListResponse;
import com.lordera.qichechaoren.util.ListLoader;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.view.DistanceFilterView;
import com.lordera.qichechaoren.framework.widget.topview.ExpandTabView;
import com.lordera.qichechaoren.view.SortFilterView;
import com.lordera.qichechaoren.widget.AbPullToRefreshView;
import com.lordera.qichechaoren.widget.OnHeaderRefreshListener;
import com.lordera.qichechaoren.widget.OnFooterLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮胎店铺列表
 */
public class TireInstallListActivity extends BaseActivity implements
		OnFooterLoadMoreListener, OnHeaderRefreshListener {
	/**
	 * SORT_DEFAULT and SORT_BY_DISTANCE are both 0, so the default sort is by distance. This
	 * matches the initial sort title.
	 */
	public static int SORT_DEFAULT = 0;
    public static int SORT_BY_DISTANCE = 0;
    public static int SORT_BY_SCORE = 1;
    public static int SORT_BY_PRICE = 2;
	public static int FILTER_ALL = 0;

	protected int pageNum = 1;

	int pageSize = 2;

	boolean loadingMore;

	String serverIdBatch;

	int serverId;

	AbPullToRefreshView refreshView;

	ListView listView;

	StoreListAdapter storeAdapter;

	protected ArrayList<StoreBean> storeList;

	protected StoreListResponse storeListResponse;

	private ExpandTabView expandTabView;

	private ArrayList<View> tabViews;

	SortFilterView sortView;

	DistanceFilterView distanceView;

	int sortType = SORT_DEFAULT;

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
		// Clears the application-wide reference set in bindListeners, so the destroyed page is not
		// kept reachable.
		QicheChaorenApplication.getInstance().tireInstallListActivity = null;
		QicheChaorenApplication.appService.cancelAll("TireInstallListActivity");
	}

	@Override
	public void onLoadMore(AbPullToRefreshView view) {
		// A page shorter than PAGE_SIZE is taken as the last one. With no response yet, there is
		// nothing to continue from.
		if (storeListResponse == null
				|| storeListResponse.getInfo().size() < AppConstants.PAGE_SIZE) {
			ToastUtils.showNoMoreData(this, refreshView);
			return;
		}

		// Both fields are set before loadStores runs.
		pageNum++;
		loadingMore = true;
		loadStores();
	}

	@Override
	public void onRefresh(AbPullToRefreshView view) {
		// A refresh restarts from the first page.
		pageNum = 1;
		loadStores();
	}

	private void readIntent() {
		// The sender must use the key exactly as spelled here.
		serverId = getIntent().getIntExtra("serverdId", 0);
		this.serverIdBatch = getIntent().getStringExtra("serverIdBatch");
		// An empty value and the literal text "null" are both normalised to "".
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
		// Registered for the activity's lifetime and cleared in onDestroy.
		QicheChaorenApplication.getInstance().tireInstallListActivity = this;

		userId = "" + CacheUtils.getUser(context).getId();

		sortView.setOnSelectListener(new SortChangeListener(this));

		distanceView.setOnSelectListener(new DistanceChangeListener(this));

		refreshView.startHeaderRefresh();
	}

	/**
	 * tabViews and mTextArray must stay in the same order. indexOfTabView maps a view to the title
	 * at the same index: distance filter to 0, sort to 1.
	 */
	private void initTabs() {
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
		expandTabView.closePopup();
		int index = indexOfTabView(view);
		// Views not found in the tabs (-1) are ignored. The title is only set when it actually
		// changes.
		if (index >= 0 && !expandTabView.getTitle(index).equals(selectedValue))
			expandTabView.setTitle(selectedValue, index);
	}

	/**
	 * 返回视图对应的过滤标题项目序号，找不到时返回 -1
	 */
	private int indexOfTabView(View view) {
		for (int i = 0; i < tabViews.size(); i++) {
			// Matches by identity, so only the exact instances added in initTabs are found.
			if (tabViews.get(i) == view)
				return i;
		}

		return -1;
	}

	private void loadStores() {
		ListLoader.from(this).load(new StoreListLoadListener(this));
	}
}
