/*
 * Shows the goods that can replace one maintenance item and returns the user's pick. onCreate
 * reads the intent extras, builds a single brand filter tab and a paged list, then requests the
 * first page. Brand choices and the "no more" footer reset the page counter and reload through
 * loadGoodsPage, while onLoadMore advances the counter. Tapping a row asks the server for the item
 * with that goods through loadChangeGoods. ReplaceGoodsCallback then hands the result to
 * finishWithSelection, which may show a confirmation dialog before posting a
 * MaintenanceChangeEvent and closing.
 */
package com.lordera.qichechaoren.maintenance.view.changeGoods;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.activity.BaseActivity;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.framework.oldsupport.car.model.bean.CarAttr;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.maintenance.entity.Maintenance;
import com.lordera.qichechaoren.maintenance.main.view.BrandSelectView;
import android.content.DialogInterface;
import com.lordera.qichechaoren.framework.tags.AppConstants;
import com.lordera.qichechaoren.maintenance.MaintenanceDataSource;
import com.lordera.qichechaoren.maintenance.main.view.adapter.MaintenanceGoodsAdapter;
import com.lordera.qichechaoren.maintenance.model.MaintenanceApiModel;
import com.lordera.qichechaoren.maintenance.entity.MaintenanceGoods;
import com.lordera.qichechaoren.maintenance.entity.MaintenanceOtherGoods;
import com.lordera.qichechaoren.maintenance.model.event.MaintenanceChangeEvent;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.util.JsonUtils;
import com.lordera.qichechaoren.utils.StringUtils;
import com.lordera.qichechaoren.framework.widget.topview.ExpandTabView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 可替换商品列表
 */
public class MaintenanceChangeActivity extends BaseActivity implements RecyclerArrayAdapter.OnLoadMoreListener {
    /**
     * The goods being replaced; every request and the filter view read its goods id, so the intent
     * must carry it under "maintenanceGoods".
     */
    MaintenanceGoods maintenanceGoods;
    /**
     * Index taken from the intent and sent back unchanged inside MaintenanceChangeEvent, so the
     * receiver knows which entry was replaced.
     */
    int position;
    /**
     * One-based page number for loadGoodsPage; brand changes and the footer reset it to 1, and
     * onLoadMore raises it by one.
     */
    int page = 1;
    /**
     * When true, a replacement that is neither the original goods nor on promotion must be
     * confirmed in a dialog first.
     */
    private boolean killPromotion = false;
    List<MaintenanceGoods> selectedGoodsList = new ArrayList<>();
    MaintenanceGoodsAdapter goodsAdapter;
    /**
     * Response of the latest list request; onLoadMore compares the size of its goods list with the
     * page size to decide whether another page exists.
     */
    TwlResponse<MaintenanceOtherGoods> otherGoodsResponse;

