/*
 * Shows a paged, pull-to-refresh list of goods, optionally narrowed by a brand name and a category
 * id taken from the launching Intent. onCreate reads those extras, builds the views (adding a sort
 * tab and a brand tab only when hasFilter holds), wires the listeners and starts a header refresh.
 * Pulling down resets pageNum to 1 before loadGoods. Pulling up advances pageNum unless the last
 * response held fewer than PAGE_SIZE items. Every request carries one tag, so onDestroy can cancel
 * whatever is still pending, and onResume redraws the cart badge from the stored count.
 */
package com.lordera.qichechaoren.goods.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.activity.BaseActivity;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.bean.GoodInfoBean;
import com.lordera.qichechaoren.common.ApiUrls;
import com.lordera.qichechaoren.common.AppConstants;
import com.lordera.qichechaoren.goods.ui.adapter.GoodsAdapter;
import com.lordera.qichechaoren.request.GsonRequest;
import com.lordera.qichechaoren.response.CarEngineOilListResponse;
import com.lordera.qichechaoren.util.CarStorage;
import com.lordera.qichechaoren.util.StringUtil;
import com.lordera.qichechaoren.util.ToastUtil;
import com.lordera.qichechaoren.view.BrandOptionView;
import com.lordera.qichechaoren.view.ExpandTabView;
import com.lordera.qichechaoren.view.SortOptionView;
import com.lordera.qichechaoren.widget.AbPullToRefreshView;
import com.lordera.qichechaoren.widget.OnFooterLoadListener;
import com.lordera.qichechaoren.widget.OnHeaderRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * 商品列表Activity,废弃
 *
 */

