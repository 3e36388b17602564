/*
 * Shows the near-store list narrowed to one service category, reusing the base near-store
 * fragment. initData reads the cached current city, creates the presenter with a request tag, sets
 * up the title bar and list, and then loads. The advert header is requested only when the mix
 * switch or the "isNeedShow" flag is on. Otherwise the presenter's advert flag is set directly.
 * onAdvertiseLoaded refreshes the UI only once both the advert flag and the store-list flag are
 * set. onRefresh clears paging state and both flags before requesting again, and onDestroy cancels
 * requests by the same tag.
 */
package com.lordera.qichechaoren.store.ui.fragment;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.evvatro.ptr.PtrFrameLayout;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.response.TwlResponse;
import com.lordera.qichechaoren.response.info.CommentGoodType;
import com.lordera.qichechaoren.store.data.model.response.AdvertiseBean;
import com.lordera.qichechaoren.store.event.StoreTitleEvent;
import com.lordera.qichechaoren.store.presenter.NearStorePresenterImpl;
import com.lordera.qichechaoren.store.ui.adapter.StoreServiceAdapter;
import com.lordera.qichechaoren.utils.CacheUtils;
import com.lordera.qichechaoren.utils.DateUtils;
import com.lordera.qichechaoren.utils.DensityUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoreServiceListFragment extends NearStoreFragment_V2 {
    private StoreServiceAdapter serviceAdapter;

    /**
     * Called from initData after the presenter is assigned, because bindClickListeners at its end
     * may send the advert request through that presenter.
     */
    @Override
    protected void setupTitleBar() {
        ivBack.setVisibility(View.VISIBLE);
        searchView.setVisibility(View.GONE);
        ivSearchRightView.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(new BackClickListener(this));
        setupScrollListener();
        bindClickListeners();
    }

    @Override
    public void initData() {
        // areaId and the areaKey below come from the cached current city. areaKey joins the name
        // and id with a bar, so a city named CityA with id 12 gives "CityA|12".
        areaId = CacheUtils.getCurrentCity().getId();
        // onDestroy cancels by this same tag, so requests made through this presenter are dropped
        // when the fragment is destroyed.
        presenter = new NearStorePresenterImpl(this, "StoreServiceListFragment");
        mAbPullToRefreshView.setPtrHandler(this);
        storeList = new ArrayList<>();
        areaKey = CacheUtils.getCurrentCity().getAreaName() + "|" + CacheUtils.getCurrentCity().getId();

        setupTitleBar();
        setupRecyclerView();
        loadData2();
    }

    private void setupScrollListener() {
        ivSearchRightView.setOnClickListener(new SearchClickListener(this));
        headerImage.setOnClickListener(new TabClickListener(this));

        // A result of zero or more from DateUtils.compareDate on the saved "time" value sets
        // "isNeedShow". Nothing here clears it again, and while it is true both bindClickListeners
        // and updateListData show the module area.
        long time = DateUtils.compareDate(new Date(CacheUtils.getLong("time")), null);
        if (time >= 0) {
            CacheUtils.putBoolean("isNeedShow", true);
        }
    }

    @Override
    protected void initHeaderViews() {
        super.initHeaderViews();

        // Only the header list is used here, filled by the advert adapter below, and the module
        // grid stays hidden.
        moduleRecyclerView.setVisibility(View.GONE);
        categoryCode = getArguments().getString("categoryCode");
        // An empty or missing "categoryCode" argument falls back to "ACABAE", and that is the code
        // onGoodTypesLoaded then looks up.
        if (TextUtils.isEmpty(categoryCode)) {
            categoryCode = "ACABAE";
        }
        serviceAdapter = new StoreServiceAdapter(getContext());
        headerRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        headerRecyclerView.setAdapter(serviceAdapter);
    }

    /**
     * The space left for the selector is the screen height minus the status bar and header, minus
     * the selector if it is visible or else the filter bar. For example, 1920 - 60 - 150 - 120
     * gives 1590 px. Measured heights are zero until layout has run.
     */
    @Override
    protected int getSelectorMaxHeight() {
        return DensityUtils.getScreenHeight(getActivity()) - DensityUtils.getStatusBarHeight((Context) getActivity()) - rl_header.getMeasuredHeight() - (selectorView.getVisibility() == View.VISIBLE ? selectorView.getMeasuredHeight() : filterBar.getMeasuredHeight());
    }

    /**
     * Works like getSelectorMaxHeight, but always subtracts both the selector and the module
     * container.
     */
    @Override
    protected int getListHeight() {
        return DensityUtils.getScreenHeight(getActivity()) - DensityUtils.getStatusBarHeight((Context) getActivity()) - rl_header.getMeasuredHeight() - selectorView.getMeasuredHeight() - moduleContainer.getMeasuredHeight();
    }

    private void bindClickListeners() {
        // The container starts hidden, and updateListData shows it again under the same condition
        // as the test below.
        moduleContainer.setVisibility(View.GONE);

        // With the mix switch or the "isNeedShow" flag, store-template adverts for the current
        // city are requested. Otherwise the advert flag is marked done without a request, so only
        // the store list remains of the pair checked in onAdvertiseLoaded.
        if (QicheChaorenApplication.getInstance().isMixEnabled() || CacheUtils.getBoolean("isNeedShow", false)) {
            moduleDivider.setVisibility(View.GONE);
            Map<String, Object> queryMap = new HashMap<>();
            queryMap.put("cityId", CacheUtils.getCurrentCity().getId());
            // adEnumList is sent as JSON array text with a single entry.
            queryMap.put("adEnumList", "[\"storeTemplateModule\"]");
            presenter.loadAdvertise(queryMap, getContext());
        } else
            presenter.setAdvertiseLoaded(true);
    }

    @Override
    public void onAdvertiseLoaded(TwlResponse<List<AdvertiseBean>> response) {
        // Any gap counts as no adverts: a null response, null or empty info, or a first entry
        // whose adList is null or empty. In that case all four advert views are hidden.
        if (response == null || response.getInfo() == null || response.getInfo().size() == 0 || response.getInfo().get(0).adList == null || response.getInfo().get(0).adList.size() == 0) {
            moduleContainer.setVisibility(View.GONE);
            floatingBar.setVisibility(View.GONE);
            headerRecyclerView.setVisibility(View.GONE);
            moduleDivider.setVisibility(View.GONE);
        } else {
            // Clearing first keeps a refresh from stacking a second copy, and the whole response
            // then goes in as a single item.
            serviceAdapter.clear();
            moduleContainer.setVisibility(View.VISIBLE);
            floatingBar.setVisibility(View.VISIBLE);
            headerRecyclerView.setVisibility(View.VISIBLE);
            moduleDivider.setVisibility(View.VISIBLE);
            serviceAdapter.setAdvertiseResponse(response);
            serviceAdapter.addAll(new Object[]{response});
        }

        // This path refreshes the UI only when the store-list flag is already set as well as the
        // advert flag.
        if (presenter.isAdvertiseLoaded() && presenter.isStoreListLoaded()) {
            refreshUiAfterLoad();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the tag the presenter was created with in initData.
        QicheChaorenApplication.appService.cancelAll("StoreServiceListFragment");
    }

    @Override
    public void onGoodTypesLoaded(List<CommentGoodType> list) {
        // A null or empty list returns before the first-page request below, so no store list is
        // requested from here.
        if (list == null || list.size() == 0)
            return;
        int size = list.size();
        // 先匹配一级分类，再匹配其下的二级分类，找到即结束查找
        outer:
        for (int i = 0; i < size; i++) {
            CommentGoodType goodType = list.get(i);
            // A null tfl becomes an empty string, so the equals test below cannot throw.
            String value = goodType.getTfl();
            if (TextUtils.isEmpty(value))
                value = "";
            if (value.equals(categoryCode)) {
                // serviceId holds the top-level index i, also when the match is one of its
                // sub-types.
                serviceId = i;
                tvTitle.setText(goodType.getName());
                tvService.setText(goodType.getName());
                headerServiceText.setText(goodType.getName());
                break;
            } else {
                List<CommentGoodType.BuziListModelsEntity> buziListModels = goodType.getBuziListModels();
                int innerSize = buziListModels.size();
                for (int j = 0; j < innerSize; j++) {
                    if (categoryCode.equals(buziListModels.get(j).getTfl())) {
                        serviceId = i;
                        tvTitle.setText(buziListModels.get(j).getName());
                        tvService.setText(buziListModels.get(j).getName());
                        headerServiceText.setText(buziListModels.get(j).getName());
                        break outer;
                    }
                }
            }
        }
        // Runs only on the first page. requestTemplates is empty in this class, so in effect this
        // just requests the store list.
        if (pageNum == 1) {
            requestTemplates();
            requestStoreList();
        }
    }

    @Override
    protected void updateListData() {
        super.updateListData();
        // Uses the same condition as bindClickListeners, so the module area is visible exactly
        // when adverts were requested.
        if (QicheChaorenApplication.getInstance().isMixEnabled() || CacheUtils.getBoolean("isNeedShow", false))
            moduleContainer.setVisibility(View.VISIBLE);
        else
            moduleContainer.setVisibility(View.GONE);
    }

    @Override
    public void onEvent(StoreTitleEvent storeTitleEvent) {
        super.onEvent(storeTitleEvent);
        // The event value is split on "_". When a third part equals "2", the second part becomes
        // the title, so "x_Wash_2" sets "Wash". Values with fewer than three parts leave the title
        // alone.
        rawServiceKey = storeTitleEvent.value;
        String[] content = storeTitleEvent.value.split("_");
        if (content.length >= 3 && content[2].equals("2"))
            tvTitle.setText(rawServiceKey.split("_")[1]);
    }

    @Override
    public void onRefresh(PtrFrameLayout frame) {
        // Paging state and both loaded flags are reset before bindClickListeners, because that
        // call may set the advert flag back to true at once when no advert is requested.
        pageOffset = 0;
        countB = 0;
        countC = 0;
        pageNum = 1;
        selectMode = 0;
        presenter.setAdvertiseLoaded(false);
        presenter.setStoreListLoaded(false);
        bindClickListeners();
        requestStoreList();
    }

    @Override
    public void hideHeader() {
        super.hideHeader();
        // The module area is hidden together with the header.
        moduleContainer.setVisibility(View.GONE);
    }

    /**
     * Left empty, so the requestTemplates call in onGoodTypesLoaded does nothing on this screen.
     */
    @Override
    protected void requestTemplates() {
    }

}
