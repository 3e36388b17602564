/*
 * Lists goods of the item's category page by page so that one can replace a goods in a maintenance
 * plan, with an optional brand filter. onCreate reads the intent extras, builds the views and the
 * single brand tab, installs the listeners and loads page 1. Each load sends the current page,
 * brandId and goodsId. GoodsListCallback either clears pagedGoods or appends to it, depending on
 * loadingMore. A tapped row asks the server to change to that goods, and ChangeGoodCallback
 * finishes with result 3051, carrying the new goods and the positions it was opened with.
 */
package com.lordera.qichechaoren.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.HashMap;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.adapter.GoodsAdapter;
import com.lordera.qichechaoren.baoyang.model.bean.BaoyangGoodBean;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.framework.tags.AppConstants;
import com.lordera.qichechaoren.response.BaoyangChangeListResponse;
import com.lordera.qichechaoren.util.HttpClient;
import com.lordera.qichechaoren.utils.StringUtils;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.goodsmodule.list.view.BrandFilterView;
import com.lordera.qichechaoren.framework.widget.topview.ExpandTabView;
import com.lordera.qichechaoren.widget.AbPullToRefreshView;
import com.lordera.qichechaoren.widget.OnFooterLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示同类目的商品，可以替换宝养中的商品。
 */
public class BaoyangChangeGoodActivity extends BaseActivity implements OnFooterLoadMoreListener {

    private AbPullToRefreshView refreshView;
    private long categoryId;
    private LinearLayout filterLayout;

    private ExpandTabView expandTabView;
    private ArrayList<View> filterViews = new ArrayList<>();
    BrandFilterView brandFilterView;

    BaoyangGoodBean selectedGoods;
    private Long lastGoodsId = -1L;

    /**
     * Backing list of the adapter. It is cleared when a first page arrives and appended to when a
     * later one arrives, so the adapter only needs notifying.
     */
    List<BaoyangGoodBean> pagedGoods = new ArrayList<>();

    BaoyangGoodBean goodsBean;
    ListView listView;
    GoodsAdapter goodsAdapter;
    /**
     * 1-based page number sent to the server. onLoadMore raises it by one, and a brand selection
     * resets it to 1.
     */
    int page = 1;
    /**
     * Brand filter. When it is null or empty, loadGoods leaves the brandId parameter out and all
     * brands are listed.
     */
    String brandId;

    /**
     * Tells GoodsListCallback to append rather than replace. onLoadMore sets it; a brand selection
     * and every answer, success or failure, clear it.
     */
    boolean loadingMore;
    /**
     * Last successful page. onLoadMore reads its size to decide whether another page may exist; a
     * failed load leaves it unchanged.
     */
    private BaoyangChangeListResponse response;
    /**
     * At its default of 0, initViews hides the filter layout.
     */
    private int mode;
    /**
     * Returned unchanged in the 3051 result, so the caller can put the new goods back at the same
     * group and child.
     */
    int groupPosition, childPosition;
    private long baoyangId;
    List<BaoyangGoodBean> goodsList;
    List<BaoyangGoodBean> goodsOptions;

