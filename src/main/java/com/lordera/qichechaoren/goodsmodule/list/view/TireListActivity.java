/*
 * Tire list screen: it reads a tire spec, brand and car type from the launching intent, builds a
 * filter string, and asks TirePresenter for filter groups and paged tires. Results return through
 * showFilters, showItems, showLoadFailed and finishLoading. Filter groups become TireFilterView
 * rows in a right-side drawer, and their selections flow back through onFilterChanged and
 * onFilterRemoved into selectedFilters and filterParams, which the next loadTires sends. Pull-down
 * reloads page 1, pull-up loads the next page while the presenter reports a full page, and the
 * sort selector reloads page 1 in a new order. pageNo is shared state: showTireList decides
 * replace or append from it, and finishLoading decides which refresh indicator to stop.
 */
package com.lordera.qichechaoren.goodsmodule.list.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.evvatro.ptr.PtrFrameLayout;
import com.evvatro.ptr.handler.PtrHandler;
import com.evvatro.ptr.handler.PtrHelper;
import com.lordera.qichechaoren.framework.base.BaseActivity;
import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.entity.TireFootprint;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.oldsupport.car.model.bean.Spec;
import com.lordera.qichechaoren.framework.oldsupport.store.StoreHandler;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.network.NetworkModule;
import com.lordera.qichechaoren.framework.module.user.UserModule;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.framework.util.DeviceUtils;
import com.lordera.qichechaoren.framework.util.LogController;
import com.lordera.qichechaoren.framework.util.RegionUtil;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.framework.widget.DividerItemDecoration;
import com.lordera.qichechaoren.framework.widget.IconFontTextView;
import com.lordera.qichechaoren.widget.PtrClassicFrameLayoutWithHeader;
import com.lordera.qichechaoren.framework.widget.SelectorView;
import com.lordera.qichechaoren.goodsmodule.R;
import com.lordera.qichechaoren.goodsmodule.common.GoodsModuleHolder;
import com.lordera.qichechaoren.goodsmodule.presenter.TirePresenter;
import com.lordera.qichechaoren.goodsmodule.presenter.TirePresenterImpl;
import com.lordera.qichechaoren.goodsmodule.list.entity.TireFilerItem;
import com.lordera.qichechaoren.goodsmodule.list.entity.TireFilterModel;
import com.lordera.qichechaoren.goodsmodule.list.entity.TireListItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;

