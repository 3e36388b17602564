package com.lordera.qichechaoren.maintenance.main.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.framework.base.BaseActivity;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.oldsupport.car.model.bean.CarAttr;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.network.NetworkModule;
import com.lordera.qichechaoren.framework.tags.AppConstants;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.maintenance.R;
import com.lordera.qichechaoren.maintenance.contract.MaintenanceGoodsApi;
import com.lordera.qichechaoren.maintenance.contract.impl.MaintenanceGoodsRequest;
import com.lordera.qichechaoren.maintenance.entity.Maintenance;
import com.lordera.qichechaoren.maintenance.entity.MaintenanceGoods;
import com.lordera.qichechaoren.maintenance.entity.MaintenanceOtherGoods;
import com.lordera.qichechaoren.maintenance.entity.MaintenanceShow;
import com.lordera.qichechaoren.maintenance.holder.GoodsListHolder;
import com.lordera.qichechaoren.maintenance.main.view.adapter.MaintenanceChangeAdapter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 可替换商品列表: the other goods that fit one row of the maintenance plan, filtered by brand and
 * paged. Choosing one loads it as the item's goods and hands it back to the plan (GoodsListHolder,
 * for the row at "position"); kill-promotion goods ask first, since the promotion is lost.
 * Extras (MaintenanceNavigator.openMaintenanceChange): "position", "categoryId" (the car category)
 * and "maintenance" (the row's MaintenanceShow).
 */
public class MaintenanceChangeActivity extends BaseActivity implements RecyclerArrayAdapter.OnLoadMoreListener {

    private static final String TAG = "MaintenanceChangeActivity";

    private int position;
    private long categoryId;
    private MaintenanceShow maintenanceShow;
    private MaintenanceGoods maintenanceGoods;
    private List<CarAttr> carAttrs;
    private String brandId;
    private int page = 1;
    private int brandSeq;
    private boolean killPromotion;

    private MaintenanceGoodsApi goodsApi;
    private MaintenanceChangeAdapter adapter;
    private TextView brandTab;
    private FrameLayout brandPanel;
    private BrandSelectView brandSelectView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.maintenance_activity_maintenance_change, container);
        setTitle("可替换商品");
        goodsApi = new MaintenanceGoodsRequest(TAG);
        position = getIntent().getIntExtra("position", 0);
        categoryId = getIntent().getLongExtra("categoryId", 0);
        maintenanceShow = getIntent().getParcelableExtra("maintenance");
        if (maintenanceShow == null || maintenanceShow.getGoods() == null) {
            finish();
            return;
        }
        maintenanceGoods = maintenanceShow.getGoods();
        carAttrs = maintenanceShow.getCarAttrs() != null ? maintenanceShow.getCarAttrs() : new ArrayList<CarAttr>();
        killPromotion = maintenanceGoods.getType() == 3;
        initViews();
        loadGoodsPage();
    }

    private void initViews() {
        brandTab = (TextView) findViewById(R.id.tv_brand);
        brandPanel = (FrameLayout) findViewById(R.id.layout_brand);
        brandTab.setText("所有品牌");
        brandTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleBrandPanel();
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MaintenanceChangeAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setMore(R.layout.maintenance_view_load_more, this);
        adapter.setNoMore(R.layout.maintenance_view_no_more);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                confirmSelection(adapter.getItem(position));
            }
        });
    }

    private void toggleBrandPanel() {
        if (brandSelectView == null) {
            brandSelectView = new BrandSelectView(this, categoryId, maintenanceGoods.getGoodsId(), carAttrs);
            brandSelectView.setOnSelectListener(new BrandSelectView.OnBrandSelectListener() {
                @Override
                public void onBrandSelected(String id, String brand) {
                    brandPanel.setVisibility(View.GONE);
                    brandTab.setText(brand);
                    // "-1" is the "all brands" entry: no brand filter
                    brandId = "-1".equals(id) ? null : id;
                    brandSeq++;
                    page = 1;
                    adapter.clear();
                    adapter.resumeMore();
                    loadGoodsPage();
                }
            });
            brandPanel.addView(brandSelectView);
        }
        brandPanel.setVisibility(brandPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /** One page of the other goods of this item. */
    final void loadGoodsPage() {
        final int requested = page;
        final int seq = brandSeq;
        goodsApi.loadOtherGoods(maintenanceGoods, requested, categoryId, carAttrs, brandId,
                new TwlCallback<MaintenanceOtherGoods>() {
                    @Override
                    public void onSuccess(TwlResponse<MaintenanceOtherGoods> response) {
                        if (seq != brandSeq) {
                            return;
                        }
                        if (response == null || ApiErrorHandler.handleApiError(mContext, response.getCode(), response.getMsg())) {
                            page = requested - 1;
                            adapter.pauseMore();
                            return;
                        }
                        List<MaintenanceGoods> goods = response.getInfo() == null ? null : response.getInfo().getGoodsList();
                        if (goods == null || goods.isEmpty()) {
                            adapter.stopMore();
                            return;
                        }
                        adapter.addAll(goods);
                        if (goods.size() < AppConstants.PAGE_SIZE) {
                            adapter.stopMore();
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        if (seq != brandSeq) {
                            return;
                        }
                        page = requested - 1;
                        adapter.pauseMore();
                        ToastUtils.showToast(mContext, msg);
                    }
                });
    }

    @Override
    public void onLoadMore() {
        page += 1;
        loadGoodsPage();
    }

    /** Kill-promotion goods give up the promotion when changed: that is confirmed first. */
    private void confirmSelection(final MaintenanceGoods selected) {
        if (!killPromotion) {
            loadChosenGoods(selected);
            return;
        }
        new AlertDialog.Builder(this)
                .setMessage("更换商品后将不再享受秒杀优惠，确定更换吗？")
                .setPositiveButton("确定更换", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        loadChosenGoods(selected);
                    }
                })
                .setNegativeButton("暂不更换", null)
                .show();
    }

    /**
     * The item is loaded again with the chosen goods (and its 1-litre top-up when the row had
     * one); its goods go back to the plan: one goods replaces the row, several replace the item's
     * chosen goods.
     */
    private void loadChosenGoods(final MaintenanceGoods selected) {
        boolean returnOneLiter = maintenanceGoods.isAdd1LOil()
                || (maintenanceGoods.isShow1LEntrance() && maintenanceGoods.isChange1LEntrance());
        goodsApi.loadMaintenance(categoryId, selected.getGoodsId(), returnOneLiter, maintenanceGoods.getDitcId(), carAttrs,
                new TwlCallback<Maintenance>() {
                    @Override
                    public void onSuccess(TwlResponse<Maintenance> response) {
                        if (response == null || ApiErrorHandler.handleApiError(mContext, response.getCode(), response.getMsg())) {
                            return;
                        }
                        List<MaintenanceGoods> goods = response.getInfo() == null ? null : response.getInfo().getList();
                        if (goods == null || goods.isEmpty()) {
                            ToastUtils.showToast(mContext, "该商品暂不可用");
                            return;
                        }
                        if (goods.size() == 1) {
                            EventBus.getDefault().post(new GoodsListHolder(null, goods.get(0), position, 2));
                        } else {
                            EventBus.getDefault().post(new GoodsListHolder(goods, null, position, 2));
                        }
                        finish();
                    }

                    @Override
                    public void onFailed(String msg) {
                        ToastUtils.showToast(mContext, msg);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        ((NetworkModule) ModuleRegistry.getInstance().get("INetworkModule")).cancelRequest(TAG);
        super.onDestroy();
    }
}
