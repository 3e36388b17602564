/*
 * Shows a paged goods list that the user can filter by sort order and brand. initListeners ends
 * with startHeaderRefresh. onRefresh resets pageNum to 1, and onLoadMore advances it. loadGoods
 * then posts every filter field, and EngineOilListListener replaces or extends goodsList. The
 * static nested listeners hold the activity and read and write its package-private fields
 * directly: pageNum, isLoadingMore, response, the filter strings, goodsList and adapter. On
 * failure, the list listeners undo the page step that onLoadMore made.
 */
package com.lordera.qichechaoren.activity;

import com.lordera.qichechaoren.utils.CacheUtils;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.adapter.GoodsListAdapter;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.bean.AdAndMiaoSaListBean;
import com.lordera.qichechaoren.framework.entity.GoodInfoBean;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.framework.tags.AppConstants;
import com.lordera.qichechaoren.request.GsonRequest;
import com.lordera.qichechaoren.response.CarEngineOilListResponse;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.goodsmodule.list.view.BrandFilterView;
import com.lordera.qichechaoren.framework.widget.topview.ExpandTabView;
import com.lordera.qichechaoren.view.SortFilterView;
import com.lordera.qichechaoren.widget.AbPullToRefreshView;
import com.lordera.qichechaoren.widget.OnHeaderRefreshListener;
import com.lordera.qichechaoren.widget.OnFooterLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarEngineOilListActivity extends BaseActivity implements OnFooterLoadMoreListener, OnHeaderRefreshListener
{
    /**
     * Set only by onLoadMore; while it is set, a failed load steps pageNum back so the next load
     * asks for the same page again.
     */
    boolean        isLoadingMore;
    AbPullToRefreshView     refreshView;
    ListView                listView;
    SortFilterView          sortView;
    BrandFilterView        brandView;
    private int             categoryId;
    private int             parentId;
    private ExpandTabView   expandTabView;
    /**
     * Missing extra becomes -1, which loadGoods sends as "-1".
     */
    private Long            tireModelId;
    List<GoodInfoBean>      goodsList;
    /**
     * The last successful page; onLoadMore compares its size with PAGE_SIZE to decide whether
     * another page exists.
     */
    CarEngineOilListResponse response;
    GoodsListAdapter    adapter;

    private ArrayList<View> tabViews = new ArrayList<View>();

    /**
     * One-based; a value of 1 tells EngineOilListListener to clear goodsList before adding rows.
     */
    int                     pageNum  = 1;                                                                    // 页码

    /**
     * This field and the three sort fields below use empty strings to mean no filter, and
     * loadGoods sends all four even when empty.
     */
    String                  brandName       = "";

    String                  salesSort       = "";

    String                  priceSort       = "";

    String                  sortOrder       = "";

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2130968618, contentContainer);
        initIntentExtras();
        initViews(view);
        initListeners();
    }

    protected void onDestroy()
    {
        QicheChaorenApplication.appService.cancelAll("CarEngineOilListActivity");
        super.onDestroy();
    };

    /**
     * The badge follows the cached "cart_count" only while logged in, e.g. 3 shows "3" and 0 or
     * less hides it; otherwise it keeps the hidden state set in initViews.
     */
    protected void onResume()
    {
        super.onResume();
        if (QicheChaorenApplication.getInstance().isLoggedIn())
        {
            int cart_count = CacheUtils.getInt(context, "cart_count");
            if (cart_count > 0)
            {
                showCartBadge(cart_count + "");
            } else
            {
                showCartBadge((String) null);
            }
        }

    }

    @Override
    public void onLoadMore(AbPullToRefreshView view)
    {
        // Another page is tried only after a full page: if nothing has loaded yet, or the last
        // page had fewer rows than PAGE_SIZE, the footer closes with an "end reached" toast.
        if(response !=null && response.getInfo().size() >= AppConstants.PAGE_SIZE)
        {
            pageNum++;
            isLoadingMore = true;
            loadGoods();
        } else
        {
            ToastUtils.showShortToast(this, "已经到底了");
            refreshView.onFooterLoadFinish();
        }
    }

    @Override
    public void onRefresh(AbPullToRefreshView view)
    {
        // isLoadingMore is not set here, so a failed refresh leaves pageNum at 1.
        pageNum = 1;
        loadGoods();
    }

    private void initIntentExtras()
    {
        tireModelId = getIntent().getLongExtra("tireModelId", -1);
        // When absent, -3 is passed to BrandFilterView as the parent id.
        parentId = getIntent().getIntExtra("parentId", -3);
        // Created before any request, so the list listener can always clear and add to it.
        goodsList = new ArrayList<GoodInfoBean>();
    }

    private void initViews(View rootView)
    {
        setTitle(R.string.motor_oil);
        // The cart icon is shown, but its badge stays hidden until onResume or
        // EngineOilCartCallback supplies a count.
        titleRightIcon.setVisibility(View.VISIBLE);
        // 购物车隐藏
        titleBadge.setVisibility(View.GONE);
        titleBadgeText.setVisibility(View.GONE);
        titleRightIcon.setOnClickListener(new EngineOilCartClickListener(this));

        expandTabView = (ExpandTabView) rootView.findViewById(R.id.expandtab_view);
        refreshView = (AbPullToRefreshView) rootView.findViewById(R.id.mPullRefreshView);
        listView = (ListView) rootView.findViewById(R.id.category_list);
        initSortTabs();
        refreshView.setOnHeaderRefreshListener((OnHeaderRefreshListener) this);
        refreshView.setOnFooterLoadMoreListener((OnFooterLoadMoreListener) this);
        refreshView.getHeaderView().setProgressBarDrawable(getResources().getDrawable(R.drawable.listview_item_selector));
        refreshView.getFooterView().setProgressBarDrawable(getResources().getDrawable(R.drawable.listview_item_selector));
    }

    private void initListeners()
    {
        // "from" has two roles: 5 means a brand list named by the "data" bean's title, with the
        // tab bar hidden; any other value is used as the category id.
        int from = getIntent().getIntExtra("from", 0);
        AdAndMiaoSaListBean bean = getIntent().getParcelableExtra("data");
        if (bean != null)
        {
            setTitle(bean.getTitle());
        } else
        {
            setTitle("商品列表");
        }

        if (from == 5)
        {
            expandTabView.setVisibility(View.GONE);
            if (bean != null)
                brandName = bean.getTitle();
        } else
        {
            categoryId = from;
        }
        listView.setOnItemClickListener(new EngineOilItemClickListener(this));

        sortView.setOnSelectListener(new EngineOilSortListener(this));

        brandView.setOnSelectListener(new EngineOilBrandListener(this));
        // Triggers the first load once all listeners are in place.
        refreshView.startHeaderRefresh();
    }

    /**
     * Asks the application for the cart count; EngineOilCartCallback then redraws the badge.
     */
    final void observeCart()
    {
        QicheChaorenApplication.getInstance().requestCartCount(this, new EngineOilCartCallback(this));
    }

    private void initSortTabs()
    {

        // Sort labels for the first tab; the selection's value and label reach
        // EngineOilSortListener.
        List<String> list = new ArrayList<String>();
        list.add("默认排序");
        list.add("销量从高到低");
        list.add("价格从高到低");
        list.add("价格从低到高");
        sortView = new SortFilterView(this, list);
        brandView = new BrandFilterView(this, "OIL", null);

        // The order of tabViews must match mTextArray, because indexOfTab's result is used as the
        // title index in selectTab.
        tabViews.add(sortView);
        tabViews.add(brandView);

        ArrayList<String> mTextArray = new ArrayList<String>();
        mTextArray.add("默认排序");
        mTextArray.add("所有品牌");
        expandTabView.setItems(mTextArray, tabViews);
    }

    /**
     * Closes the popup in every case; the title changes only for a known tab whose text differs,
     * and a view not in tabViews (-1) is ignored.
     */
    private void selectTab(View view, String text)
    {
        expandTabView.closePopup();
        int position = indexOfTab(view);
        if (position >= 0 && !expandTabView.getTitle(position).equals(text))
        {
            expandTabView.setTitle(text, position);
        }
    }

    private int indexOfTab(View tab)
    {
        for (int i = 0; i < tabViews.size(); i++)
        {
            // Matches by identity, so only the exact sortView or brandView instance is found.
            if (tabViews.get(i) == tab)
            {
                return i;
            }
        }
        return -1;
    }

    private void loadGoods()
    {
        Map<String, String> params = new HashMap<String, String>();
        params.put("tireModelId", tireModelId + "");
        params.put("pageNum", pageNum + "");
        params.put("pageSize", AppConstants.PAGE_SIZE + "");
        params.put("brandName", brandName);
        params.put("sortBySalNum", salesSort);
        params.put("sortByPrice", priceSort);
        params.put("descOrAsc", sortOrder);
        // A categoryId of 0 (from equal to 0 or 5) leaves the parameter out entirely.
        if(categoryId !=0)params.put("categoryId", categoryId+"");
        QicheChaorenApplication.appService.add(new GsonRequest<CarEngineOilListResponse>(1, ApiUrls.GOODS_LIST_OLD, params, new EngineOilListType(this).getType(), new EngineOilListListener(this), new EngineOilListErrorListener(this))
                .setTag("CarEngineOilListActivity"));
    }

    private void showCartBadge(String count)
    {
        // Both a null and an empty count hide the badge and its text together.
        if (PriceFormatter.isEmpty(count) )
        {
            titleBadge.setVisibility(View.GONE);
            titleBadgeText.setVisibility(View.GONE);
        } else
        {
            titleBadge.setVisibility(View.VISIBLE);
            titleBadgeText.setVisibility(View.VISIBLE);
            titleBadgeText.setText(count);
        }
    }

    /** The title's cart icon opens the cart. */
    static class EngineOilCartClickListener implements View.OnClickListener {
        private final CarEngineOilListActivity activity;

        EngineOilCartClickListener(CarEngineOilListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.startActivity(new android.content.Intent(activity, com.lordera.qichechaoren.goodsmodule.cart.view.CartActivity.class));
        }
    }

    /** A goods row opens its goods page. */
    static class EngineOilItemClickListener implements android.widget.AdapterView.OnItemClickListener {
        private final CarEngineOilListActivity activity;

        EngineOilItemClickListener(CarEngineOilListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
            GoodInfoBean goods = (GoodInfoBean) parent.getItemAtPosition(position);
            if (goods != null) {
                com.lordera.qichechaoren.framework.base.jump.JumpHelper.toGoodsDetail(activity, goods.getId());
            }
        }
    }

    /** Sorts: 1 default, 2 by sales, 3 price high to low, 4 price low to high. */
    static class EngineOilSortListener implements SortFilterView.OnSelectListener {
        private final CarEngineOilListActivity activity;

        EngineOilSortListener(CarEngineOilListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void getValue(String value, String showText) {
            // Value "2" sets sales sort; "3" sets price sort descending; "4" sets price sort
            // ascending; "1" or any other value clears all three. For example, "3" gives salesSort
            // "", priceSort "true" and sortOrder "desc".
            activity.salesSort = "2".equals(value) ? "true" : "";
            activity.priceSort = "3".equals(value) || "4".equals(value) ? "true" : "";
            activity.sortOrder = "3".equals(value) ? "desc" : "4".equals(value) ? "asc" : "";
            activity.selectTab(activity.sortView, showText);
            // Reloads from the header so the new order starts again at page one.
            activity.refreshView.startHeaderRefresh();
        }
    }

    /** Only the picked brand's goods are listed. */
    static class EngineOilBrandListener implements BrandFilterView.OnBrandSelectListener {
        private final CarEngineOilListActivity activity;

        EngineOilBrandListener(CarEngineOilListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onBrandSelected(String brandId, String brandName) {
            // brandId is not used; the filter is sent by brand name.
            activity.brandName = brandName;
            activity.selectTab(activity.brandView, brandName);
            activity.refreshView.startHeaderRefresh();
        }
    }

    /**
     * Subclassing TypeToken records the generic response type, which getType hands to GsonRequest;
     * the constructor argument is not stored.
     */
    static class EngineOilListType extends com.google.gson.reflect.TypeToken<CarEngineOilListResponse> {
        EngineOilListType(CarEngineOilListActivity activity) {
        }
    }

    /** A first page replaces the list, a later one is added below it. */
    static class EngineOilListListener implements com.android.volley.Response.Listener<CarEngineOilListResponse> {
        private final CarEngineOilListActivity activity;

        EngineOilListListener(CarEngineOilListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(CarEngineOilListResponse response) {
            // Stops both spinners first, since the same listener serves refreshes and page loads.
            activity.refreshView.onHeaderRefreshFinish();
            activity.refreshView.onFooterLoadFinish();
            // A failed status or a missing list keeps the current rows and undoes any page step,
            // e.g. pageNum 3 goes back to 2.
            if (!response.isSuccess() || response.getInfo() == null) {
                if (activity.isLoadingMore) {
                    activity.pageNum--;
                    activity.isLoadingMore = false;
                }
                ToastUtils.showShortToast(activity, response.getMsg());
                return;
            }
            activity.response = response;
            // Page 1 replaces the rows; any later page is added after the existing ones.
            if (activity.pageNum == 1) {
                activity.goodsList.clear();
            }
            activity.goodsList.addAll(response.getInfo());
            // The adapter is created on the first success around the shared goodsList, and later
            // pages only notify it.
            if (activity.adapter == null) {
                activity.adapter = new GoodsListAdapter(activity, activity.goodsList);
                activity.listView.setAdapter(activity.adapter);
            } else {
                activity.adapter.notifyDataSetChanged();
            }
            activity.isLoadingMore = false;
        }
    }

    static class EngineOilListErrorListener implements com.android.volley.Response.ErrorListener {
        private final CarEngineOilListActivity activity;

        EngineOilListErrorListener(CarEngineOilListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onErrorResponse(com.android.volley.VolleyError error) {
            activity.refreshView.onHeaderRefreshFinish();
            activity.refreshView.onFooterLoadFinish();
            // Same rollback as a failed status, so a retry asks for the same page.
            if (activity.isLoadingMore) {
                activity.pageNum--;
                activity.isLoadingMore = false;
            }
            ToastUtils.showShortToast(activity, "网络异常，请稍后重试");
        }
    }

    /** The cart's count shows on the title's badge. */
    static class EngineOilCartCallback implements com.lordera.qichechaoren.util.HttpClient.Callback {
        private final CarEngineOilListActivity activity;

        EngineOilCartCallback(CarEngineOilListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(com.google.gson.JsonElement answer) {
            // The badge uses the application's stored cart count, not the answer passed in; a
            // count of 0 or less hides it.
            int count = QicheChaorenApplication.getInstance().getCartCount();
            activity.showCartBadge(count > 0 ? String.valueOf(count) : null);
        }

        @Override
        public void onFailure(String message) {
        }
    }
}
