/*
 * Shows a paged, pull-to-refresh list of stores for the current city. The list can be limited to
 * one promotion, or to a category and set of service ids, given in the intent. A pull-down or a
 * city change resets to page 1 and calls loadStores. The footer row and the title's location icon
 * start the pull view's own refresh. A pull-up asks for the next page only when the last page was
 * full. loadStores sends the query tagged SHOP_PROMOTION, and StoreLoadSubscriber routes the reply
 * into showStores, which merges it into the accumulated rows and refills the adapter. onDestroy
 * cancels requests with that same tag, and most StoreListView callbacks here are empty.
 */
package com.lordera.qichechaoren.store.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.location.BDLocation;
import com.evvatro.ptr.PtrFrameLayout;
import com.evvatro.ptr.handler.PtrHandler;
import com.evvatro.ptr.handler.PtrHelper;
import com.lordera.qichechaoren.R;
import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.request.HttpRequestProxy;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.framework.tags.AppConstants;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.framework.entity.AreaBean;
import com.lordera.qichechaoren.framework.entity.CityInfo;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.event.CityChangedEvent;
import com.lordera.qichechaoren.event.SwitchCityEvent;
import com.lordera.qichechaoren.framework.entity.jump.HomeModule;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.response.info.CommentGoodType;
import com.lordera.qichechaoren.store.data.model.StoreBean_V2;
import com.lordera.qichechaoren.framework.entity.AdvertiseBean;
import com.lordera.qichechaoren.user.store.StoreListPresenter;
import com.lordera.qichechaoren.store.ui.adapter.StoreListAdapter;
import com.lordera.qichechaoren.store.ui.view.StoreListView;
import com.lordera.qichechaoren.utils.LifecycleHelper;
import com.lordera.qichechaoren.utils.StringUtils;
import com.lordera.qichechaoren.utils.ToastUtils;
import com.lordera.qichechaoren.framework.widget.topview.ExpandTabView;
import com.lordera.qichechaoren.framework.widget.DividerItemDecoration;
import com.lordera.qichechaoren.widget.EmptyLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Deprecated
public class StoreListActivity extends StoreBaseActivity implements StoreListView, PtrHandler {
  /**
   * The last page received, not the accumulated rows. onLoadBegin checks its size to decide
   * whether more pages exist.
   */
  protected List<StoreBean_V2> storeList;
  RecyclerView recyclerView;
  StoreListAdapter storeAdapter;
  EmptyLayout emptyLayout;
  private LinearLayout emptyContainer;
  private LinearLayout contentContainer;
  /**
   * All rows loaded so far, across pages. The adapter is refilled from this list after every
   * successful page.
   */
  private ArrayList<StoreBean_V2> stores;
  private boolean isPromotion;
  /**
   * Stays -1 unless a promotion intent carries a storeid. It is sent as promotionId only in
   * promotion mode.
   */
  private int promotionStoreId = -1;
  /**
   * 是否正在加载门店
   */
  boolean isLoading = false;

  /**
   * Kept for promotions. A non-promotion intent replaces it with its serverdId extra, or with "-2"
   * when that extra is empty.
   */
  protected String serverIds = "4,5,6,7";

