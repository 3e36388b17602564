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
import com.lordera.qichechaoren.bean.TireTypeBean;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.request.GsonRequest;
import com.lordera.qichechaoren.response.CarTireListResponse;
import com.lordera.qichechaoren.view.BrandOptionsView;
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
    List<TireTypeBean> tireList;
    boolean isLoadingMore;
    /**
     * Pages are 1-based. A header refresh resets the page to 1.
     */
    int pageNum = 1;
    AbPullToRefreshView refreshView;
    CarTireListResponse tireResponse;
    private int tireModelId;
    SortFilterView sortView;
    BrandOptionsView brandView;
    private ExpandTabView expandTabView;
    private TextView sortButton;
    private ArrayList<View> tabViews = new ArrayList<View>();
    /**
     * The filter and sort values default to empty strings and are always sent, even when empty.
     */
    String categoryName="";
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
        // A next page is requested only after a full page. Example: if PAGE_SIZE were 10, a last
        // response of 7 items ends paging.
        if (tireResponse != null && tireResponse.getInfo().size() >= AppConstants.PAGE_SIZE) {
            pageNum++;
            isLoadingMore = true;
            loadTires();
        } else {
            ToastUtils.showShortToast(this, "已经到底了");
            // No request will finish the footer here, so it is ended by hand.
            refreshView.onFooterLoadFinish();
        }
    }

    @Override
    public void onRefresh(AbPullToRefreshView view) {
        pageNum = 1;
        loadTires();
    }

    private void readIntentExtras() {
        specName = getIntent().getStringExtra("Tire_Params");
        // Without the extra, "0" is sent as tireModelId.
        tireModelId = getIntent().getIntExtra("tireModelId",0);
        tireList = new ArrayList<TireTypeBean>();
    }

    private void initViews(View rootView) {
        // A Tire_Params extra, when present, becomes the title.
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
        refreshView.getHeaderView().setArrowImage(getResources().getDrawable(R.drawable.pull_to_refresh_arrow));
        refreshView.getFooterView().setArrowImage(getResources().getDrawable(R.drawable.pull_to_refresh_arrow));
        tireListView.setEmptyView(rootView.findViewById(R.id.empty_view));
    }

    private void bindListeners() {
        sortButton.setOnClickListener(new SortButtonClickListener(this));
        tireListView.setOnItemClickListener(new TireListItemClickListener(this));
        sortView.setOnSelectListener(new SortSelectListener(this));
        brandView.setOnSelectListener(new BrandSelectListener(this));
        // Called last, after every listener is attached.
        refreshView.startHeaderRefresh();
    }

    /**
     * Titles and tabViews share indexes: 0 is sort and 1 is brand. sortView and brandView must
     * exist before bindListeners attaches their listeners.
     */
    private void setupTabs() {
        List<String> sortItems = new ArrayList<String>();
        sortItems.add("默认排序");
        sortItems.add("销量从高到低");
        sortItems.add("价格从高到低");
        sortItems.add("价格从低到高");
        sortView = new SortFilterView(this, sortItems);
        brandView = new BrandOptionsView(this);
        tabViews.add(sortView);
        tabViews.add(brandView);
        ArrayList<String> titleList = new ArrayList<>();
        titleList.add("默认排序");
        titleList.add("所有品牌");
        expandTabView.setTabs(titleList, tabViews);
        View view = View.inflate(context, R.layout.tab_tire_view, null);
        expandTabView.addView(view);
    }

    /**
     * Collapses the tabs first. Retitles only a view found in tabViews, and skips the retitle when
     * the text is unchanged.
     */
    private void updateTabText(View selected,String text){
        expandTabView.collapse();
        int index = indexOfTabView(selected);
        if ( index>=0){
            if (!expandTabView.getTabTitle(index).equals(text)){
                expandTabView.setTabTitle(text,index);
            }
        }
    }

    /**
     * Compares by identity, not equals. Returns -1 when the view is not one of the tabs.
     */
    private int indexOfTabView(View selected) {
        for (int i=0;i<tabViews.size();i++){
            if (tabViews.get(i)==selected){
                return i;
            }
        }
        return -1;
    }

    private void loadTires() {
        Map<String, String> param = new HashMap<>();
        // specName may be null if the extra was absent, and it is put into the map as is.
        param.put("specName", specName);
        param.put("pageNum", "" + pageNum);
        param.put("pageSize", "" + AppConstants.PAGE_SIZE);
        param.put("categoryName", categoryName);
        param.put("sortBySalNum", sortBySalNum);
        param.put("sortByPrice", sortByPrice);
        param.put("descOrAsc", descOrAsc);
        param.put("tireModelId", String.valueOf(tireModelId));
        GsonRequest<CarTireListResponse> gsonRequest =
                new GsonRequest<CarTireListResponse>(1, ApiUrls.TIRE_LIST, param,
                        new TireListType(this).getType(), new TireListSuccessListener(this),
                        new TireListErrorListener(this));
        gsonRequest.setTag("CarTireListActivity");
        QicheChaorenApplication.appService.add(gsonRequest);
    }
}