@Deprecated
public class GoodsListActivity extends BaseActivity implements OnHeaderRefreshListener,
        OnFooterLoadListener{

	LinearLayout listContainer;


    /**
     * Popup views handed to the expand tab in tab order, sort at index 0 and brand at index 1;
     * indexOfPopup maps a view back to its tab by this position.
     */
    private ArrayList<View> popupViews = new ArrayList<View>();

    // 商品列表结果
    CarEngineOilListResponse engineOilResponse;

    // 商品列表
    List<GoodInfoBean> goodsList;
    GoodsAdapter goodsAdapter;

    ListView listView;
    AbPullToRefreshView refreshView;

    // 排序选择，品牌选择
    SortOptionView sortView;
    BrandOptionView categoryView;

    // 分页参数
    int pageNum = 1;
    /**
     * Set to true just before a footer pull requests the next page.
     */
    boolean loadingMore; // 用户点击了加载更多按钮后继续加载更多
    /**
     * Sent by loadGoods as request parameters. brandName is replaced in readIntent by the Intent
     * extra and is null if that extra is absent; the sort strings start empty.
     */
    String brandName = "";
    String salesSortOrder = "";
    String priceSortOrder = "";
    String sortOrder = "";

    // Intent参数
    private int categoryId;
    private ExpandTabView expandTabView;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // inflate content view
        View contentView = getLayoutInflater().inflate(R.layout.activity_goods_list, contentFrame);

        // readIntent must come first, because initViews uses brandName and categoryId for the
        // title and the tabs; setListeners comes last, because the tab views it wires exist only
        // after initViews.
        readIntent();
        initViews(contentView);
        setListeners();

    }

    @Override
    protected void onDestroy() {
        // Must match the tag set in loadGoods, or pending list requests are not cancelled.
        QicheChaorenApplication.requestQueue.cancelAll("CarEngineOilListActivity");
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // When the user is not logged in, the badge keeps the hidden state from initViews. Counts
        // are capped: 120 shows "99+", 5 shows "5", and 0 passes null, which hides the badge.
        if (QicheChaorenApplication.getInstance().isLogin()) {
            int totalCount = CarStorage.getInt("cart_count");
            if (totalCount > 0) {
                setCartBadge(totalCount > 99 ? "99+" : ""+totalCount);
            } else {
                setCartBadge(null);
            }
        }

    }

    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        try {
            // A page shorter than PAGE_SIZE is taken as the last one, so only the footer spinner
            // is stopped; a full page may have a successor, so the next page is requested.
            if (engineOilResponse.getInfo().size() < AppConstants.PAGE_SIZE){
                ToastUtil.show(GoodsListActivity.this, "已经到底了");
                refreshView.finishFooterLoad();
            }else{
                pageNum ++;
                loadingMore = true;
                loadGoods();

            }

        }catch (NullPointerException e){
            // With no stored response yet, the null engineOilResponse throws, and that is handled
            // the same way as reaching the end.
            ToastUtil.show(GoodsListActivity.this, "已经到底了");
            refreshView.finishFooterLoad();
        }


    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        // A refresh always restarts at the first page and keeps the current brand and sort values.
        pageNum = 1;
        loadGoods();
    }

    private void readIntent() {
        // intent options
        brandName = getIntent().getStringExtra("goodsBrandName");
        // 0 means no category; hasFilter and loadGoods both treat it as absent.
        categoryId = getIntent().getIntExtra("goodsCategoryId", 0);
        goodsList = new ArrayList<GoodInfoBean>();

    }

    boolean hasFilter() {
        // Example: categoryId 5 with brand "X" gives tabs, categoryId 0 with brand "X" gives none,
        // and categoryId 0 with no brand gives tabs.
        return categoryId != 0 || TextUtils.isEmpty(brandName);
    }

    /**
     * 有商品大类或没有品牌名时显示Tab，让用户选择排序方式/品牌。
     */
    private void initViews(View contentView) {
        if (!TextUtils.isEmpty(brandName)) {
            setTitle(brandName);
        } else {
            setTitle(R.string.list_goods);
        }

        // cart button
        cartButton.setVisibility(View.VISIBLE);
        // The cart button shows at once, but its icon and badge stay hidden until onResume finds a
        // positive count.
        cartIcon.setVisibility(View.GONE);
        cartBadge.setVisibility(View.GONE);
        cartButton.setOnClickListener(new CartClickListener(this));

        expandTabView = (ExpandTabView) contentView.findViewById(R.id.expandTab);
        refreshView = (AbPullToRefreshView) contentView.findViewById(R.id.pullToRefreshView);
        listView = (ListView) contentView.findViewById(R.id.goodsListView);
        listContainer = (LinearLayout) contentView.findViewById(R.id.listContainer);

        if (hasFilter()) {
            // expand tab view
            expandTabView.setVisibility(View.VISIBLE);
            initExpandTabs();
        } else {
            expandTabView.setVisibility(View.GONE);
        }

        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterLoadListener(this);
        refreshView.getHeaderView().setHeaderProgressBarDrawable(this.getResources().getDrawable(R.drawable.progress_circular));
        refreshView.getFooterView().setFooterProgressBarDrawable(this.getResources().getDrawable(R.drawable.progress_circular));
    }

    private void setListeners() {
        listView.setOnItemClickListener(new ItemClickListener(this));
        // 没有Tab时排序/品牌选择View不存在
        if (sortView != null) {
            // categoryView is created together with sortView in initExpandTabs, so the single null
            // check covers both.
            sortView.setOnSelectListener(new SortSelectListener(this));
            categoryView.setOnSelectListener(new BrandSelectListener(this));
        }

        // Runs at the end of onCreate; onHeaderRefresh is this activity's handler for header
        // refreshes and loads page 1.
        refreshView.startHeaderRefresh();
    }

    final void requireLogin() {
        QicheChaorenApplication.getInstance().checkLogin(GoodsListActivity.this, new LoginCallback(this));
    }

    private void initExpandTabs() {
        // data
        List<String> sortOptions = new ArrayList<String>();
        sortOptions.add("默认排序");
        sortOptions.add("销量从高到低");
        sortOptions.add("价格从高到低");
        sortOptions.add("价格从低到高");

        sortView = new SortOptionView(GoodsListActivity.this,
                sortOptions);
        categoryView = new BrandOptionView(GoodsListActivity.this, categoryId);

        // popupViews
        popupViews.add(sortView);
        popupViews.add(categoryView);

        // expand tab names
        ArrayList<String> mTextArray = new ArrayList<String>();
        // Initial titles, in the same order as popupViews.
        mTextArray.add("默认排序");
        mTextArray.add("所有品牌");

        // set data to expand tab view
        expandTabView.setTabs(mTextArray, popupViews);
    }

    /**
     * If selectedOption is not among popupViews, only the popup is closed. Otherwise that tab's
     * title becomes the given text, and it is written only when it differs.
     */
    private void updateTabTitle(View selectedOption, String defaultTabName) {
        // 隐藏弹出的Tab View，然后更新Tab标题
        expandTabView.closePopup();

        int index = indexOfPopup(selectedOption);
        if (index >= 0) {
            String text = expandTabView.getTabTitle(index);

            if (!text.equals(defaultTabName)) {
                expandTabView.setTabTitle(defaultTabName, index);
            }
        }

    }

    private int indexOfPopup(View selectedOption) {
        int index = -1;
        for (int i = 0; i < popupViews.size(); i++) {
            // Compared by identity, since each popup is its own view instance.
            if (popupViews.get(i) == selectedOption) {
                index = i;
                break;
            }
        }

        return index;
    }

    private void loadGoods() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "" + AppConstants.PAGE_SIZE);
        params.put("brandName", brandName);
        params.put("sortBySalNum", salesSortOrder);
        params.put("sortByPrice", priceSortOrder);
        params.put("descOrAsc", sortOrder);

        // The category goes out only when non-zero; pageNum and PAGE_SIZE are sent as decimal
        // strings.
        if (categoryId != 0) {
            params.put("categoryId", "" + categoryId);
        }
        GsonRequest<CarEngineOilListResponse> req = new GsonRequest<CarEngineOilListResponse>(1,
                ApiUrls.ENGINE_OIL_LIST, params, new EngineOilTypeToken(GoodsListActivity.this).getType(),
                new EngineOilSuccessListener(GoodsListActivity.this), new EngineOilErrorListener(GoodsListActivity.this));
        req.setTag("CarEngineOilListActivity");
        QicheChaorenApplication.requestQueue.add(req);
    }



    /**
     * 数量为空时隐藏购物车角标，否则显示数量。
     * 
     * @param count
     */
    private void setCartBadge(String count) {
        if (StringUtil.isEmpty(count)) {
            cartIcon.setVisibility(View.GONE);
            cartBadge.setVisibility(View.GONE);
        } else {
            cartIcon.setVisibility(View.VISIBLE);
            cartBadge.setVisibility(View.VISIBLE);
            cartBadge.setText(count);
        }
    }


}
