/*
 * Lists the shops where a super card can be used, filtered either by an area of the current city
 * or by distance, with pull-to-refresh and load-more paging, and submits an order from a shop row.
 * onCreate reads the card ids from the intent, builds the list and asks the presenter for the
 * current city's areas. onAreaListLoaded fills the area picker and runs the first shop load. Area
 * picks, refreshes and load-more each set pageNum and then run a LoadShopsTask. Results arrive in
 * onShopListLoaded, and onRequestFinished closes the loading dialog and the refresh widgets. The
 * presenter is created with the same tag that onDestroy passes to cancelAll.
 */
package com.lordera.qichechaoren.superCard.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.evvatro.ptr.PtrFrameLayout;
import com.evvatro.ptr.handler.PtrHandler;
import com.evvatro.ptr.handler.PtrHelper;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.framework.entity.AreaBean;
import com.lordera.qichechaoren.framework.entity.OrderSubmitNewRequest;
import com.lordera.qichechaoren.framework.entity.OrderSureBean;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.framework.util.LoadingHelper;
import com.lordera.qichechaoren.framework.widget.DividerItemDecoration;
import com.lordera.qichechaoren.store.ui.activity.StoreBaseActivity;
import com.lordera.qichechaoren.superCard.presenter.SuperCardShopPresenter;
import com.lordera.qichechaoren.superCard.presenter.SuperCardShopPresenterImpl;
import com.lordera.qichechaoren.superCard.model.bean.SuperCardShopBean;
import com.lordera.qichechaoren.superCard.view.adapter.SuperCardShopAdapter;
import com.lordera.qichechaoren.superCard.view.adapter.SuperCardShopView;
import com.lordera.qichechaoren.utils.LifecycleHelper;
import com.lordera.qichechaoren.utils.LogUtils;
import com.lordera.qichechaoren.utils.OrderNavigator;
import com.lordera.qichechaoren.utils.ToastUtils;
import com.lordera.qichechaoren.widget.DrawableCenterTextview;
import com.lordera.qichechaoren.widget.PtrClassicFrameLayoutWithQCCRHeader;

import java.util.List;

/**
 * desc 超级卡适用门店列表展示页面
 */
