/*
 * Shows a paged two-column grid of tires, fetched from ApiUrls.TIRE_LIST with the spec, car type,
 * brand and sort settings held in fields. onCreate inflates the layout, binds views, reads the
 * intent extras, builds the sort and brand tab bar and the grid, and then setupHeader sets the
 * title and posts AutoRefreshTask to mPTR. Pull-down and pull-up on mPTR call onRefreshBegin and
 * onLoadMoreBegin, which set pageNum and send requestTireList. showResult handles a parsed
 * response: it ends the refresh or load-more and fills the adapter. pageNum and hasMore are shared
 * between these steps, and both are wound back when a later page fails or comes back empty.
 */
package com.lordera.qichechaoren.goods.view.tire;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evvatro.ptr.PtrFrame;
import com.evvatro.ptr.handler.PtrHandler;
import com.evvatro.ptr.handler.PtrHelper;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.activity.BaseActivity;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.bean.TireTypeBean;
import com.lordera.qichechaoren.bean.UserCar;
import com.lordera.qichechaoren.constant.ApiUrls;
import com.lordera.qichechaoren.constant.AppConstants;
import com.lordera.qichechaoren.request.GsonRequest;
import com.lordera.qichechaoren.response.CarTireListResponse;
import com.lordera.qichechaoren.util.ActivityNavigator;
import com.lordera.qichechaoren.util.ResponseChecker;
import com.lordera.qichechaoren.view.BrandOptionView;
import com.lordera.qichechaoren.view.ExpandTabView;
import com.lordera.qichechaoren.view.SortOptionView;
import com.lordera.qichechaoren.widget.DividerItemDecoration;
import com.lordera.qichechaoren.widget.PtrClassicFrameLayoutWithHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TireListActivity extends BaseActivity implements com.jude.easyrecyclerview.a.i, PtrHandler {

    @Bind(R.id.ex_sort_and_filter)
    ExpandTabView mExSortAndFilter;

    SortOptionView sortPanel;
    BrandOptionView brandPanel;
    /**
     * Panels in tab order, sort at 0 and brand at 1; indexOfTab relies on this order matching the
     * titles given to setTabs.
     */
    private ArrayList<View> tabViews = new ArrayList();

    @Bind(R.id.layout_tire_list)
    RecyclerView mLayoutTireList;
    @Bind(R.id.layout_tire_ptr)
    PtrClassicFrameLayoutWithHeader mPTR;

    TireListAdapter adapter;

    private String tireParams;
    /**
     * One-based; raised before a load-more request and put back in showResult if that page fails
     * or is empty.
     */
    int pageNum = 1;
    UserCar userCar;
    String categoryName = "";
    /**
     * Sent as-is in every request; the defaults ask for sales order, descending.
     */
    String sortBySales = "true";
    String sortByPrice = "false";
    String descOrAsc = "desc";
    private long carTypeId = 0;
    /**
     * Turns true only when a page comes back full; checkCanDoLoadMore reads it through
     * canLoadMore, so pull-up stays off until the first full page.
     */
    private boolean hasMore = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(2130968735, contentParent);

        // Must follow the inflate, since the bound ids live in the layout just added to
        // contentParent.
        ButterKnife.bind(this, contentParent);

        readIntentExtras();
        // Comes before setupHeader so the PtrHandler is set before AutoRefreshTask is posted.
        setupRecycler();
        setupHeader();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, readIntentExtras would still see the extras from the intent that
        // started the activity.
        setIntent(intent);
        readIntentExtras();
        // Only the extras and header are redone; the adapter and tabs from onCreate are kept, and
        // AutoRefreshTask is posted again.
        setupHeader();
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        // Drops requests still in flight by the tag set in requestTireList.
        QicheChaorenApplication.requestManager.cancelAll("TireListActivity");
        super.onDestroy();
    }


    private void loadNextPage() {
        // Raised before the request; showResult puts it back on failure or an empty page, e.g. 3
        // goes to 4 and back to 3.
        pageNum++;
        requestTireList();
    }

    private void reloadFirstPage() {
        pageNum = 1;
        requestTireList();
    }

    private void readIntentExtras() {
        carTypeId = getIntent().getLongExtra("carTypeId", 0);
        tireParams = getIntent().getStringExtra("Tire_Params");
        userCar = (UserCar) getIntent().getParcelableExtra("userCar");
    }

    private void setupRecycler() {
        // Builds the tab bar first.
        setupFilter();

        adapter = new TireListAdapter(this);
        mLayoutTireList.setAdapter(adapter);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        mLayoutTireList.addItemDecoration(new DividerItemDecoration(this, 2130837739, 1));
        mLayoutTireList.addItemDecoration(new DividerItemDecoration(this, 2130837741, 0));
        // Two spans per row; TireSpanSizeLookup is given the manager and decides each item's span.
        layoutManager.setSpanSizeLookup(new TireSpanSizeLookup(this, layoutManager));
        mLayoutTireList.setLayoutManager(layoutManager);
        adapter.a(this);

        mPTR.setPtrHandler(this);
    }

    private void setupHeader() {
        // Falls back to a fixed title when no spec was passed or it is empty.
        if (TextUtils.isEmpty(tireParams))
            setTitle(2131231640);
        else
            setTitle(tireParams);
        // The right-hand title button appears only when a car came in the intent.
        if (userCar != null) {
            titleRightText.setVisibility(View.VISIBLE);
            titleRightText.setText(2131231714);
            titleRightText.setOnClickListener(new ChangeTireClickListener(this));
        }
        // Queued on mPTR's message queue, so it runs after the current setup call has returned.
        mPTR.post(new AutoRefreshTask(this));
    }

    private void setupFilter() {
        List<String> sortItems = new ArrayList<>();
        // The first label is also the sort tab's starting title below.
        sortItems.add("默认排序");
        sortItems.add("销量从高到低");
        sortItems.add("价格从高到低");
        sortItems.add("价格从低到高");
        sortPanel = new SortOptionView(this, sortItems);

        brandPanel = new BrandOptionView(this);

        tabViews.add(sortPanel);
        tabViews.add(brandPanel);
        // Titles match tabViews by index: sort, then brand.
        ArrayList<String> mTextArray = new ArrayList<String>();
        mTextArray.add("默认排序");
        mTextArray.add("所有品牌");

        mExSortAndFilter.setTabs(mTextArray, tabViews);

        View mToggleButton = View.inflate(mContext, 2130969072, null);
        mExSortAndFilter.addView(mToggleButton);

        sortPanel.setOnSelectListener(new SortSelectListener(this));
        brandPanel.setOnSelectListener(new BrandSelectListener(this));
    }

    /**
     * 同步tab的tab显示
     */
    private void syncTab(View view, String showText) {
        mExSortAndFilter.closePopup();
        int index = indexOfTab(view);
        // The popup always closes; the title changes only for a known panel whose text differs,
        // e.g. picking the brand panel's label at index 1 retitles tab 1, while a view not in
        // tabViews gives -1 and nothing changes.
        if (index >= 0 && !mExSortAndFilter.getTitle(index).equals(showText)) {
            mExSortAndFilter.setTitle(showText, index);
        }
    }

    private int indexOfTab(View view) {
        for (int i = 0; i < tabViews.size(); i++) {
            // Compares by identity, so only the exact panel instances added in setupFilter match.
            if (tabViews.get(i) == view) {
                return i;
            }
        }
        return -1;
    }

    private void requestTireList() {
        Map<String, String> params = new HashMap<>();

        // tireParams may be null here; it goes into the map as null.
        params.put("specName", tireParams);
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "" + AppConstants.PAGE_SIZE);

        params.put("categoryName", categoryName);
        params.put("sortBySalNum", sortBySales);
        params.put("sortByPrice", sortByPrice);
        params.put("descOrAsc", descOrAsc);
        params.put("carTypeId", "" + carTypeId);
        GsonRequest<CarTireListResponse> request = new GsonRequest(1, ApiUrls.TIRE_LIST, params,
                new TireListTypeToken(this).getType(), new TireListResponseListener(this), new TireListErrorListener(this));
        // Same tag that onDestroy cancels by.
        request.setTag("TireListActivity");
        QicheChaorenApplication.requestManager.add(request);
    }

    private void showResult(CarTireListResponse response) {
        // Matches the spinner that was started: the first page ends a refresh, later pages end a
        // load-more.
        if (pageNum == 1)
            mPTR.refreshComplete();
        else
            mPTR.loadMoreComplete();

        // Any error keeps the current rows; a failed load-more puts pageNum back so the next pull
        // asks for the same page again.
        if (response == null || ResponseChecker.hasError(mContext, response.getCode(), response.getMsg())) {
            if (pageNum > 1)
                pageNum--;
            return;
        }

        List<TireTypeBean> tires = response.getInfo();
        if (tires != null && tires.size() > 0) {
            // Cleared only for page 1, so later pages append to what is shown.
            if (pageNum == 1)
                adapter.e();

            // A full page of PAGE_SIZE items keeps load-more on; any shorter page turns it off.
            hasMore = tires.size() == AppConstants.PAGE_SIZE;

            adapter.a(response.getInfo());


        } else {
            // An empty later page steps pageNum back and clears hasMore. An empty first
            // page adds one blank bean so the empty state shows.
            if (pageNum == 1) {
                adapter.e();
                TireTypeBean noTire = new TireTypeBean();
                adapter.a(noTire);//显示空界面
            } else {
                pageNum--;
                hasMore = false;
            }
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrame frame, View content, View header) {
        // Pull-down is allowed whenever the content is scrolled to its top.
        return PtrHelper.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public boolean checkCanDoLoadMore(PtrFrame frame, View content, View header) {
        // Pull-up needs both the content at its bottom and a last page that came back full.
        return PtrHelper.checkContentCanBePulledUp(frame, content, header) && canLoadMore();
    }

    @Override
    public void onRefreshBegin(PtrFrame frame) {
        reloadFirstPage();
    }

    @Override
    public void onLoadMoreBegin(PtrFrame frame) {
        loadNextPage();
    }

    @Override
    public void a(int position) {
        // Takes the bean at the clicked position and opens its goods detail by id.
        TireTypeBean temp = (TireTypeBean) adapter.e(position);
        ActivityNavigator.openGoodsDetail(this, temp.getId(), 2, false, false);
    }

    boolean canLoadMore() {
        return hasMore;
    }
}
