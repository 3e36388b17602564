/*
 * Lists alternative maintenance goods that can replace one goods row, filtered by brand and loaded
 * page by page. readIntent takes the row's group and child positions, the category id and the
 * current goods. requestGoods sends these, with the page, page size and optional brandId, to the
 * model, and BaoyangChangeGoodsCallback appends each page to the adapter. Tapping a row fetches
 * its detail; BaoyangChangeDetailCallback then posts a GoodsChangeEvent on EventBus and finishes.
 * The static nested listeners and callbacks reach the activity through a stored reference and
 * share its page, brandId and otherGoodsResponse fields.
 */
package com.lordera.qichechaoren.baoyang.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.activity.BaseActivity;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.baoyang.adapter.BaoyangGoodsAdapter;
import com.lordera.qichechaoren.baoyang.view.BaoyangBrandSelector;
import com.lordera.qichechaoren.baoyang.model.BaoyangGoodsModel;
import com.lordera.qichechaoren.baoyang.model.BaoyangModel;
import com.lordera.qichechaoren.baoyang.model.bean.BaoyangGoodBean;
import com.lordera.qichechaoren.baoyang.model.bean.BaoyangOtherGoodsInfo;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.baoyang.model.event.GoodsChangeEvent;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.maintenance.main.view.BrandSelectView;
import de.greenrobot.event.EventBus;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.framework.widget.topview.ExpandTabView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Deprecated
public class BaoyangChangeActivity extends BaseActivity implements RecyclerArrayAdapter.OnLoadMoreListener {
    /** The older constants' page size (20) less 10 (the framework's is 10, which would leave 0). */
    private static final int PAGE_SIZE = 10;
    /**
     * Sent in each request twice: as categoryId, as a string, and as carId, as a long.
     */
    private long categoryId;
    private ExpandTabView expandTabView;
    private EasyRecyclerView recyclerView;

    private BaoyangModel model;
    BaoyangBrandSelector brandSelector;

    BaoyangGoodsAdapter goodsAdapter;
    BaoyangGoodBean goodsBean;
    BaoyangGoodBean selectedGoods;
    int groupPosition;
    int childPosition;
    /**
     * The response for the most recent page; onLoadMore uses the size of its list to decide
     * whether another page exists.
     */
    TwlResponse<BaoyangOtherGoodsInfo> otherGoodsResponse;
    private ArrayList<View> tabViews = new ArrayList<>();
    List<BaoyangGoodBean> goodsList;
    boolean brandChanged;
    /**
     * When null or empty, all brands are listed; otherwise it is sent as brandId.
     */
    String brandId;
    /**
     * Starts at 1 and is reset to 1 when the brand changes or the list is restarted from its end
     * view.
     */
    int page = 1;
    List<BaoyangGoodBean> goodsBeans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View vg = getLayoutInflater().inflate(R.layout.activity_baoyang_change, contentContainer);

        // The model's tag string is the same one passed to cancelAll in onDestroy.
        model = new BaoyangGoodsModel("BaoyangChangeGoodActivity");

        readIntent();

