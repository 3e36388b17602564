/*
 * Shows a paged goods list with pull-down refresh and pull-up loading. When the intent carries no
 * brand, it also offers sort and brand filters in an ExpandTabView. Every load goes through
 * requestGoodsList, which reads page, brandId, the sort fields, cityId, categoryId and couponId at
 * call time. A filter change therefore just updates fields and triggers autoRefresh, which resets
 * page to 1 through onRefreshBegin. Page 1 results replace the list, and later pages are appended.
 * Requests carry the activity's tag so onDestroy can cancel them.
 */
package com.lordera.qichechaoren.goodsmodule.list.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.evvatro.ptr.PtrFrameLayout;
import com.evvatro.ptr.handler.PtrHandler;
import com.evvatro.ptr.handler.PtrHelper;
import com.lordera.qichechaoren.framework.base.BaseActivity;
import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.GoodsListItem;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.service.network.NetworkModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.module.user.UserModule;
import com.lordera.qichechaoren.framework.tags.AppConstants;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.framework.util.LogUtils;
import com.lordera.qichechaoren.framework.util.RegionUtil;
import com.lordera.qichechaoren.framework.widget.DividerItemDecoration;
import com.lordera.qichechaoren.framework.widget.topview.ConditionSelectView;
import com.lordera.qichechaoren.framework.widget.topview.ExpandTabView;
import com.lordera.qichechaoren.goodsmodule.R;
import com.lordera.qichechaoren.goodsmodule.request.TireRequestImpl;

import java.util.ArrayList;
import java.util.List;

public class GoodsListActivity extends BaseActivity implements PtrHandler, RecyclerArrayAdapter.OnItemClickListener {

    ExpandTabView expandTabView;
    RecyclerView recyclerView;
    PtrFrameLayout ptrLayout;

    private BrandFilterView brandPopup;

    private ConditionSelectView sortPopup;

    private int cityId;
    /**
     * Pages start at 1. loadNextPage increments page before requesting, and a failed load
     * decrements it again.
     */
    private int page = 1;
    private String brandId = "";
    /**
     * These defaults sort by sales in descending order, matching the initial "默认排序" tab title.
     */
    private String salesSort = "true";
    private String priceSort = "false";
    private String sortOrder = "desc";

    private GoodsListAdapter listAdapter;

    private String categoryId = "";
    private String couponId = "";

    /**
     * Set only when a non-empty page arrives. checkCanDoUpLoad uses it to allow pull-up loading.
     */
    private boolean hasMore = false;

    /**
     * The order here must match the titles given to expandTabView, because indexOfTab's position
     * is used as the title index.
     */
    private ArrayList<View> tabViews = new ArrayList<>();

    /**
     * An empty, null or non-numeric brandId makes parseInt throw, which leaves the list empty so
     * no brand filter is sent. For example, "12" gives [12].
     */
    private void requestGoodsList() {
        List<Integer> brandList = new ArrayList<>();
        try {
            brandList.add(Integer.parseInt(brandId));
        }catch (NumberFormatException e) {
            e.printStackTrace();
        }

        new TireRequestImpl("GoodsListActivity").requestGoodsList(couponId , cityId, categoryId, salesSort, priceSort, sortOrder, brandList, page, AppConstants.PAGE_SIZE, new TwlCallback<List<GoodsListItem>>() {
            @Override
            public void onSuccess(TwlResponse<List<GoodsListItem>> response) {
                // The refresh or load indicator is completed before anything else, so it stops
                // even when the response is null or reports an error.
                if (page == 1) {
                    ptrLayout.refreshComplete();
                } else {
                    ptrLayout.loadComplete();
                }
                if (response != null) {
                    // When the handler reports an API error, the list is left untouched.
                    if (ApiErrorHandler.handleApiError(mContext, response.getCode(), response.getMsg())) {
                        return;
                    }
                    if (response.getInfo() != null && response.getInfo().size() > 0) {
                        if (page == 1) {
                            listAdapter.clear();
                        }
                        // Only a full page keeps pull-up loading enabled. A page shorter than
                        // AppConstants.PAGE_SIZE sets hasMore to false.
                        hasMore = response.getInfo().size() >= AppConstants.PAGE_SIZE;
                        listAdapter.addAll(response.getInfo());
                    }  else {
                        // An empty first page replaces the list with one default-constructed item.
                        // An empty later page changes neither the list nor hasMore.
                        if (page == 1) {
                            GoodsListItem goodsListItem = new GoodsListItem();
                            listAdapter.clear();
                            listAdapter.add(goodsListItem);
                        }
                    }
                }
            }

            @Override
            public void onFailed(String info) {
                LogUtils.errorMessage("GoodsListActivity", "httpGetGoodsList failed:" + info);
                if (page == 1) {
                    ptrLayout.refreshComplete();
                } else {
                    ptrLayout.loadComplete();
                    // This undoes loadNextPage's increment, so the next pull-up asks for the same
                    // page again.
                    page--;
                }
            }
        });
    }

