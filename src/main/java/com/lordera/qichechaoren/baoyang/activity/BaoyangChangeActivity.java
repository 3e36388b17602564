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
import com.lordera.qichechaoren.common.AppConstants;
import com.lordera.qichechaoren.response.TwlResponse;
import com.lordera.qichechaoren.util.StringUtil;
import com.lordera.qichechaoren.view.ExpandTabView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Deprecated
public class BaoyangChangeActivity extends BaseActivity implements com.jude.easyrecyclerview.a.k {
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
    TwlResponse<BaoyangOtherGoodsInfo> otherGoodsResponse;
    private ArrayList<View> tabViews = new ArrayList<>();
    List<BaoyangGoodBean> goodsList;
    boolean brandChanged;
    String brandId;
    int page = 1;
    List<BaoyangGoodBean> goodsBeans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View vg = getLayoutInflater().inflate(R.layout.activity_baoyang_change, contentLayout);

        // The same string is passed to cancelRequests in onDestroy; keep the two in step.
        model = new BaoyangGoodsModel("BaoyangChangeGoodActivity");

        readIntent();

        initViews(vg);
        loadData();
    }

    /**
     * Missing numeric extras default to 0. "goodsBean" is required, because initTabView and
     * requestGoods read its goods id.
     */
    private void readIntent() {
        groupPosition = getIntent().getIntExtra("groupPosition", 0);
        childPosition = getIntent().getIntExtra("childPosition", 0);
        categoryId = getIntent().getLongExtra("categoryId", 0L);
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
        goodsAdapter.a(new BaoyangChangeItemClickListener(this));
        goodsAdapter.a(R.layout.view_recyclerview_end, this);
        goodsAdapter.b_(R.layout.view_recyclerview_more).setOnClickListener(new BaoyangChangeRetryClickListener(this));

    }

    private void initTabView() {
        brandSelector = new BaoyangBrandSelector(this, categoryId, goodsBean.getGoodsId());
        tabViews.add(brandSelector);

        ArrayList<String> tabTitles = new ArrayList<>();
        tabTitles.add("所有品牌");
        expandTabView.setTabs(tabTitles, tabViews);

        brandSelector.setOnSelectListener(new BaoyangChangeBrandSelectListener(this));
    }

    private void loadData() {
        requestGoods();
    }

    /**
     * Pages start at 1, and a() increments the page. The page size is PAGE_SIZE - 10; for example,
     * a PAGE_SIZE of 20 gives 10 per page.
     */
    final void requestGoods(){
        Map<String, Object> map = new HashMap<>();
        map.put("categoryId", "" + categoryId);
        map.put("goodsId", goodsBean.getGoodsId());
        map.put("page", page);
        map.put("pageSize", AppConstants.PAGE_SIZE - 10);
        // carId is sent as categoryId, as a number, while "categoryId" above is sent as a string.
        map.put("carId", categoryId);
        // Without a selected brand, the brand filter is left out entirely.
        if(!StringUtil.isEmpty(brandId)){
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
     * The tab title is rewritten only when it differs. An index of -1, meaning the view is not a
     * tab, leaves titles alone.
     */
    private void onBrandSelected(View view, String selectTitle) {
        goodsAdapter.e();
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

    /**
     * Load-more callback. It stops when no response has arrived yet or the last page held fewer
     * than PAGE_SIZE - 10 goods. That limit must match the pageSize sent in requestGoods.
     */
    @Override
    public void a() {
        if (otherGoodsResponse == null || otherGoodsResponse.getInfo() == null
                || otherGoodsResponse.getInfo().getGoodsList().size() < AppConstants.PAGE_SIZE - 10) {
            goodsAdapter.k_();
        }else{
            goodsAdapter.a_(R.layout.view_recyclerview_loading);
            page++;
            requestGoods();
        }
    }

    @Override
    protected void onDestroy() {
        // This string must match the tag given to the model in onCreate.
        QicheChaorenApplication.requestManager.cancelRequests("BaoyangChangeGoodActivity");
        super.onDestroy();
    }
}
