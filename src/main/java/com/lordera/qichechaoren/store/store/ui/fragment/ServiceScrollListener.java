package com.lordera.qichechaoren.store.store.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.store.R;

/** The head row of the store list page: modules, ads and the list's own filter bar, its views taken as the page's. */
class ServiceScrollListener implements RecyclerArrayAdapter.ItemView {
    private final StoreListBaseFragment fragment;

    ServiceScrollListener(StoreListBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        return LayoutInflater.from(fragment.getActivity()).inflate(R.layout.store_activity_shop_nearby_header, parent, false);
    }

    @Override
    public void onBindView(View headerView) {
        StoreListBaseFragment f = fragment;
        f.nearTopLayout = headerView.findViewById(R.id.layout_near_top);
        f.advertiseLayout = headerView.findViewById(R.id.ll_header_advertise);
        f.advertiseRootLayout = headerView.findViewById(R.id.rl_advertise);
        f.selectorLineView = headerView.findViewById(R.id.line_selector);
        f.topLineView = headerView.findViewById(R.id.line_selector_top);
        f.sliderRecyclerView = headerView.findViewById(R.id.slider);
        f.closeButton = headerView.findViewById(R.id.iv_close_btn);
        f.selectorHeaderLayout = headerView.findViewById(R.id.ll_selector_header);
        f.areaLayout = headerView.findViewById(R.id.ll_area);
        f.areaText = headerView.findViewById(R.id.tv_area);
        f.areaArrowText = headerView.findViewById(R.id.ictv_area);
        f.serviceLayout = headerView.findViewById(R.id.ll_service);
        f.serviceText = headerView.findViewById(R.id.tv_service);
        f.serviceArrowText = headerView.findViewById(R.id.ictv_service);
        f.promotionLayout = headerView.findViewById(R.id.ll_promotion);
        f.promotionText = headerView.findViewById(R.id.tv_promotion);
        f.promotionArrowText = headerView.findViewById(R.id.ictv_promotion);
        f.categoryRecyclerView = headerView.findViewById(R.id.ll_header_category);
        f.categoryRecyclerView.setLayoutManager(new LinearLayoutManager(f.getContext()));
        f.bindSelectorClick(f.areaLayout, 1);
        f.bindSelectorClick(f.serviceLayout, 2);
        f.bindSelectorClick(f.promotionLayout, 3);
    }
}