        initViews(vg);
        loadData();
    }

    private void readIntent() {
        groupPosition = getIntent().getIntExtra("groupPosition", 0);
        childPosition = getIntent().getIntExtra("childPosition", 0);
        categoryId = getIntent().getLongExtra("categoryId", 0L);
        // goodsBean must be non-null, because initTabView and requestGoods both read its goods id.
        goodsBean = (BaoyangGoodBean) getIntent().getSerializableExtra("goodsBean");
    }

    private void initViews(View vg) {
        setTitle(R.string.title_baoyang_change);

        expandTabView = (ExpandTabView) vg.findViewById(R.id.expandTabView);
        recyclerView = (EasyRecyclerView) vg.findViewById(R.id.listview);
        initTabView();
        initRecyclerView();

    }

    /*
     * 初始化列表
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        recyclerView.setAdapterWithProgress((goodsAdapter = new BaoyangGoodsAdapter(this)));
        goodsAdapter.setOnItemClickListener(new BaoyangChangeItemClickListener(this));
        // setMore's view calls onLoadMore when reached. Clicking setNoMore's view restarts the
        // list with all brands through BaoyangChangeRetryClickListener.
        goodsAdapter.setMore(R.layout.view_recyclerview_end, this);
        goodsAdapter.setNoMore(R.layout.view_recyclerview_more).setOnClickListener(new BaoyangChangeRetryClickListener(this));

    }

    private void initTabView() {
        // The brand selector is built from the category id and the current goods id, and is the
        // only tab.
        brandSelector = new BaoyangBrandSelector(this, categoryId, goodsBean.getGoodsId());
        tabViews.add(brandSelector);

        ArrayList<String> tabTitles = new ArrayList<>();
        tabTitles.add("所有品牌");
        expandTabView.setItems(tabTitles, tabViews);

        brandSelector.setOnSelectListener(new BaoyangChangeBrandSelectListener(this));
    }

    private void loadData() {
        requestGoods();
    }

    final void requestGoods(){
        Map<String, Object> map = new HashMap<>();
        map.put("categoryId", "" + categoryId);
        map.put("goodsId", goodsBean.getGoodsId());
        map.put("page", page);
        map.put("pageSize", PAGE_SIZE);
        map.put("carId", categoryId);
        // brandId is added only when it is non-empty, so a reset to null lists all brands.
        if(!PriceFormatter.isEmpty(brandId)){
            map.put("brandId", brandId);
        }

        model.requestOtherGoods(map, new BaoyangChangeGoodsCallback(this));
    }

    private void requestGoodsDetail(Long goodsId) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("carId", categoryId);
        params.put("goodsId", goodsId);
        model.requestGoodsDetail(params, new BaoyangChangeDetailCallback(this));
    }

    /**
     * Clears the loaded rows and closes the popup. The tab title changes only when it differs from
     * the selected brand. indexOfTab matches the tab view by identity and returns -1 if the view
     * is not a tab.
     */
    private void onBrandSelected(View view, String selectTitle) {
        goodsAdapter.clear();
        brandChanged = false;

        expandTabView.closePopup();

        int index = indexOfTab(view);
        if (index >= 0 && !expandTabView.getTitle(index).equals(selectTitle)) {
            expandTabView.setTitle(selectTitle, index);
        }
    }

    private int indexOfTab(View view) {
        for (int i = 0; i < tabViews.size(); i++) {
            if (tabViews.get(i) == view) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onLoadMore() {
        // With no response, or a last page shorter than PAGE_SIZE, loading stops. For example, 7
        // items with PAGE_SIZE 10 stops, while exactly 10 requests page + 1. The error slot gets
        // the loading layout before the next page is requested.
        if (otherGoodsResponse == null || otherGoodsResponse.getInfo() == null
                || otherGoodsResponse.getInfo().getGoodsList() == null
                || otherGoodsResponse.getInfo().getGoodsList().size() < PAGE_SIZE) {
            goodsAdapter.stopMore();
        }else{
            goodsAdapter.setError(R.layout.view_recyclerview_loading);
            page++;
            requestGoods();
        }
    }

    @Override
    protected void onDestroy() {
        QicheChaorenApplication.appService.cancelAll("BaoyangChangeGoodActivity");
        super.onDestroy();
    }

    /** A goods row: its detail for the car model is loaded, then handed back. */
    static class BaoyangChangeItemClickListener implements RecyclerArrayAdapter.OnItemClickListener {
        private final BaoyangChangeActivity activity;

        BaoyangChangeItemClickListener(BaoyangChangeActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(int position) {
            activity.selectedGoods = activity.goodsAdapter.getItem(position);
            activity.requestGoodsDetail(activity.selectedGoods.getGoodsId());
        }
    }

    /** The end of the list: all brands again. */
    static class BaoyangChangeRetryClickListener implements View.OnClickListener {
        private final BaoyangChangeActivity activity;

        BaoyangChangeRetryClickListener(BaoyangChangeActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.brandId = null;
            activity.page = 1;
            activity.goodsAdapter.clear();
            activity.requestGoods();
        }
    }

    static class BaoyangChangeBrandSelectListener implements BrandSelectView.OnBrandSelectListener {
        private final BaoyangChangeActivity activity;

        BaoyangChangeBrandSelectListener(BaoyangChangeActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onBrandSelected(String id, String brand) {
            // The rows are cleared and the tab relabelled before brandId and page change, so
            // requestGoods loads the new brand from page 1 into an empty list.
            activity.onBrandSelected(activity.brandSelector, brand);
            activity.brandId = id;
            activity.page = 1;
            activity.requestGoods();
        }
    }

    static class BaoyangChangeGoodsCallback implements TwlCallback<BaoyangOtherGoodsInfo> {
        private final BaoyangChangeActivity activity;

        BaoyangChangeGoodsCallback(BaoyangChangeActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(TwlResponse<BaoyangOtherGoodsInfo> response) {
            // The response is stored even when info is null, so the next onLoadMore stops instead
            // of requesting another page.
            activity.otherGoodsResponse = response;
            if (response.getInfo() != null && response.getInfo().getGoodsList() != null) {
                activity.goodsAdapter.addAll(response.getInfo().getGoodsList());
            }
        }

        @Override
        public void onFailed(String msg) {
            ToastUtils.showToast(activity, msg);
        }
    }

    /** The chosen goods go back to the row they replace. */
    static class BaoyangChangeDetailCallback implements TwlCallback<BaoyangGoodBean> {
        private final BaoyangChangeActivity activity;

        BaoyangChangeDetailCallback(BaoyangChangeActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(TwlResponse<BaoyangGoodBean> response) {
            // A success with no info shows the server's message and keeps the screen open for
            // another choice.
            if (response.getInfo() == null) {
                ToastUtils.showToast(activity, response.getMsg());
                return;
            }
            // The event carries the groupPosition and childPosition read from the intent, the
            // chosen goods, and the detail's category id.
            EventBus.getDefault().post(new GoodsChangeEvent(null, response.getInfo(), activity.groupPosition, activity.childPosition,
                    response.getInfo().getCategoryId()));
            activity.finish();
        }

        @Override
        public void onFailed(String msg) {
            ToastUtils.showToast(activity, msg);
        }
    }
}