  StoreListPresenter presenter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registered first so the onEvent handlers below receive city events. onDestroy unregisters
    // it.
    EventBus.getDefault().register(this);
    View contentView = getLayoutInflater().inflate(R.layout.activity_store_list, rootContainer);
    // Uses the same tag as loadStores' requests, the tag that onDestroy cancels.
    presenter = new StoreListPresenter("SHOP_PROMOTION");
    // parseIntent sets the title and fills cityId, which every load sends, so it runs before the
    // views and data are set up.
    parseIntent();
    stores = new ArrayList<>();
    storeAdapter = new StoreListAdapter(this);
    bindViews(contentView);
    initData();
  }

  private void bindViews(View contentView) {
    ptrFrameLayout = (PtrFrameLayout) contentView.findViewById(R.id.rotate_header_list_view_frame);
    recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_view);
    recyclerView.setHasFixedSize(true);
    recyclerView.setItemAnimator(new DefaultItemAnimator());
    LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
    recyclerView.setLayoutManager(mLayoutManager);
    recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
    storeAdapter.addAll(stores);
    // Added once. Tapping it calls autoRefresh.
    storeAdapter.addFooter(new StoreFooter(this));
    recyclerView.setAdapter(storeAdapter);
    expandTabView = (ExpandTabView) contentView.findViewById(R.id.expand_tab_view);
    emptyContainer = (LinearLayout) contentView.findViewById(R.id.empty_container);
    contentContainer = (LinearLayout) contentView.findViewById(R.id.content_container);
    emptyLayout = (EmptyLayout) contentView.findViewById(R.id.emptyLayout);
    // 设置title右侧图标
    rightLayout.setVisibility(View.VISIBLE);
    rightIcon.setVisibility(View.VISIBLE);
    rightIcon.setImageResource(R.drawable.ic_location);
    rightIcon.setOnClickListener(new LocationClickListener(this));
  }

  private void parseIntent() {
    Intent intent = getIntent();
    if (intent != null) {
      isPromotion = intent.getBooleanExtra("SHOP_PROMOTION", false);
      if (isPromotion) {
        promotionStoreId = intent.getIntExtra("storeid", -1);
        setTitle(intent.getStringExtra("KEY_PROMOTION_NAME"));
      } else {
        firstCategory = intent.getStringExtra("onefenlei");
        serverIds = StringUtils.isEmpty(intent.getStringExtra("serverdId")) ? "-2" : intent.getStringExtra("serverdId");
        if (!TextUtils.isEmpty(intent.getStringExtra("TITLE"))) {
          setTitle(intent.getStringExtra("TITLE"));
        } else {
          setTitle(R.string.title_store);
        }
      }
      // The city comes from saved preferences in both modes. cityId is its id turned into a
      // string.
      city = AppPrefs.getCurrentCity();
      cityId = city.getId() + "";
    }
  }

  private void initData() {
    stores = new ArrayList<>();
    mContext = this;
    initBaseViews();
    initBaseData();
  }

  @Override
  public void autoRefresh() {
    // Posting runs the pull view's refresh on a later turn of the message queue instead of right
    // away.
    ptrFrameLayout.post(new StoreRefreshTask(this));
  }

  @Override
  public void showAreas(List<AreaBean> listPageInitBeanDatasBean) {

  }

  @Override
  public void showCommentGoodTypes(List<CommentGoodType> commentGoodTypes) {
  }

  @Override
  public void onFilterDataFailed() {
  }

  @Override
  public void showLoading() {

  }

  @Override
  public void hideLoading() {

  }

  @Override
  public void showAdvertises(TwlResponse<List<AdvertiseBean>> twlResponse) {

  }

  @Override
  public void showNames(List<String> names) {
  }

  @Override
  public void showFilterItems(ArrayList<String> s, ArrayList<String> positions) {
  }

  @Override
  public void showStores(List<StoreBean_V2> storeList) {
    // Keeps the raw page for onLoadBegin's full-page test. isLoading is cleared and both pull
    // indicators stop even when storeList is null; StoreLoadSubscriber.onFailed relies on this.
    this.storeList = storeList;
    isLoading = false;
    ptrFrameLayout.refreshComplete();
    ptrFrameLayout.loadComplete();
    if (storeList != null) {
      // An empty first page hides the list and shows the empty view; an empty later page keeps it.
      if (storeList.size() == 0 && pageIndex == 1) {
        emptyContainer.setVisibility(View.VISIBLE);
        ptrFrameLayout.setVisibility(View.GONE);
      } else {
        emptyContainer.setVisibility(View.GONE);
        ptrFrameLayout.setVisibility(View.VISIBLE);
        // Page 1 replaces the earlier rows and later pages append. For example, with 20 rows
        // loaded, a second page of 20 leaves stores holding 40.
        if (pageIndex == 1) {
          storeAdapter.clear();
          stores.clear();
        }
        stores.addAll(storeList);
        // Tags with 1 only the first accumulated store whose operating status is 0. Later matches
        // are left alone.
        for (int i = 0; i < stores.size(); i++) {
          if (stores.get(i).getOperatingObject() != null && stores.get(i).getOperatingObject().getOperatingStatus() == 0) {
            stores.get(i).setTag(1);
            break;
          }
        }
        // The adapter is always rebuilt from the whole accumulated list, so it mirrors stores
        // exactly.
        storeAdapter.clear();
        storeAdapter.addAll(stores);
      }
    }
  }

  @Override
  public void onStoresFailed() {
  }

  @Override
  public void showHomeModules(List<HomeModule> list) {

  }

  @Override
  public void onHomeModulesFailed() {

  }

  @Override
  public void onLocationReceived(BDLocation bdLocation) {

  }


  @Override
  public void onLocationFailed() {

  }

  /**
   * Every query sends the city, the filters, the page index and the page size. categoryCodes is
   * added only when a first-level category was given, and promotionId only in promotion mode.
   */
  private void loadStores() {
    Map<String, Object> params = new HashMap<>();
    params.put("cityId", cityId);
    params.put("searchType", searchType);
    params.put("areaId", areaId);
    params.put("pageIndex", pageIndex);
    params.put("pageSize", AppConstants.PAGE_SIZE);
    params.put("serverIds", serverIds);
    // where the phone is: the rows' distance (and, with no city chosen, the city) come from it
    params.put("lat", com.lordera.qichechaoren.utils.CacheUtils.getLat(this));
    params.put("lng", com.lordera.qichechaoren.utils.CacheUtils.getLon(this));
    if (firstCategory != null) {
      params.put("categoryCodes", firstCategory);
    }
    if (isPromotion) {
      params.put("promotionId", promotionStoreId);
    }
    // The TypeToken carries the full generic type, so the reply parses as
    // TwlResponse<List<StoreBean_V2>>. The tag lets onDestroy cancel the request.
    new HttpRequestProxy("SHOP_PROMOTION").request(2, ApiUrls.STORE_LIST, params,
        new TypeToken<TwlResponse<List<StoreBean_V2>>>() {
        }.getType(), new StoreLoadSubscriber(this));
  }


  /**
   * EventBus calls this by parameter type. A city change reloads the list from page 1 using the
   * newly saved city.
   */
  public void onEvent(CityChangedEvent event) {
    city = AppPrefs.getCurrentCity();
    cityId = city.getId() + "";
    pageIndex = 1;
    loadStores();
  }

  /**
   * Only saves the chosen city. Reloading is left to the CityChangedEvent handler.
   */
  public void onEvent(SwitchCityEvent event) {
    CityInfo cityInfo = new CityInfo();
    cityInfo.setId(event.getId());
    cityInfo.setAreaName(event.getAreaName());
    AppPrefs.setMyCity(cityInfo);
  }

  @Override
  public boolean checkCanDoDownRefresh(PtrFrameLayout frame, View content, View header) {
    // Both pull checks hand the content-edge test to PtrHelper.
    return PtrHelper.checkContentCanBePulledDown(frame, content, header);
  }

  @Override
  public boolean checkCanDoUpLoad(PtrFrameLayout frame, View content, View header) {
    return PtrHelper.checkContentCanBePulledUp(frame, content, header);
  }

  @Override
  public void onRefreshBegin(PtrFrameLayout frame) {
    pageIndex = 1;
    loadStores();
  }

  @Override
  public void onLoadBegin(PtrFrameLayout frame) {
    // A page shorter than PAGE_SIZE counts as the last one, so the pull-up only shows a toast and
    // stops the indicator. pageIndex is raised before the request, and
    // StoreLoadSubscriber.onFailed lowers it again if the request fails.
    if (storeList != null && storeList.size() >= AppConstants.PAGE_SIZE) {
      pageIndex++;
      isLoadMore = true;
      loadStores();
    } else {
      ToastUtils.showToast(this, getString(R.string.msg_not_more_data_prompt));
      ptrFrameLayout.loadComplete();
    }
  }

  @Override
  protected void onDestroy() {
    // Releases helper state, stops event delivery and cancels this screen's tagged store requests
    // before the activity is destroyed.
    LifecycleHelper.get(this).release();
    EventBus.getDefault().unregister(this);
    QicheChaorenApplication.appService.cancelAll("SHOP_PROMOTION");
    super.onDestroy();
  }

  /** The list's footer row; a tap loads the list again from its first page. */
  static class StoreFooter implements com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.ItemView {
    private final StoreListActivity activity;

    StoreFooter(StoreListActivity activity) {
      this.activity = activity;
    }

    @Override
    public View onCreateView(android.view.ViewGroup parent) {
      View footer = activity.getLayoutInflater().inflate(R.layout.footer_store_activity, parent, false);
      footer.setOnClickListener(new StoreFooterClickListener(activity));
      return footer;
    }

    @Override
    public void onBindView(View headerView) {
    }
  }

  static class StoreFooterClickListener implements View.OnClickListener {
    private final StoreListActivity activity;

    StoreFooterClickListener(StoreListActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(View v) {
      activity.autoRefresh();
    }
  }

  /** The title's location icon: the list of the city's stores nearest first, from page 1. */
  static class LocationClickListener implements View.OnClickListener {
    private final StoreListActivity activity;

    LocationClickListener(StoreListActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(View v) {
      activity.autoRefresh();
    }
  }

  static class StoreRefreshTask implements Runnable {
    private final StoreListActivity activity;

    StoreRefreshTask(StoreListActivity activity) {
      this.activity = activity;
    }

    @Override
    public void run() {
      activity.ptrFrameLayout.autoRefresh();
    }
  }

  /** A page of stores goes to showStores; a failure stops the pull view. */
  static class StoreLoadSubscriber implements TwlCallback<List<StoreBean_V2>> {
    private final StoreListActivity activity;

    StoreLoadSubscriber(StoreListActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onSuccess(TwlResponse<List<StoreBean_V2>> response) {
      activity.showStores(response.getInfo());
    }

    @Override
    public void onFailed(String error) {
      // showStores(null) runs only to stop the indicators and clear isLoading. storeList is then
      // restored, so a failure keeps the last page's size for onLoadBegin.
      List<StoreBean_V2> lastPage = activity.storeList;
      activity.showStores(null);
      activity.storeList = lastPage;
      // Undoes onLoadBegin's increment so the next pull-up asks for the same page again. A failed
      // page 3 leaves pageIndex at 2, and the next pull-up requests page 3.
      if (activity.pageIndex > 1) {
        activity.pageIndex--;
      }
      ToastUtils.showToast(activity, error);
      activity.onStoresFailed();
    }
  }
}