/** 轮胎列表页 */
public class TireListActivity extends BaseActivity implements TireListView, PtrHandler,
		RecyclerArrayAdapter.OnItemClickListener, TireFilterView.FilterListener, View.OnClickListener,
		SelectorView.OnSelectItemListener {
	RecyclerView recyclerView;
	PtrClassicFrameLayoutWithHeader refreshLayout;
	SelectorView selectorView;
	LinearLayout noticeLayout;
    IconFontTextView noticeCloseView;
	Button resetButton;
	Button submitButton;

	private TirePresenter tirePresenter;
	private TireListAdapter adapter;
	private Spec spec;
	/**
	 * Sort mode sent with each tire request; onSortChanged replaces it with the type chosen in the
	 * selector.
	 */
	private int sortMode = 1;
	private int cityId;
	/**
	 * Compared against "2" to decide whether the request asks for original tires and whether
	 * markOriginalTires runs.
	 */
	private String originalOnly = "1";
	/**
	 * Tire spec wrapped in double quotes, e.g. 205/55R16 becomes "205/55R16"; initData strips the
	 * quotes again for the title.
	 */
	private String tireParamsText;
	/**
	 * 1-based page index of the most recent tire request.
	 */
	private int pageNo = 1;
	private boolean needRefresh = false;
	private long carTypeId;
	private List<String> tireParams;
	/**
	 * True when the intent carried a brand, or after the drawer's submit button is pressed; it
	 * picks the empty-list wording and whether the empty row shows a reset button.
	 */
	private boolean hasBrandFilter = false;
	private UserCar userCar;
	/**
	 * Maps a filter group id to its selected value text, e.g. "450" to "3,7"; onFilterChanged
	 * serializes it into filterParams.
	 */
	private Map<String,String> selectedFilters = new HashMap<>();
	private String brand = "";
	/**
	 * Serialized filters as "id:value" pairs joined by ";", sent with every tire request and every
	 * filter request.
	 */
	private String filterParams = "";
	private DrawerLayout drawerLayout;
	private ActionBarDrawerToggle drawerToggle;
	private LinearLayout filterContainer;
	/**
	 * Taken from the RSC flag of the spec or footprint; it adds the "457:1" filter and gates the
	 * notice banner.
	 */
	private boolean isRsc = false;
	private StoreHandler storeHandler;
    /**
     * Whether the next non-empty result plays the notice animation; it is cleared after one play
     * and set again by reset, submit and the event handler.
     */
    private boolean showNoticeAnim = true;

	/**
	 * Re-reads the intent extras after onNewIntent in the same way as getIntentData, except that
	 * storeHandler keeps its earlier value; a null intent leaves every field untouched.
	 */
	private void parseIntent() {
		Intent intent = getIntent();
		if (null == intent) {
			return;
		}
		spec = intent.getParcelableExtra("spec");
		brand = intent.getStringExtra("brand");
		carTypeId = intent.getLongExtra("carTypeId",0);
		if (!TextUtils.isEmpty(brand)) {
			hasBrandFilter = true;
		}
		tireParams = new ArrayList<>();
		if (spec != null) { // 带规格进入
			userCar = intent.getParcelableExtra("userCar");
			if (userCar != null) {
				carTypeId = userCar.getTwoCategoryId();
			}
			tireParamsText = "\"" + spec.getTyreSpec() + "\"";
			isRsc = (spec.getIsRSC() == 1);
		} else {
			String params = intent.getStringExtra("Tire_Params");
			tireParamsText = "\"" + params + "\"";
			TireFootprint footprint = ((UserModule) ModuleRegistry.getInstance().get("IUserModule")).getLatestTireFootprint();
			if (null != footprint && footprint.getTireSpec() != null) {
				isRsc = footprint.getTireSpec().isRSC();
			}
		}
		tireParams.add(tireParamsText);
	}

	/**
	 * When the list has rows, page 1 replaces the adapter contents and later pages append. An
	 * empty result on page 1 clears the adapter and adds one blank TireListItem as the empty-state
	 * row, with its wording chosen by hasBrandFilter. An empty later page changes nothing.
	 */
	private void showTireList(List<TireListItem> list) {
		if (needRefresh) {
			adapter.clear();
			pageNo = 1;
			needRefresh = false;
		}
		if (originalOnly == "2") { // 原装
			markOriginalTires(list);
		}
		if (list != null && list.size() > 0) {
			// The notice shows only for RSC specs while "has_read_notication" is false, and it
			// animates once each time showNoticeAnim is set.
			if (!AppPrefs.getBoolean2("has_read_notication") && isRsc) { // 如果没看过防爆轮胎科普
				noticeLayout.setVisibility(View.VISIBLE);
                if (showNoticeAnim) {
                    animateNotice(0, 1, 0, 1);
                    showNoticeAnim = false;
                }
			} else {
				noticeLayout.setVisibility(View.GONE);
			}
			if (pageNo == 1) {
				adapter.clear();
				adapter.addAll(list);
			} else {
				adapter.addAll(list);
			}
		} else if (list == null || list.size() == 0) {
			if (pageNo == 1) {
				if (hasBrandFilter) {
					adapter.setEmptyState(R.drawable.no_tyre, "目前没有符合条件的轮胎哦~", "重新选择");
                } else {
                    adapter.setEmptyState(R.drawable.no_tyre, "目前没有相应规格的轮胎哦~", "重新选择");
                }
				noticeLayout.setVisibility(View.GONE);
				adapter.clear();
				adapter.setShowResetButton(hasBrandFilter);
				// Placeholder row that carries the empty state set above.
				adapter.add(new TireListItem());
			}
		}
	}

	/** 加载轮胎列表 */
	private void loadTires() {
		// Attaches the log controller before each request; finishLoading releases it.
		registerRequest();
		tirePresenter.loadTires(this, AppPrefs.getCouponId(), carTypeId, tireParams, null,
                sortMode, originalOnly == "2", filterParams, cityId, pageNo);
	}

	/**
	 * Scans from the end, so only the last original tire in the page gets tag 1; with originals at
	 * positions 2 and 5, only 5 is tagged. When there is none, a centred toast shows instead.
	 */
	private void markOriginalTires(List<TireListItem> list) {
		if (list == null || list.size() == 0)
			return;
		boolean hasOriginalTire = false;
		for (int i = list.size() - 1; i >= 0; i--) { // 从后面打标,最后一个原装的数据打标
			if (list.get(i).isOriginal()) {
				list.get(i).setTag(1);
				hasOriginalTire = true;
				break;
			}
		}
		if (hasOriginalTire == false) {
			ToastUtils.showToastWithGravity(this, getString(R.string.has_found_no_tire), Gravity.CENTER);
		}
	}

	/** 加载筛选条件 */
	private void loadTireFilters() {
		// Sends the same car type, spec, filterParams, city and page as loadTires, but no sort
		// mode or original flag.
		tirePresenter.loadTireFilters(this, AppPrefs.getCouponId(), carTypeId, tireParams, null,
                filterParams, cityId, pageNo);
	}

	/**
	 * Caches the first group's tab URL under "loading_head_image" when the cache is empty or
	 * different, then gives the pull header a local background plus that cached URL. A missing
	 * drawable resource is only logged.
	 */
	private void updateHeadImage(List<TireFilterModel> list) {
		if (null == list || list.size() == 0) return;
		String imgUrl = AppPrefs.getString3("loading_head_image");
		if (!TextUtils.isEmpty(imgUrl)) {
			if (!imgUrl.equals(list.get(0).getTabUrl())) {
				AppPrefs.setString("loading_head_image", list.get(0).getTabUrl());
			}
		} else {
			AppPrefs.setString("loading_head_image", list.get(0).getTabUrl());
		}
		try {
			refreshLayout.setHeaderImage(getResources().getDrawable(R.drawable.img_product_endorsement_bg),
					AppPrefs.getString3("loading_head_image"));
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Resets the filters to what the intent implies and discards drawer choices. With isRsc true
	 * and brand "12", selectedFilters becomes {457:1, 450:12} and filterParams "457:1;450:12";
	 * with neither, both are empty.
	 */
	private void buildFilterParams() {
		selectedFilters.clear();
		if (isRsc) {
			// 增加标记轮胎防爆标签选择状态
			selectedFilters.put("457", "1");
			filterParams = "457" + ":" + "1";
		} else {
			filterParams = "";
		}
		if (!TextUtils.isEmpty(brand)) {
			// 增加标记轮胎品牌选择状态
			selectedFilters.put("450", brand);
			if (TextUtils.isEmpty(filterParams)) {
				filterParams = filterParams + "450" + ":" + brand;
			} else {
				filterParams = filterParams + ";450" + ":" + brand;
			}
		}
	}

	/**
	 * Advances pageNo before the request, so showTireList and finishLoading see a page above 1 and
	 * take the append path.
	 */
	private void loadNextPage() {
		++pageNo;
		loadTires();
	}

	private void bindClickListeners() {
		resetButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
        noticeCloseView.setOnClickListener(this);
	}

	private void registerRequest() {
		LogController.getInstance().enableLogging(this);
	}

	/**
	 * Must run before buildFilterParams and initData, because they read brand, isRsc, spec,
	 * carTypeId and tireParamsText set here.
	 */
	private void getIntentData() {
		Intent intent = getIntent();
		if (null == intent) {
			return;
		}
		spec = intent.getParcelableExtra("spec");
		brand = intent.getStringExtra("brand");
		carTypeId = intent.getLongExtra("carTypeId",0);
		storeHandler = intent.getParcelableExtra("StoreToOrderConfirmJumpStrategy");
		if (!TextUtils.isEmpty(brand)) {
			hasBrandFilter = true;
		}
		// A new list on each call, so tireParams holds exactly one quoted spec.
		tireParams = new ArrayList<>();
		if (spec != null) { // 带规格进入
			userCar = intent.getParcelableExtra("userCar");
			if (userCar != null) {
				// With a user car, its second-level category id overrides the carTypeId extra.
				carTypeId = userCar.getTwoCategoryId();
			}
			tireParamsText = "\"" + spec.getTyreSpec() + "\"";
			isRsc = (spec.getIsRSC() == 1);
		} else {
			// Without a spec, the quoted "Tire_Params" extra is used, and the RSC flag comes from
			// the user module's latest tire footprint; a missing footprint or tire spec leaves
			// isRsc unchanged.
			String params = intent.getStringExtra("Tire_Params");
			tireParamsText = "\"" + params + "\"";
			TireFootprint footprint = ((UserModule) ModuleRegistry.getInstance().get("IUserModule")).getLatestTireFootprint();
			if (null != footprint && footprint.getTireSpec() != null) {
				isRsc = footprint.getTireSpec().isRSC();
			}
		}
		tireParams.add(tireParamsText);

	}

	/**
	 * Creates the presenter under the tag "TireListActivity", which onDestroy cancels, plus a
	 * fresh adapter, then requests filters and then tires for the current page. The right toolbar
	 * action for changing the tire model appears only when a user car was passed.
	 */
	private void initData() {
		if (TextUtils.isEmpty(tireParamsText)) {
			setTitle(R.string.tire_list);
		} else {
			// Drops the first and last characters, which are the quotes added when the intent was
			// read.
			setTitle(tireParamsText.substring(1, tireParamsText.length() - 1));
		}
		tirePresenter = new TirePresenterImpl(this, "TireListActivity");
		if (userCar != null) {
			toolbar_right_title.setVisibility(View.VISIBLE);
			toolbar_right_title.setText(R.string.toggle_tire_model);
			toolbar_right_title.setTextColor(getResources().getColor(R.color.main_red));
			toolbar_right_title.setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View v) {
					RouteHelper.openTireSpecOpenList(TireListActivity.this, userCar, null, storeHandler);
				}
			});
		}
		// The flag passed tells the adapter whether a car type id is known.
		adapter = new TireListAdapter(this, carTypeId > 0);
		recyclerView.setAdapter(adapter);
		adapter.setOnItemClickListener(this);
		// The city id is narrowed to int for the requests.
		cityId = (int) RegionUtil.getCityId();
		loadTireFilters();
		loadTires();
	}

	private void initView() {
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		filterContainer = (LinearLayout) findViewById(R.id.left_drawer);
		drawerToggle = new ActionBarDrawerToggle(this,    drawerLayout, R.string.open, R.string.close) {

			@Override public void onDrawerOpened(View drawerView) {

			}

			@Override public void onDrawerClosed(View drawerView) {

			}
		};
		drawerLayout.setDrawerListener(drawerToggle);

		selectorView.setTag("TireListActivity");
		selectorView.setSelectItemClicker(this);

		// Sort labels shown by the selector; the type the user picks arrives in onSortChanged.
		List<String> optionsList = new ArrayList<>();
		optionsList.add("综合排序");
		optionsList.add("价格从高到低");
		optionsList.add("价格从低到高");
		selectorView.setOptions(optionsList);
		final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		recyclerView.addItemDecoration(new DividerItemDecoration(this,
                1));
		recyclerView.setLayoutManager(layoutManager);
		refreshLayout.setPtrHandler(this);
		// Clears the notice flag on each setup, so the banner can show again until it is closed or
		// the filters are submitted.
		AppPrefs.setBoolean("has_read_notication", false);
	}

	private void refreshFirstPage() {
		pageNo = 1;
		loadTires();
	}

	@Override
	public void showFilters(List<TireFilterModel> list) {
		if (null == list || list.size() == 0) {
			return;
		}
		updateHeadImage(list);
		if (null != filterContainer) filterContainer.removeAllViews();
		for (int i = 0, len = list.size(); i < len; ++i) {
			if (null == list.get(i).getData() || list.get(i).getData().size() <= 0) {
				continue;
			}
			TireFilterView<TireFilerItem> expendView = new TireFilterView<>(this);
			expendView.setBrandListener(this);
			expendView.setFirstTag(list.get(i).getId());
			expendView.setCanMulit(list.get(i).isCanMulitSelected());
			expendView.setTitle(list.get(i).getName());
			List<TireFilerItem> listItem = new ArrayList<>();
			for (TireFilerItem item : list.get(i).getData()) {
				if (item.isCanSelected()) {
					listItem.add(item);
				}
			}
			markBrandSelected(list, i, listItem);
			expendView.setListItem(listItem);
			filterContainer.addView(expendView);
		}
	}

	/**
	 * Reads the presenter's current tire list, which both pull checks use.
	 */
	List<TireListItem> currentTires() {
		return tirePresenter.getTires();
	}

	@Override
	public boolean checkCanDoDownRefresh(PtrFrameLayout frame, View content, View header) {
		// Parses as (first page with no tires) or (no network), because && binds tighter than ||;
		// either case blocks the pull.
		if (pageNo == 1 && (currentTires() == null || currentTires().size() == 0)
				|| DeviceUtils.getNetworkType(this) == 0) return false;
		return PtrHelper.checkContentCanBePulledDown(frame, content, header);
	}

	@Override
	public boolean checkCanDoUpLoad(PtrFrameLayout frame, View content, View header) {
		// Uses the same grouping as the pull-down check, so an empty first page or no network also
		// blocks pull-up.
		if (pageNo == 1 && (currentTires() == null || currentTires().size() == 0)
				|| DeviceUtils.getNetworkType(this) == 0) return false;
		return PtrHelper.checkContentCanBePulledUp(frame, content, header);
	}

	@Override
	public void onClose() {
		// The selector's close callback opens the filter drawer on the right.
		drawerLayout.openDrawer(Gravity.RIGHT);
	}

	@Override
	public void onSortChanged(int type) {
		// Reloads from the first page.
		sortMode = type;
		pageNo = 1;
		loadTires();
	}

	@Override
	public void onFilterRemoved(long id) {
		// The group id as text matches the keys stored by onFilterChanged and buildFilterParams;
		// removing a key that is absent changes nothing.
		String tagId = String.valueOf(id);
		if (null != selectedFilters) {
			selectedFilters.remove(tagId);
		}
	}

	@Override
	public void onFilterChanged(String str) {
		if (!TextUtils.isEmpty(str) && str.contains("-")) {
			String[] params = str.split("-");
			if (params.length > 1) {
				selectedFilters.put(params[0], params[1]);
			}
		}
		if (null != selectedFilters && selectedFilters.size() > 0) {
			StringBuffer sb = new StringBuffer();
			for (String paramId : selectedFilters.keySet()) {
				sb.append(paramId);
				sb.append(":");
				sb.append(selectedFilters.get(paramId));
				sb.append(";");
			}
			// Cuts the trailing ";".
			filterParams = sb.substring(0, sb.length() - 1);
		} else {
			filterParams = "";
		}
	}

	@Override
	public void finishLoading() {
		LogController.getInstance().release();
		// Page 1 results come from the first load or a pull-down, and later pages from a pull-up,
		// so the matching indicator is stopped.
		if (pageNo == 1) {
			refreshLayout.refreshComplete();
		} else {
			refreshLayout.loadComplete();
		}
	}

	@Override
	public void onClick(View view) {
		// Reset restores the intent filters and reloads only the drawer. Submit reloads page 1
		// with the drawer's filters, marks the notice as read and sets hasBrandFilter. Closing the
		// notice also marks it read.
		int id = view.getId();
		if (id == R.id.bt_reset) {
            showNoticeAnim = true;
            adapter.resetAnimation();
			buildFilterParams();
			loadTireFilters();
		} else if (id == R.id.bt_submit) {
            showNoticeAnim = true;
            adapter.resetAnimation();
			hasBrandFilter = true;
			AppPrefs.setBoolean("has_read_notication", true);
			pageNo = 1;
			drawerLayout.closeDrawer(Gravity.RIGHT);
			loadTires();
		} else if (id == R.id.itv_notication_close) {
			AppPrefs.setBoolean("has_read_notication", true);
			noticeLayout.setVisibility(View.GONE);
		}
	}

	@Override public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Keeps the drawer toggle in step with configuration changes.
		drawerToggle.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getLayoutInflater().inflate(R.layout.goods_activity_tirelist, container);
		recyclerView = (RecyclerView) findViewById(R.id.layout_tireList);

		refreshLayout = (PtrClassicFrameLayoutWithHeader) findViewById(R.id.ptr);
		LinearLayout tire_list_Container = (LinearLayout) findViewById(R.id.ll_tire_list);
		selectorView = (SelectorView) findViewById(R.id.select_view);
		noticeLayout = (LinearLayout) findViewById(R.id.ll_notication);
        noticeCloseView = (IconFontTextView) findViewById(R.id.itv_notication_close);
		resetButton = (Button) findViewById(R.id.bt_reset);
		submitButton = (Button) findViewById(R.id.bt_submit);
		bindClickListeners();
		EventBus.getDefault().register(this);
		// Intent data is read before initView, buildFilterParams and initData, because initData
		// issues the first requests with the values set here.
		getIntentData();
		initView();
		buildFilterParams();
		initData();
	}

	@Override
	protected void onDestroy() {
		((NetworkModule)ModuleRegistry.getInstance().get("INetworkModule")).cancelRequest("TireListActivity");
		EventBus.getDefault().unregister(this);
		if (selectorView != null) {
			selectorView.unregister();
		}
		super.onDestroy();
	}

	/**
	 * EventBus calls this for GoodsModuleHolder events once registered in onCreate; it drops
	 * drawer choices, sets the notice animation to play again, and reloads filters and tires.
	 */
	public void onEvent(GoodsModuleHolder presenter) {
		buildFilterParams();
        showNoticeAnim = true;
        adapter.resetAnimation();
		loadTireFilters();
		loadTires();
	}

	@Override
	public void onItemClick(int position) {
		if (null == adapter) return;
		// Rows whose item id is 0 do not open a detail page.
		if (adapter.getItem(position).getItemId() == 0) return;
		// With a spec, the detail page also receives its tyre spec text; without one it receives
		// null.
		if (spec == null) {
			RouteHelper.openTireGoodsDetail(this, adapter.getItem(position).getItemId(),
                    userCar, null, storeHandler);
		} else {
			RouteHelper.openTireGoodsDetail(this, adapter.getItem(position).getItemId(),
                    userCar, spec.getTyreSpec(), storeHandler);
		}
	}

	@Override
	public void onLoadBegin(PtrFrameLayout frame) {
		// Only a full last page means more data may exist; otherwise the load indicator stops and
		// a toast says there is no more.
		if (tirePresenter.hasFullPage()) {
			loadNextPage();
		} else {
			refreshLayout.loadComplete();
			ToastUtils.showToast(this, "没有更多了");
		}
	}

	@Override protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent comes first so parseIntent reads the new extras; the filters are then reset to
		// the new intent, and initData builds a new presenter and adapter and reloads page 1.
		setIntent(intent);
		parseIntent();
		buildFilterParams();
		pageNo = 1;
		initData();
	}

	@Override protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		drawerToggle.syncState();
	}

	@Override public void onRefreshBegin(PtrFrameLayout frame) {
		refreshFirstPage();
	}

	@Override public void showItems(List<TireListItem> items) {
		showTireList(items);
	}

	@Override
	public void showLoadFailed() {
		// Without network, the list is replaced by one no-network row with a refresh button; other
		// failures keep the list and only show a toast.
		if (DeviceUtils.getNetworkType(this) == 0) {
			noticeLayout.setVisibility(View.GONE);
			adapter.clear();
			adapter.setShowResetButton(true);
			TireListItem item = new TireListItem();
			adapter.setEmptyState(R.drawable.no_net, "网络不给力", "点击刷新");
			adapter.add(item);
		} else {
			ToastUtils.showToast(this, "加载失败...");
		}
	}

	/**
	 * In group 450, the item whose id equals the numeric brand gets setIsBRC(1); brand must be an
	 * integer string, or parseInt throws NumberFormatException. In group 457, the item with id 1
	 * is marked when the spec reports RSC. Items in other groups are not marked.
	 */
	private void markBrandSelected(List<TireFilterModel> list, int position, List<TireFilerItem> listItem) {
		if (list.get(position).getId() == 450) { // 品牌
            if(!TextUtils.isEmpty(brand)) {
				for (int j = 0; j < listItem.size(); j++) {
					if (listItem != null && listItem.get(j) != null && listItem.get(j).getId() == Integer.parseInt(brand)) {
						listItem.get(j).setIsBRC(1);
					}
				}
            }
		}
		if (list.get(position).getId() == 457) { // 轮胎防爆
			for (int j = 0; j < listItem.size(); j++) {
				if (spec != null && spec.isRSC() && listItem.get(j).getId() == 1) { // isRSC
                    listItem.get(j).setIsBRC(1);
				}
			}
		}
	}

     /**
      * Runs scaleY and alpha together over 800 ms; called with (0, 1, 0, 1), it grows and fades
      * the banner in from nothing.
      */
     private void animateNotice(float y1, float y2, float a1, float a2) {
         ObjectAnimator scaleY = ObjectAnimator.ofFloat(noticeLayout, "scaleY", y1, y2);
         ObjectAnimator alpha = ObjectAnimator.ofFloat(noticeLayout, "alpha", a1, a2);
         AnimatorSet set = new AnimatorSet();
         set.play(scaleY).with(alpha);
         set.setDuration(800);
         set.start();
     }
}
