/*
 * Shows goods for a category in a two-column grid, optionally limited to one brand, and pages
 * through them with pull-down refresh and pull-up load-more. onCreate reads the intent extras,
 * builds the views and posts an automatic refresh. Refresh resets pageNo to 1 and load-more
 * increments it, and both call requestGoodsList, which sends the category, filter strings, sort
 * order, brand id and page. The sort and brand tabs appear only when no brand was passed in. On
 * resume, a logged-in user's cached cart count sets the badge.
 */
package com.lordera.qichechaoren.goods.view.goods;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.evvatro.ptr.PtrFrameLayout;
import com.evvatro.ptr.handler.PtrHandler;
import com.evvatro.ptr.handler.PtrHelper;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.activity.BaseActivity;
import com.lordera.qichechaoren.api.AppConstants;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.goods.api.GoodsListApi;
import com.lordera.qichechaoren.goods.data.GoodsListItem;
import com.lordera.qichechaoren.utils.CacheUtils;
import com.lordera.qichechaoren.utils.OrderNavigator;
import com.lordera.qichechaoren.utils.StringUtils;
import com.lordera.qichechaoren.view.BrandFilterView;
import com.lordera.qichechaoren.view.ExpandTabView;
import com.lordera.qichechaoren.view.SortMenuView;
import com.lordera.qichechaoren.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class GoodsListActivity extends BaseActivity implements RecyclerArrayAdapter.OnItemClickListener, PtrHandler {

    @Bind(R.id.ex_sort_filter)
    ExpandTabView mExSortAndFilter;

    @Bind(R.id.ptr_frame)
    PtrFrameLayout mPTR;

    @Bind(R.id.goodsListRecyclerView)
    RecyclerView mLayoutGoodsList;

    GoodsListAdapter adapter;

    BrandFilterView brandFilterView;
    SortMenuView sortFilterView;
    /**
     * Holds the dropdown views in tab order (sort, then brand), and this order must match
     * tabTitles, since indexOfTabView's result is used as a tab index.
     */
    private ArrayList<View> tabViews = new ArrayList<>();

    /** 当前页码，加载更多时递增 */
    int pageNo = 1;

    /** 请求参数中的品牌 */
    String brandName = "";

    /**
     * Sent as a string with every page request, together with excludeSoldOut.
     */
    String onlyAvailable = "true";

    String excludeSoldOut = "false";

    /** 排序条件 */
    String sortOrder = "desc";

    private String categoryId = "";

    /**
     * While true, checkCanDoLoadMore refuses a pull-up, so a second page request cannot start on
     * top of a running one.
     */
    boolean loading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates into BaseActivity's contentView, and binding must follow so the ids exist when
        // ButterKnife looks them up.
        getLayoutInflater().inflate(R.layout.activity_goods_list, contentView);
        ButterKnife.bind(this, contentView);
        // Must come before initViews, because isBrandEmpty and BrandFilterView read brandName and
        // categoryId.
        readIntentArgs();
        initViews();
        // Runs last because it needs mPTR bound and its handler already set.
        autoRefresh();
    }

    @Override
    protected void onDestroy() {
        // Uses the same page tag that requestGoodsList passes to GoodsListApi.
        QicheChaorenApplication.appService.unregisterPage("GoodsListActivity");
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (QicheChaorenApplication.getInstance().isLoggedIn()) {
            int cartNum = CacheUtils.getInt("cart_count");
            // For example, 150 becomes "99+", 5 becomes "5", and 0 or less hides the badge. When
            // logged out, nothing changes.
            if (cartNum > 0) showCartBadge(cartNum > 99 ? "99+" : cartNum + "");
            else showCartBadge((String) null);
        }
    }

    private void reloadFirstPage() {
        pageNo = 1;
        requestGoodsList();
    }

    private void loadNextPage() {
        ++pageNo;
        requestGoodsList();
    }

    boolean isBrandEmpty() {
        return TextUtils.isEmpty(brandName);
    }

    private void readIntentArgs() {
        // getStringExtra returns null when the extra is missing, which replaces the "" default.
        // The code below treats null as empty.
        brandName = getIntent().getStringExtra("goodsBrandName");
        String title = getIntent().getStringExtra("title");
        categoryId = getIntent().getStringExtra("goodsCategoryId");
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        } else {
            setTitle(R.string.brand_goods);
        }
    }

    private void initViews() {
        // These are BaseActivity views; the cart stays hidden until onResume finds a positive
        // count.
        sortButton.setVisibility(View.VISIBLE);
        cartIcon.setVisibility(View.GONE);
        cartBadge.setVisibility(View.GONE);
        sortButton.setOnClickListener(new SortTabClickListener(this));

        // Tabs exist only without a brand; with a brand, the list stays fixed to it and the filter
        // menu is never built.
        if (isBrandEmpty()) {
            mExSortAndFilter.setVisibility(View.VISIBLE);
            initFilterMenu();
        } else {
            mExSortAndFilter.setVisibility(View.GONE);
        }

        //初始化RecyclerView
        adapter = new GoodsListAdapter(this);
        mLayoutGoodsList.setAdapter(adapter);
        // Two columns; GridSpanSizeLookup decides how many columns each row item spans.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);

        mLayoutGoodsList.addItemDecoration(new DividerItemDecoration(this,
                R.drawable.divider_vertical_gap_goods_grid_item, 1));

        mLayoutGoodsList.addItemDecoration(new DividerItemDecoration(this,
                R.drawable.divider_horizontal_gap_goods_grid_item, 0));
        layoutManager.setSpanSizeLookup(new GridSpanSizeLookup(this, layoutManager));
        mLayoutGoodsList.setLayoutManager(layoutManager);

        //绑定listener
        adapter.setOnItemClickListener(this);
        mPTR.setPtrHandler(this);
    }

    private void autoRefresh() {
        // Posting puts the refresh on the view's message queue, so it runs after onCreate has
        // returned.
        mPTR.post(new AutoRefreshTask(this));
    }

    final void observeCartCount() {
        QicheChaorenApplication.getInstance().requireLogin(this, new CartCountListener(this));
    }

    private void initFilterMenu() {
        List<String> sortFilterItems = new ArrayList<String>();
        sortFilterItems.add("默认排序");
        sortFilterItems.add("销量从高到低");
        sortFilterItems.add("价格从高到低");
        sortFilterItems.add("价格从低到高");
        sortFilterView = new SortMenuView(this, sortFilterItems);
        brandFilterView = new BrandFilterView(this, categoryId);
        tabViews.add(sortFilterView);
        tabViews.add(brandFilterView);

        ArrayList<String> tabTitles = new ArrayList<>();
        // Titles are matched to tabViews by position, so they must be added in the same order.
        tabTitles.add("默认排序");
        tabTitles.add("所有品牌");

        mExSortAndFilter.setItems(tabTitles, tabViews);


        sortFilterView.setOnSelectListener(new SortSelectListener(this));
        brandFilterView.setOnSelectListener(new BrandSelectListener(this));
    }

    final void updateFilterTab(View view, String selectedText) {
        // The open dropdown collapses first. Then the tab title changes only if the text differs,
        // e.g. picking "价格从低到高" from sortFilterView gives index 0 and renames tab 0.
        mExSortAndFilter.hideIfShowing();
        int index = indexOfTabView(view);
        if (index >= 0 && !mExSortAndFilter.getTabText(index).equals(selectedText)) {
            mExSortAndFilter.setTabText(selectedText, index);
        }
    }

    private int indexOfTabView(View view) {
        for (int i = 0; i < tabViews.size(); ++i) {
            if (tabViews.get(i) == view) return i;
        }
        // -1 means the view is not a tab view, and updateFilterTab then leaves every title
        // unchanged.
        return -1;
    }

    private void requestGoodsList() {
        // For example, brandName "12" sends [12]. Null, empty or non-numeric names throw
        // NumberFormatException, which is caught, so an empty list is sent.
        List<Integer> brandIdsList = new ArrayList<>();
        try {
            brandIdsList.add(Integer.parseInt(brandName));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        new GoodsListApi("GoodsListActivity").request(categoryId, onlyAvailable, excludeSoldOut, sortOrder, brandIdsList,
                pageNo, AppConstants.PAGE_SIZE, new GoodsListCallback(this));
    }

    private void showCartBadge(String badgeText) {
        if (StringUtils.isEmpty(badgeText)) {
            cartIcon.setVisibility(View.GONE);
            cartBadge.setVisibility(View.GONE);
        } else {
            cartIcon.setVisibility(View.VISIBLE);
            cartBadge.setVisibility(View.VISIBLE);
            cartBadge.setText(badgeText);
        }
    }

    boolean isLoading() {
        return loading;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrHelper.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View header) {
        // Pull-down only asks PtrHelper, but pull-up also requires that no request is loading.
        return PtrHelper.checkContentCanBePulledUp(frame, content, header) && !isLoading();
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        reloadFirstPage();
    }

    @Override
    public void onLoadMore(PtrFrameLayout frame) {
        loadNextPage();
    }

    @Override
    public void onItemClick(int position) {
        // The cast assumes that every adapter item at a clickable position is a GoodsListItem.
        GoodsListItem goodsListItem = (GoodsListItem) adapter.getItem(position);
        OrderNavigator.openDetail(context, goodsListItem.getId(),
                3);
    }
}