    /**
     * Set only when the server has accepted a change, just before the activity finishes.
     */
    boolean hasChanged;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = getLayoutInflater().inflate(R.layout.baoyang_change_goods_page, contentContainer);
        // Intent data must be read first: initFilterTabs uses categoryId, and loadGoods (started
        // from initListeners) dereferences goodsBean.
        initIntentData();
        initViews(rootView);
        initListeners();
    }

    /**
     * 加载下一页。
     */
    @Override
    public void onLoadMore(AbPullToRefreshView view) {
        // A full last page is taken as a sign that more may follow. For example, if PAGE_SIZE were
        // 10 and page 1 returned 10 goods, page becomes 2 and is appended; with 7 goods the toast
        // shows instead. Before any successful load, response is null and the toast shows.
        if (response != null && response.getInfo().size() >= AppConstants.PAGE_SIZE) {
            // 继续加载。
            page++;
            loadingMore = true;
            loadGoods();
        } else {
            ToastUtils.show(this, "已经到底了");
            // Releases the footer's loading state, which would otherwise stay spinning since no
            // request is sent.
            refreshView.onFooterLoadFinish();
        }
    }

    private void initIntentData() {
        // Missing extras fall back to 0, except goodsBean, which stays null.
        baoyangId = getIntent().getLongExtra("baoyangId", 0);
        groupPosition = getIntent().getIntExtra("groupPosition", 0);
        childPosition = getIntent().getIntExtra("childPosition", 0);
        categoryId = getIntent().getLongExtra("categoryId", 0);
        goodsBean = (BaoyangGoodBean) getIntent().getSerializableExtra("goodsBean");
    }

    private void initViews(View rootView) {

        setTitle(R.string.change_good);
        expandTabView = (ExpandTabView) rootView.findViewById(R.id.expandtab_view);
        filterLayout = (LinearLayout) rootView.findViewById(R.id.filterLayout);
        refreshView = (AbPullToRefreshView) rootView.findViewById(R.id.ab_refresh_view);
        listView = (ListView) rootView.findViewById(R.id.orderConfirmListView);

        // 品牌筛选。
        initFilterTabs();
        // The brand tab is still built and its listener installed even when the layout holding it
        // is hidden.
        if (mode == 0) {
            filterLayout.setVisibility(View.GONE);
        }

        initRefresh();
    }

    private void initRefresh() {
        // Only the footer triggers loading; pulling down does nothing because pull-refresh is
        // turned off.
        refreshView.setOnFooterLoadMoreListener(this);
        // 关掉下拉刷新。
        refreshView.setPullRefreshEnable(false);
        // 上拉加载。
        refreshView.getFooterView().setProgressBarDrawable(getResources().getDrawable(R.mipmap.ic_launcher));
    }

    private void initFilterTabs() {
        // Brand choices are scoped to this activity's categoryId.
        brandFilterView = new BrandFilterView(this, String.valueOf(categoryId), null);
        filterViews.add(brandFilterView);

        // One label for one view: label index i names filterViews index i, which is what
        // selectFilterTab relies on to find the tab title.
        ArrayList<String> labels = new ArrayList<>();
        labels.add("所有品牌");
        expandTabView.setItems(labels, filterViews);
    }

    private void initListeners() {
        listView.setOnItemClickListener(new GoodsItemClickListener(this));
        brandFilterView.setOnSelectListener(new BrandSelectListener(this));
        loadGoods();
    }

    /**
     * Builds the request from the current page, brandId and categoryId fields. Callers must set
     * those fields first, as BrandSelectListener and onLoadMore do. A new callback is made for
     * every request.
     */
    final void loadGoods() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("categoryId", categoryId + "");
        params.put("goodsId", String.valueOf(goodsBean.getGoodsId()));
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(AppConstants.PAGE_SIZE));
        params.put("carId", String.valueOf(categoryId));
        if (!StringUtils.isEmpty(brandId)) {
            params.put("brandId", brandId);
        }
        HttpClient.getInstance(context).request(ApiUrls.CHANGE_GOODS_LIST, params, new GoodsListCallback(this));
    }

    /**
     * 切换商品。
     */
    private void requestChangeGood(Long goodsId) {

        HashMap<String, String> params = new HashMap<String, String>();
        // 车型ID。
        params.put("carId", String.valueOf(categoryId));
        params.put("goodsId", String.valueOf(goodsId));
        HttpClient.getInstance(context).request(ApiUrls.CHANGE_GOODS, params, new ChangeGoodCallback(this));
    }

    /**
     * 折叠其它Tab
     */
    private void selectFilterTab(View v, String value) {
        // The popup is closed first so the list shows again after a brand is picked.
        expandTabView.closePopup();
        int position = indexOfFilterView(v);
        // The tab title changes only when v is one of filterViews and the new text differs from
        // the current title.
        if (position >= 0 && !expandTabView.getTitle(position).equals(value)) {
            expandTabView.setTitle(value, position);
        }
    }

    /**
     * Matches by identity (==), not equals; returns -1 when v is not a filter view.
     */
    private int indexOfFilterView(View v) {
        for (int i = 0; i < filterViews.size(); i++) {
            if (filterViews.get(i) == v) {
                return i;
            }
        }
        return -1;
    }

    /** A tapped goods is asked for in full; its answer replaces the item's goods. */
    static class GoodsItemClickListener implements android.widget.AdapterView.OnItemClickListener {
        private final BaoyangChangeGoodActivity activity;

        GoodsItemClickListener(BaoyangChangeGoodActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
            // The position indexes pagedGoods directly, the same list the adapter shows. The goods
            // is kept in selectedGoods before the request is sent.
            activity.selectedGoods = activity.pagedGoods.get(position);
            activity.requestChangeGood(activity.selectedGoods.getGoodsId());
        }
    }

    /** Only the picked brand's goods are listed, from the first page. */
    static class BrandSelectListener implements BrandFilterView.OnBrandSelectListener {
        private final BaoyangChangeGoodActivity activity;

        BrandSelectListener(BaoyangChangeGoodActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onBrandSelected(String brandId, String brandName) {
            // brandId is stored before loadGoods so the request carries it. page 1 with
            // loadingMore false makes the callback clear the old list instead of appending to it.
            activity.brandId = brandId;
            activity.selectFilterTab(activity.brandFilterView, brandName);
            activity.page = 1;
            activity.loadingMore = false;
            activity.loadGoods();
        }
    }

    /** A first page replaces the list, a later one is added below it. */
    static class GoodsListCallback implements HttpClient.Callback {
        private final BaoyangChangeGoodActivity activity;

        GoodsListCallback(BaoyangChangeGoodActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(com.google.gson.JsonElement answer) {
            // The footer is released on every answer, including those passed to onFailure below.
            activity.refreshView.onFooterLoadFinish();
            BaoyangChangeListResponse response = new com.google.gson.Gson().fromJson(answer, BaoyangChangeListResponse.class);
            // A non-zero status or a missing info list counts as failure and shows the server's
            // msg. Because response is not stored, onLoadMore still judges by the previous page.
            if (response.getStatus() != 0 || response.getInfo() == null) {
                onFailure(response.getMsg());
                return;
            }
            activity.response = response;
            // For example, after a brand change (page 1, loadingMore false) the old rows are
            // cleared; after onLoadMore (page 2, loadingMore true) the new rows go below them.
            if (!activity.loadingMore) {
                activity.pagedGoods.clear();
            }
            activity.loadingMore = false;
            activity.pagedGoods.addAll(response.getInfo());
            // The adapter is made on the first success only; later answers change the same list
            // object, so notifying is enough.
            if (activity.goodsAdapter == null) {
                activity.goodsAdapter = new GoodsAdapter(activity, activity.pagedGoods);
                activity.listView.setAdapter(activity.goodsAdapter);
            } else {
                activity.goodsAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onFailure(String message) {
            activity.refreshView.onFooterLoadFinish();
            // Clearing the flag keeps a later brand reload from being treated as an append.
            activity.loadingMore = false;
            ToastUtils.show(activity, message);
        }
    }

    /** The goods taken goes back to the maintenance page (result 3051) in the item's place. */
    static class ChangeGoodCallback implements HttpClient.Callback {
        private final BaoyangChangeGoodActivity activity;

        ChangeGoodCallback(BaoyangChangeGoodActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(com.google.gson.JsonElement answer) {
            // The change answer is read as raw JSON: a code of 0 with an info member is success,
            // and info is parsed as the new goods.
            com.google.gson.JsonObject reply = answer.getAsJsonObject();
            if (reply.get("code").getAsInt() != 0 || !reply.has("info")) {
                // When msg is absent, null is passed to the toast.
                onFailure(reply.has("msg") ? reply.get("msg").getAsString() : null);
                return;
            }
            BaoyangGoodBean goods = new com.google.gson.Gson().fromJson(reply.get("info"), BaoyangGoodBean.class);
            activity.hasChanged = true;
            // The result carries the server's goods and the unchanged groupPosition and
            // childPosition, which BaoyangTaocanListActivity uses for request 3001 to replace that
            // child.
            activity.setResult(3051, new android.content.Intent().putExtra("baoyangGoodBean", goods)
                    .putExtra("groupPosition", activity.groupPosition).putExtra("childPosition", activity.childPosition));
            activity.finish();
        }

        @Override
        public void onFailure(String message) {
            ToastUtils.show(activity, message);
        }
    }
}