    /**
     * The listener below matches these exact label strings, so a label change must be made in both
     * places. Without a match, the listener falls back to the default sort.
     */
    private void initFilterViews() {
        List<String> sortList = new ArrayList<>();
        sortList.add("默认排序");
        sortList.add("销量从高到低");
        sortList.add("价格从高到低");
        sortList.add("价格从低到高");
        sortPopup = new ConditionSelectView(GoodsListActivity.this, sortList);
        brandPopup = new BrandFilterView(GoodsListActivity.this, categoryId, couponId);

        tabViews.add(sortPopup);
        tabViews.add(brandPopup);

        ArrayList<String> titleList = new ArrayList<>();
        titleList.add("默认排序");
        titleList.add("所有品牌");
        expandTabView.setItems(titleList, tabViews);

        sortPopup.setOnSelectListener(new ConditionSelectView.OnSelectListener() {
            @Override
            public void getValue(String position, String showText) {
                selectFilterOption(sortPopup, showText);
                if ("销量从高到低".equals(showText)) {
                    salesSort = "true";
                    priceSort = "false";
                    sortOrder = "desc";
                } else if ("价格从高到低".equals(showText)) {
                    salesSort = "false";
                    priceSort = "true";
                    sortOrder = "desc";
                } else if ("价格从低到高".equals(showText)) {
                    salesSort = "false";
                    priceSort = "true";
                    sortOrder = "asc";
                } else {
                    salesSort = "true";
                    priceSort = "false";
                    sortOrder = "desc";
                }
                // Posting defers the refresh until after the current UI work. autoRefresh leads to
                // onRefreshBegin and loadFirstPage, which use the fields just set.
                ptrLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        ptrLayout.autoRefresh();
                    }
                });
            }
        });

        brandPopup.setOnSelectListener(new BrandFilterView.OnBrandSelectListener() {
            @Override
            public void onBrandSelected(String brandId, String brandName) {
                selectFilterOption(brandPopup, brandName);
                // The parameter shadows the field, hence the qualified GoodsListActivity.this.
                // Picking "所有品牌" clears the filter, whatever id comes with it.
                if ("所有品牌".equals(brandName)) {
                    GoodsListActivity.this.brandId = "";
                } else {
                    GoodsListActivity.this.brandId = brandId;
                }
                ptrLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        ptrLayout.autoRefresh();
                    }
                });
            }
        });
    }

    private void loadNextPage() {
        page++;
        requestGoodsList();
    }

    private void getIntentData() {
        // A missing extra leaves brandId, couponId or categoryId null, replacing their ""
        // defaults. hasNoBrand treats null the same as empty.
        brandId = getIntent().getStringExtra("goodsBrandName");
        String title = getIntent().getStringExtra("title");
        couponId = getIntent().getStringExtra("couponId");
        categoryId = getIntent().getStringExtra("goodsCategoryId");
        if(!TextUtils.isEmpty(title)){
            setTitle(title);
        } else {
            setTitle(R.string.goods_list);
        }
    }

    private void initData() {
        ptrLayout.post(new Runnable() {
            @Override
            public void run() {
                // The city is read just before the first refresh, inside the same posted task, and
                // is narrowed to int.
                cityId = (int) RegionUtil.getCityId();
                ptrLayout.autoRefresh();
            }
        });
    }

    private void initView() {
        // The filter popups are built only when no brand was passed in. Otherwise sortPopup and
        // brandPopup stay null and tabViews stays empty.
        if (hasNoBrand()) {
            expandTabView.setVisibility(View.VISIBLE);
            initFilterViews();
        } else {
            expandTabView.setVisibility(View.GONE);
        }
        listAdapter = new GoodsListAdapter(this);
        recyclerView.setAdapter(listAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.addItemDecoration(new DividerItemDecoration(GoodsListActivity.this,
                LinearLayout.VERTICAL));
        recyclerView.setLayoutManager(manager);
        listAdapter.setOnItemClickListener(this);
        ptrLayout.setPtrHandler(this);
    }

    private void loadFirstPage() {
        page = 1;
        requestGoodsList();
    }

    boolean hasMoreData(){
        return hasMore;
    }

    boolean hasNoBrand() {
        return TextUtils.isEmpty(brandId);
    }

    @Override
    public boolean checkCanDoDownRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrHelper.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public boolean checkCanDoUpLoad(PtrFrameLayout frame, View content, View header) {
        // Pull-up loading needs both the content to be scrolled to its end and hasMore to be true.
        return PtrHelper.checkContentCanBePulledUp(frame, content, header) && hasMoreData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.goods_activity_goodslist, container);
        expandTabView = (ExpandTabView)findViewById(R.id.ex_sortAndFilter);
        recyclerView = (RecyclerView)findViewById(R.id.layout_goodsList);
        ptrLayout = (PtrFrameLayout)findViewById(R.id.ptr);
        // Intent data must be read before initView, because hasNoBrand decides whether the filters
        // are built.
        getIntentData();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        ((NetworkModule) ModuleRegistry.getInstance().get("INetworkModule")).cancelRequest("GoodsListActivity");
        super.onDestroy();
    }

    @Override
    public void onItemClick(int position) {
        // The bounds check guards against click positions outside the adapter's current items. Tab
        // index 3 is passed through to RouteHelper.
        if (position >= 0 && position < listAdapter.getCount())
            RouteHelper.openGoodsPageWithTab(mContext, listAdapter.getItem(position).getId(), 3);
    }

    @Override
    public void onLoadBegin(PtrFrameLayout frame) {
        loadNextPage();
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        loadFirstPage();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!((UserModule) ModuleRegistry.getInstance().get("IUserModule")).isLogin()) {
        }
    }

    private void selectFilterOption(View popup, String showText) {
        //设置筛选状态,关闭筛选
        expandTabView.dismissPopup();
        int index = indexOfTab(popup);
        if (index >= 0 && !expandTabView.getTitle(index).equals(showText)) {
            expandTabView.setTitle(showText, index);
        }
    }

    /**
     * Tabs are matched by reference identity, and -1 is returned when the view is not among
     * tabViews.
     */
    private int indexOfTab(View view) {
        for (int i = 0; i < tabViews.size(); i++) {
            if (tabViews.get(i) == view)
                return i;
        }
        return -1;
    }
}