    /**
     * 筛选条件的TabView
     */
    private ExpandTabView expandTabView;
    /**
     * 车型选择View
     */
    BrandSelectView carAttrFilterView;
    boolean tabExpanded;
    /**
     * 车型属性筛选View列表
     */
    private ArrayList<View> tabViews = new ArrayList<>();
    /**
     * 当前分类
     */
    private long categoryId;
    /**
     * 车辆属性
     */
    private List<CarAttr> carAttrs;
    /**
     * Brand filter set by the filter view; when null or empty, no brandId parameter is sent.
     */
    String brandId;
    /**
     * Row tapped last, kept until ReplaceGoodsCallback passes it on to finishWithSelection.
     */
    MaintenanceGoods selectedGoods;
    private MaintenanceDataSource maintenanceModel;
    private EasyRecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_maintenance_change, contentContainer);
        // The tag given here must equal the one onDestroy cancels, so that pending requests are
        // cancelled together with the page.
        maintenanceModel = new MaintenanceApiModel("MaintenanceChangeActivity");
        // Extras are read before the views are built because setupFilterTabs needs categoryId,
        // carAttrs and maintenanceGoods.
        readIntentExtras();
        initViews(view);
        // Runs after initViews because GoodsListCallback adds its results to goodsAdapter.
        loadData();
    }

    private void readIntentExtras() {
        position = getIntent().getIntExtra("position", 0);
        categoryId = getIntent().getLongExtra("categoryId", 0);
        carAttrs = getIntent().getParcelableArrayListExtra("CAR_ATTR");
        // An absent extra becomes an empty list, so the size checks in both request builders need
        // no null test.
        if (carAttrs == null) carAttrs = new ArrayList<>();
        maintenanceGoods = getIntent().getParcelableExtra("maintenanceGoods");
        // Either a KillPromotion extra equal to 1 or goods type 3 turns on the confirmation step;
        // any other combination leaves it off.
        if (getIntent().getIntExtra("KillPromotion", 0) == 1 || maintenanceGoods.getType() == 3){
            killPromotion = true;
        }
    }

    private void initViews(View view) {
        setTitle(R.string.alternative_item);
        expandTabView = (ExpandTabView) view.findViewById(R.id.expandview_change);
        recyclerView = (EasyRecyclerView) view.findViewById(R.id.recyclerView);
        setupFilterTabs();
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created and handed to the list in one step, and the listener calls below
        // depend on it, so this order must stay.
        recyclerView.setAdapterWithProgress(goodsAdapter = new MaintenanceGoodsAdapter(this));
        goodsAdapter.setOnItemClickListener(new GoodsItemListener(this));
        // Reaching the end of the list triggers onLoadMore; the no-more footer is clickable and
        // clears the brand filter.
        goodsAdapter.setMore(R.layout.view_more, this);
        goodsAdapter.setNoMore(R.layout.view_footview_change_goods).setOnClickListener(new FooterClickListener(this));
    }

    /**
     * 判断指定位置的条目是否可以被选中
     */
    private boolean isSelectableGoods(int position) {
        // True when the row is the goods being replaced or is on promotion (isProm equal to 1).
        // The result becomes the skip-confirm flag, so these rows never show the dialog.
        return goodsAdapter.getItem(position).getGoodsId() == maintenanceGoods.getGoodsId()
                || goodsAdapter.getItem(position).isProm() == 1;
    }

    /**
     * 设置筛选TabView
     */
    private void setupFilterTabs() {
        // The filter view gets the car id, the goods id and the car attributes so that it can
        // offer brands for this item.
        carAttrFilterView = new BrandSelectView(this, categoryId, maintenanceGoods.getGoodsId(),
                carAttrs);
        tabViews.add(carAttrFilterView);
        // 默认品牌筛选项
        final ArrayList<String> defaultBrand = new ArrayList<String>();
        defaultBrand.add("所有品牌");
        // Creates one tab with the default label; onFilterSelected later replaces that label with
        // the chosen brand.
        expandTabView.setItems(defaultBrand, tabViews);
        //车辆属性的筛选条件选择事件
        carAttrFilterView.setOnSelectListener(new FilterSelectListener(this));
    }

    /**
     * 数据加载
     */
    private void loadData() {
        loadGoodsPage();
    }

    /**
     * 分页加载可替换商品列表
     */
    final void loadGoodsPage() {
        // Each page request sends the goods id, page, page size, the goods' category and the car
        // id. When present, it also sends the car attributes as JSON and the brand id.
        Map<String, Object> map = new HashMap<>();
        map.put("sourceApp", "CAPP");
        map.put("plat", "CUSTOMER");
        map.put("itemId", maintenanceGoods.getGoodsId());
        map.put("page", page);
        map.put("pageSize", AppConstants.PAGE_SIZE);
        map.put("upCategoryId", maintenanceGoods.getDitcId());
        map.put("carId", categoryId);
        if (carAttrs.size() > 0) {
            map.put("carAttrs", JsonUtils.toJson(carAttrs));
        }
        if (!StringUtils.isEmpty(brandId)) {
            map.put("brandId", brandId);
        }
        // Results arrive in GoodsListCallback, which appends them; callers that start over at page
        // 1 clear the adapter beforehand.
        maintenanceModel.loadOtherGoods(map, new GoodsListCallback(this));
    }

    /**
     * 加载可替换商品
     *
     * @param itemId
     */
    private void loadChangeGoods(long itemId, final boolean refresh) {
        // isReturn1L is true when the original goods has 1L oil added, or when its 1L entrance is
        // both shown and changed; for example, shown true and changed false with no 1L added gives
        // false.
        boolean isReturn1L = maintenanceGoods.isAdd1LOil() || ((maintenanceGoods
                .isShow1LEntrance() && maintenanceGoods.isChange1LEntrance()));
        Map<String, Object> map = new HashMap<>();
        map.put("sourceApp", "CAPP");
        map.put("plat", "CUSTOMER");
        map.put("carId", categoryId);
        map.put("itemId", itemId);
        map.put("isReturn1L", isReturn1L);
        map.put("upCategoryId", maintenanceGoods.getDitcId());
        if (carAttrs.size() > 0) {
            map.put("carAttrs", JsonUtils.toJson(carAttrs));
        }
        // The refresh flag travels to ReplaceGoodsCallback, which passes it as the skip-confirm
        // argument of finishWithSelection.
        maintenanceModel.loadReplaceGoods(map, new ReplaceGoodsCallback(this, isReturn1L, refresh));
    }

    /**
     * 回传选中的商品并关闭页面
     *
     * @param selectedGoodsList
     * @param selectedGoods
     */
    final void finishWithSelection(List<MaintenanceGoods> selectedGoodsList,
                                   MaintenanceGoods selectedGoods, boolean isSkipConfirm) {
        // The dialog appears only when confirmation is required and not yet given. Its positive
        // button calls this method again with isSkipConfirm true, and its negative button only
        // closes the dialog, leaving the page open.
        if (!isSkipConfirm && killPromotion) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(getString(R.string.str_condition_kill_no_profit));
            builder.setPositiveButton(getString(R.string.str_condition_to_change_goods),
                    new ConfirmChangeListener(this, selectedGoodsList, selectedGoods));
            builder.setNegativeButton(getString(R.string.str_condition_not_change_goods), null);
            builder.show();
        } else {
            // The event carries the server's goods list, the tapped goods and the original
            // position; the activity closes right after posting it.
            EventBus.getDefault().post(new MaintenanceChangeEvent(selectedGoodsList, selectedGoods, position,
                    false));
            finish();
        }

    }

    /**
     * 过滤器选择事件
     */
    private void onFilterSelected(View view, String carAttr) {
        // Rows are cleared before the new brand loads, so old results don't mix with the first
        // filtered page.
        goodsAdapter.clear();
        tabExpanded = false;
        expandTabView.dismissPopup();
        // The tab is found by identity; a view not in tabViews yields -1, and the title then stays
        // as it was.
        int index = indexOfTab(view);
        if (index >= 0) {
            if (!expandTabView.getTitle(index).equals(carAttr)) {
                expandTabView.setTitle(carAttr, index);
            }
        }
    }

    /**
     * 找到指定车辆属性筛选View的索引
     */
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
        // No further page is requested when nothing has loaded yet, the response had no list, or
        // the last page held fewer rows than the page size. For example, with a page size of 20, a
        // last page of 7 rows ends paging, while a page of 20 rows moves page from 1 to 2.
        if (otherGoodsResponse == null || otherGoodsResponse.getInfo() == null || otherGoodsResponse
                .getInfo().getGoodsList() == null || otherGoodsResponse.getInfo().getGoodsList()
                .size() < AppConstants.PAGE_SIZE) {
            goodsAdapter.stopMore();
            return;
        }
        // The adapter's error view is replaced by a progress layout before the next request.
        goodsAdapter.setError(R.layout.view_more_progress);
        page += 1;
        loadGoodsPage();
    }

    @Override
    protected void onDestroy() {
        // Cancels pending requests sent under this page's tag, the same string given to
        // MaintenanceApiModel in onCreate.
        QicheChaorenApplication.appService.cancelAll("MaintenanceChangeActivity");
        super.onDestroy();
    }

    /** A row: the item is loaded again with those goods (the replaced goods or goods on promotion skip the confirmation). */
    static class GoodsItemListener implements RecyclerArrayAdapter.OnItemClickListener {
        private final MaintenanceChangeActivity activity;

        GoodsItemListener(MaintenanceChangeActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(int position) {
            // The tapped row is stored first because ReplaceGoodsCallback reads it from the
            // activity when the server answers.
            activity.selectedGoods = activity.goodsAdapter.getItem(position);
            activity.loadChangeGoods(activity.selectedGoods.getGoodsId(), activity.isSelectableGoods(position));
        }
    }

    /** The end of the list: all brands again. */
    static class FooterClickListener implements View.OnClickListener {
        private final MaintenanceChangeActivity activity;

        FooterClickListener(MaintenanceChangeActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Dropping the brand and restarting at page 1 reloads the unfiltered list from the
            // beginning.
            activity.brandId = null;
            activity.page = 1;
            activity.goodsAdapter.clear();
            activity.loadGoodsPage();
        }
    }

    /** A brand chosen in the filter: its goods from the first page. */
    static class FilterSelectListener implements BrandSelectView.OnBrandSelectListener {
        private final MaintenanceChangeActivity activity;

        FilterSelectListener(MaintenanceChangeActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onBrandSelected(String id, String brand) {
            // The adapter is cleared and the popup closed before the brand id is set and page 1 is
            // requested.
            activity.onFilterSelected(activity.carAttrFilterView, brand);
            activity.brandId = id;
            activity.page = 1;
            activity.loadGoodsPage();
        }
    }

    static class GoodsListCallback implements TwlCallback<MaintenanceOtherGoods> {
        private final MaintenanceChangeActivity activity;

        GoodsListCallback(MaintenanceChangeActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(TwlResponse<MaintenanceOtherGoods> response) {
            // The response is kept even when it has no info, which makes the next onLoadMore stop
            // paging.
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

    /** The item with the chosen goods: its goods go back to the plan. */
    static class ReplaceGoodsCallback implements TwlCallback<Maintenance> {
        private final MaintenanceChangeActivity activity;
        private final boolean refresh;

        ReplaceGoodsCallback(MaintenanceChangeActivity activity, boolean isReturn1L, boolean refresh) {
            this.activity = activity;
            this.refresh = refresh;
        }

        @Override
        public void onSuccess(TwlResponse<Maintenance> response) {
            // A response without info is reported through its message, and the page stays open.
            if (response.getInfo() == null) {
                ToastUtils.showToast(activity, response.getMsg());
                return;
            }
            // The server's goods list replaces any earlier selection; refresh decides whether the
            // kill-promotion dialog can be skipped.
            activity.selectedGoodsList = response.getInfo().getList();
            activity.finishWithSelection(activity.selectedGoodsList, activity.selectedGoods, refresh);
        }

        @Override
        public void onFailed(String msg) {
            ToastUtils.showToast(activity, msg);
        }
    }

    static class ConfirmChangeListener implements DialogInterface.OnClickListener {
        private final MaintenanceChangeActivity activity;
        private final List<MaintenanceGoods> goodsList;
        private final MaintenanceGoods goods;

        ConfirmChangeListener(MaintenanceChangeActivity activity, List<MaintenanceGoods> goodsList, MaintenanceGoods goods) {
            this.activity = activity;
            this.goodsList = goodsList;
            this.goods = goods;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Confirming reuses finishWithSelection with the skip flag set, so the event is posted
            // and the page closes.
            activity.finishWithSelection(goodsList, goods, true);
        }
    }
}
