/*
 * Lists the tyres of one size a page at a time, with a sort tab and a brand tab that both restart
 * from page 1. Every load goes through loadTires, which sends the current size, page, sort and
 * brand fields. Loads start only from onRefresh (page 1) and onLoadMore (the next page), and the
 * tab listeners start the header refresh after changing those fields. TireListSuccessListener
 * replaces or extends tireList, and both response listeners undo a failed load-more's page step so
 * the same page is asked for again.
 */
package com.lordera.qichechaoren.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.framework.tags.AppConstants;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.adapter.TireListAdapter;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.framework.entity.GoodsListItem;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.request.GsonRequest;
import com.lordera.qichechaoren.response.CarTireListResponse;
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

/**
 * 轮胎列表
 */
public class CarTireListActivity extends BaseActivity implements OnFooterLoadMoreListener,
        OnHeaderRefreshListener {
    ListView tireListView;
    TireListAdapter tireAdapter;
    List<GoodsListItem> tireList;
    /**
     * True while a next-page request is out; it tells the listeners whether a failure must roll
     * pageNum back.
     */
    boolean isLoadingMore;
    /**
     * The 1-based page of the latest request.
     */
    int pageNum = 1;
    AbPullToRefreshView refreshView;
    /**
     * The last page received; onLoadMore checks its size to decide whether another page may exist.
     */
    CarTireListResponse tireResponse;
    private int tireModelId;
    SortFilterView sortView;
    BrandFilterView brandView;
    private ExpandTabView expandTabView;
    private TextView sortButton;
    /**
     * Tab popups in tab order; a popup's index here is also its tab's title index.
     */
    private ArrayList<View> tabViews = new ArrayList<View>();
    /**
     * The brand name sent with every request; it stays empty until a brand is picked.
     */
    String categoryName="";
    /**
     * Sent as they stand; all three are empty until a sort is picked.
     */
    String sortBySalNum = "";
    String descOrAsc = "";
    String sortByPrice = "";
    private String specName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = getLayoutInflater().inflate(R.layout.activity_car_tire_list, contentContainer);
        readIntentExtras();
        initViews(rootView);
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        QicheChaorenApplication.appService.cancelAll("CarTireListActivity");
        super.onDestroy();
    }

    @Override
    public void onLoadMore(AbPullToRefreshView view) {
        // Only a full last page suggests more. A reply with fewer than PAGE_SIZE rows, or no reply
        // yet, shows the end toast and stops the footer.
        if (tireResponse != null && tireResponse.getInfo().size() >= AppConstants.PAGE_SIZE) {
            pageNum++;
            // Set before loading so a failure knows to step pageNum back.
            isLoadingMore = true;
            loadTires();
        } else {
            ToastUtils.showShortToast(this, "已经到底了");
            refreshView.onFooterLoadFinish();
        }
    }

    @Override
    public void onRefresh(AbPullToRefreshView view) {
        // A refresh always restarts at page 1, and the success listener then clears the list
        // before adding.
        pageNum = 1;
        loadTires();
    }

    private void readIntentExtras() {
        specName = getIntent().getStringExtra("Tire_Params");
        tireModelId = getIntent().getIntExtra("tireModelId",0);
        // Created here so the adapter built later wraps this same list for its whole life.
        tireList = new ArrayList<GoodsListItem>();
    }

    private void initViews(View rootView) {
        // Without a size name, the title falls back to a fixed string.
        if (TextUtils.isEmpty(specName)){
            setTitle(R.string.car_tire_spec);
        }else {
            setTitle(specName);
        }
        expandTabView = (ExpandTabView) rootView.findViewById(R.id.expandtab_view);
        refreshView = (AbPullToRefreshView) rootView.findViewById(R.id.refresh_view);
        tireListView = (ListView) rootView.findViewById(R.id.car_list);
        sortButton = (TextView) rootView.findViewById(R.id.sort);
        setupTabs();
        refreshView.setOnHeaderRefreshListener((OnHeaderRefreshListener) this);
        refreshView.setOnFooterLoadMoreListener((OnFooterLoadMoreListener) this);
        refreshView.getHeaderView().setProgressBarDrawable(getResources().getDrawable(R.drawable.pull_to_refresh_arrow));
        refreshView.getFooterView().setProgressBarDrawable(getResources().getDrawable(R.drawable.pull_to_refresh_arrow));
        // An empty list shows the empty view instead.
        tireListView.setEmptyView(rootView.findViewById(R.id.empty_view));
    }

    private void bindListeners() {
        sortButton.setOnClickListener(new SortButtonClickListener(this));
        tireListView.setOnItemClickListener(new TireListItemClickListener(this));
        sortView.setOnSelectListener(new SortSelectListener(this));
        brandView.setOnSelectListener(new BrandSelectListener(this));
        // Nothing else in onCreate loads: loadTires runs only from onRefresh and onLoadMore, and
        // this starts the header refresh the screen registered itself for.
        refreshView.startHeaderRefresh();
    }

    private void setupTabs() {
        List<String> sortItems = new ArrayList<String>();
        sortItems.add("默认排序");
        sortItems.add("销量从高到低");
        sortItems.add("价格从高到低");
        sortItems.add("价格从低到高");
        sortView = new SortFilterView(this, sortItems);
        brandView = new BrandFilterView(this, "TIRE", null);
        tabViews.add(sortView);
        tabViews.add(brandView);
        ArrayList<String> titleList = new ArrayList<>();
        titleList.add("默认排序");
        titleList.add("所有品牌");
        // Titles and popups pair by index: sort first, brand second, matching tabViews.
        expandTabView.setItems(titleList, tabViews);
        View view = View.inflate(context, R.layout.tab_tire_view, null);
        expandTabView.addView(view);
    }

    private void updateTabText(View selected,String text){
        // The popup closes on every pick, even when the title stays the same.
        expandTabView.closePopup();
        int index = indexOfTabView(selected);
        if ( index>=0){
            // Only a changed title is written; a view not found in tabViews (index -1) changes
            // nothing.
            if (!expandTabView.getTitle(index).equals(text)){
                expandTabView.setTitle(text,index);
            }
        }
    }

    private int indexOfTabView(View selected) {
        for (int i=0;i<tabViews.size();i++){
            // Compared by identity, since the listeners pass the exact popup view they belong to.
            if (tabViews.get(i)==selected){
                return i;
            }
        }
        return -1;
    }

    private void loadTires() {
        Map<String, String> param = new HashMap<>();
        // Empty strings are sent for unset sort and brand fields, so every key is always present.
        param.put("specName", specName);
        param.put("pageNum", "" + pageNum);
        param.put("pageSize", "" + AppConstants.PAGE_SIZE);
        param.put("categoryName", categoryName);
        param.put("sortBySalNum", sortBySalNum);
        param.put("sortByPrice", sortByPrice);
        param.put("descOrAsc", descOrAsc);
        // Sent as 0 when the intent gave no id.
        param.put("tireModelId", String.valueOf(tireModelId));
        GsonRequest<CarTireListResponse> gsonRequest =
                new GsonRequest<CarTireListResponse>(1, ApiUrls.TIRE_LIST_OLD, param,
                        new TireListType(this).getType(), new TireListSuccessListener(this),
                        new TireListErrorListener(this));
        gsonRequest.setTag("CarTireListActivity");
        QicheChaorenApplication.appService.add(gsonRequest);
    }

    /** The sort tab opens or closes its options. */
    static class SortButtonClickListener implements View.OnClickListener {
        private final CarTireListActivity activity;

        SortButtonClickListener(CarTireListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.expandTabView.closePopup();
        }
    }

    /** A tyre opens its goods page. */
    static class TireListItemClickListener implements android.widget.AdapterView.OnItemClickListener {
        private final CarTireListActivity activity;

        TireListItemClickListener(CarTireListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
            // The row is read through the adapter view, so the list's own position mapping is
            // used.
            GoodsListItem tire = (GoodsListItem) parent.getItemAtPosition(position);
            if (tire != null) {
                com.lordera.qichechaoren.framework.base.jump.JumpHelper.toGoodsDetail(activity, tire.getId());
            }
        }
    }

    /** Sorts: 1 default, 2 by sales, 3 price high to low, 4 price low to high. */
    static class SortSelectListener implements SortFilterView.OnSelectListener {
        private final CarTireListActivity activity;

        SortSelectListener(CarTireListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void getValue(String value, String showText) {
            // Each pick rewrites all three sort fields, so switching from a price sort to sales
            // clears the price ones. Example: value "3" gives sortByPrice "true", descOrAsc "desc"
            // and an empty sortBySalNum. Any value outside 2 to 4 clears all three.
            activity.sortBySalNum = "2".equals(value) ? "true" : "";
            activity.sortByPrice = "3".equals(value) || "4".equals(value) ? "true" : "";
            activity.descOrAsc = "3".equals(value) ? "desc" : "4".equals(value) ? "asc" : "";
            activity.updateTabText(activity.sortView, showText);
            // The refresh restarts at page 1, so the new order is not mixed with pages fetched
            // under the old one.
            activity.refreshView.startHeaderRefresh();
        }
    }

    /** Only the picked brand's tyres are listed. */
    static class BrandSelectListener implements BrandFilterView.OnBrandSelectListener {
        private final CarTireListActivity activity;

        BrandSelectListener(CarTireListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onBrandSelected(String brandId, String brandName) {
            // The brand name, not its id, is what loadTires sends as categoryName.
            activity.categoryName = brandName;
            activity.updateTabText(activity.brandView, brandName);
            activity.refreshView.startHeaderRefresh();
        }
    }

    static class TireListType extends com.google.gson.reflect.TypeToken<CarTireListResponse> {
        TireListType(CarTireListActivity activity) {
        }
    }

    /** A first page replaces the list, a later one is added below it. */
    static class TireListSuccessListener implements com.android.volley.Response.Listener<CarTireListResponse> {
        private final CarTireListActivity activity;

        TireListSuccessListener(CarTireListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(CarTireListResponse response) {
            // Both indicators stop first, whichever gesture started the load.
            activity.refreshView.onHeaderRefreshFinish();
            activity.refreshView.onFooterLoadFinish();
            if (!response.isSuccess() || response.getInfo() == null) {
                // Example: a failed load-more of page 3 sets pageNum back to 2, so the next pull
                // asks for page 3 again.
                if (activity.isLoadingMore) {
                    activity.pageNum--;
                    activity.isLoadingMore = false;
                }
                ToastUtils.showShortToast(activity, response.getMsg());
                return;
            }
            // Stored only on success, so onLoadMore judges by the last page that actually arrived.
            activity.tireResponse = response;
            // Page 1 replaces the list; this covers both the first load and a refresh after a
            // filter change.
            if (activity.pageNum == 1) {
                activity.tireList.clear();
            }
            activity.tireList.addAll(response.getInfo());
            // The adapter wraps tireList itself, so later pages only need a change notice.
            if (activity.tireAdapter == null) {
                activity.tireAdapter = new TireListAdapter(activity, activity.tireList);
                activity.tireListView.setAdapter(activity.tireAdapter);
            } else {
                activity.tireAdapter.notifyDataSetChanged();
            }
            activity.isLoadingMore = false;
        }
    }

    static class TireListErrorListener implements com.android.volley.Response.ErrorListener {
        private final CarTireListActivity activity;

        TireListErrorListener(CarTireListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onErrorResponse(com.android.volley.VolleyError error) {
            activity.refreshView.onHeaderRefreshFinish();
            activity.refreshView.onFooterLoadFinish();
            // The same rollback as for a failed reply, so a network error during load-more does
            // not skip a page.
            if (activity.isLoadingMore) {
                activity.pageNum--;
                activity.isLoadingMore = false;
            }
            ToastUtils.showShortToast(activity, "网络异常，请稍后重试");
        }
    }
}