public class SuperCardShopActivity extends StoreBaseActivity implements
        PtrHandler, SuperCardShopView, ShopListView, OrderSubmitView {

    @Bind(R.id.tv_city_text)
    DrawableCenterTextview tvCityText;

    @Bind(R.id.tv_distance_text)
    DrawableCenterTextview tvDistanceText;

    @Bind(R.id.ll_super_shop_top)
    LinearLayout llSuperShopTop;

    @Bind(R.id.rv_shops)
    RecyclerView mRecyclerView;

    @Bind(R.id.rotate_header_list_view_frame)
    PtrFrameLayout mPullRefreshView;

    @Bind(R.id.tv_empty)
    TextView tvEmpty;

    SuperCardShopAdapter shopAdapter;

    @Bind(R.id.line)
    View lineView;

    String itemDefine;
    /**
     * cardExchangedId and itemId are only handed to the adapter, together with cardId.
     */
    private long cardExchangedId;
    private long itemId;
    SuperCardShopPresenter presenter;
    /**
     * Stays 0 when the intent has no "cardId" extra.
     */
    long cardId;
    /**
     * One picker serves both filters; queryType decides which label and which query field a pick
     * changes.
     */
    AreaPicker areaPicker;

    /**
     * submitOrder reads longitude and latitude from this, so it must be non-null before any order
     * is submitted.
     */
    BDLocation location;

    int queryType = 1; // 1为城市查询,否则为距离查询

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be inflated into the container before ButterKnife.bind, because bind
        // looks up required views by id and fails if they are not there yet.
        getLayoutInflater().inflate(R.layout.activity_super_card_shop, container);
        ButterKnife.bind(this);
        // The tag must match the one passed to cancelAll in onDestroy so this screen's requests
        // can be cancelled.
        presenter = new SuperCardShopPresenterImpl("SuperCardShopActivity", this);
        // initIntent must run before initView, because the adapter is built from cardId,
        // cardExchangedId and itemId.
        initIntent();
        initView();
        initData();
        // Shows the first area name only if getAreaList already returns a non-empty list at this
        // point.
        initDistanceText();
    }

    @Override
    protected void onDestroy() {
        // Pending tasks and network requests are stopped before ButterKnife.unbind nulls the view
        // fields.
        LifecycleHelper.get(this).release();
        QicheChaorenApplication.appService.cancelAll("SuperCardShopActivity");
        if (refreshLayout instanceof PtrClassicFrameLayoutWithQCCRHeader) {
            ((PtrClassicFrameLayoutWithQCCRHeader) refreshLayout).refreshHeader();
        }
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            cardId = intent.getLongExtra("cardId",0);
            itemDefine = intent.getStringExtra("itemDefine");
            cardExchangedId = intent.getLongExtra("cardExchangedId",0);
            itemId = intent.getLongExtra("itemId",0);
        }
    }

    private void initView() {
        setTitle(getString(R.string.suit_shop));
        LinearLayoutManager manager = new LinearLayoutManager(this);
        shopAdapter = new SuperCardShopAdapter(this, cardId,cardExchangedId,itemId);
        shopAdapter.setCallback(this);
        mPullRefreshView.setPtrHandler(this);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, R.drawable.recycleview_decoration_big, 1));
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(shopAdapter);
        View footerView = shopAdapter.addFooter(R.layout.recycler_footer_card);
        footerView.setOnClickListener(
                new ExchangeClickListener(this));
        // The city label starts as the stored current area's name; setAreaList sets it again once
        // the areas arrive.
        tvCityText.setText(AppPrefs.getCurrentArea().getAreaName());
        areaPicker = new AreaPicker(this);
        initListener();
    }

    private void initListener() {
        tvCityText.setOnClickListener(new CityClickListener(this));
        tvDistanceText.setOnClickListener(new DistanceClickListener(this));
    }


    private void initData() {
        LoadingHelper.getInstance().show(this);
        // cityId starts as the whole city's id; an area pick can later replace it with an area's
        // aid, and submitOrder sends whatever value it holds.
        currentCity = AppPrefs.getCurrentCity();
        cityId = String.valueOf(currentCity.getId());
        presenter.queryAreas(currentCity.getId(), this);
    }

    @Override
    public void onAreaListLoaded(List<AreaBean> areaList) {
        setAreaList(areaList);
        // The first shop load waits for the area list, so it starts here rather than in onCreate.
        LifecycleHelper.get(context).execute(new LoadShopsTask(this));
    }

    private void initDistanceText() {
        List<AreaBean> areaList = getAreaList();
        if (areaList != null && areaList.size() > 0) {
            tvDistanceText.setText(areaList.get(0).getAreaName());
        }
    }

    private void setAreaList(List<AreaBean> areaList) {
        if (areaList != null) {
            tvCityText.setText(AppPrefs.getCurrentArea().getAreaName());
            // Inserts an extra entry with id -1 at index 0 of the caller's list. This shifts every
            // real area up by one, and it is why onAreaSelected treats index 0 as "whole city".
            areaList.add(0, new AreaBean(-1, AppPrefs.getCurrentArea().getAreaName()));
            // The picker receives the label's current text, which is the current area name.
            areaPicker.setData(areaList, tvCityText.getText().toString());
            areaPicker.setOnAreaSelectedListener(this);
        }
    }

    /**
     * In city mode, index 0 searches the whole current city (searchType 2) and any other index
     * searches that area's aid (searchType 3). Both reset to page 1. In distance mode areaId
     * changes and the page also resets to 1.
     */
    @Override
    public void onAreaSelected(int areaIndex, String areaName) {
        areaPicker.dismiss();
        LoadingHelper.getInstance().show(this);
        if (queryType == 1) {
            tvCityText.setText(areaName);
            pageNum = 1;
            if (areaIndex == 0) {
                searchType = 2;
                cityId = AppPrefs.getCurrentCity().getId() + "";
            } else {
                searchType = 3;
                // Indexes include the inserted entry: picking index 2 selects the second real
                // area, and its aid becomes cityId.
                cityId = String.valueOf(areaPicker.getAreas().get(areaIndex).getAid());
            }
        } else {
            tvDistanceText.setText(areaName);
            pageNum = 1;
            // Distance mode filters by areaId and leaves cityId and searchType unchanged.
            areaId = areaPicker.getAreas().get(areaIndex).getAid();
        }
        LifecycleHelper.get(context).execute(new LoadShopsTask(this));
    }

    @Override
    public void onShopListLoaded(SuperCardShopBean json) {
        // Any exception while updating the list is only logged, and the views stay as they were; a
        // null bean or null resultList also leaves them untouched.
        try {
            if (json!=null && json.resultList != null) {
                // Only an empty first page shows tvEmpty. An empty later page, for example pageNum
                // 3 with zero results, still takes the else branch and passes an empty list with
                // flag false.
                if (json.resultList.size() == 0 && pageNum == 1) {
                    tvEmpty.setVisibility(View.VISIBLE);
                    mPullRefreshView.setVisibility(View.GONE);
                } else {
                    tvEmpty.setVisibility(View.GONE);
                    mPullRefreshView.setVisibility(View.VISIBLE);
                    if (pageNum == 1) {
                        // The flag is true only for page 1, which separates a fresh first page
                        // from later pages.
                        shopAdapter.setShops(true,json.resultList);
                    } else {
                        shopAdapter.setShops(false,json.resultList);
                    }
                }
            }
        } catch (Exception ex) {
            LogUtils.log("SuperCardShopActivity", "queryApplyShopSuccess fail");
        }
    }

    @Override
    public void onRequestStart() {

    }

    @Override
    public void onRequestFinished() {
        // Both the refresh and the load-more states are ended whichever one started the request;
        // the null check covers a callback that arrives after unbind.
        LoadingHelper.getInstance().dismiss();
        if (mPullRefreshView != null) {
            mPullRefreshView.refreshComplete();
            mPullRefreshView.loadComplete();
        }
    }

    @Override
    public void onOrderSubmitted(OrderSureBean orderInfo) {
        LoadingHelper.getInstance().dismiss();
        // With a null result the dialog is closed and the page stays open without a message.
        if(orderInfo !=null){
            OrderNavigator.openOrder(this, orderInfo.getOrderId(), orderInfo.getOrderNo(), true,true);
            // The shop list closes once the order screen is opened.
            finish();
        }
    }

    @Override
    public void onSubmitFailed() {
        LoadingHelper.getInstance().dismiss();
        ToastUtils.showToast(this, "提交失败");
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // A pull-down always restarts at page 1, and onShopListLoaded then treats the result as a
        // first page.
        pageNum = 1;
        LifecycleHelper.get(context).execute(new LoadShopsTask(this));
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
    public void onLoadBegin(PtrFrameLayout frame) {
        // Load-more advances one page, for example from 2 to 3, before loading.
        pageNum++;
        LifecycleHelper.get(context).execute(new LoadShopsTask(this));
    }

    @Override
    public void onCardChanged() {
    }

    @Override
    public void submitOrder(OrderSubmitNewRequest request) {
        // cityId holds either the city id or the selected area's aid, depending on the last pick
        // in city mode.
        request.setCityId(cityId);
        request.setLon(String.valueOf(location.getLongitude()));
        request.setLat(String.valueOf(location.getLatitude()));
        LoadingHelper.getInstance().show(this);
        presenter.createOrder(request,this);
    }
}
