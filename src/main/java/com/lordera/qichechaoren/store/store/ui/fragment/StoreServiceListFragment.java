/*
 * Shows a store list narrowed to one service category, with an optional strip of ads above it, on
 * top of the list handling in NearStoreFragment_V2. bindHeaderView reads the category code, type
 * and card id from the arguments. initFragment builds the presenter and state, and hideTopViews
 * wires the buttons and asks for ads. initData then asks the presenter for the category tree. When
 * the tree arrives, onServiceCategoriesResult matches categoryCodes against each top category and
 * then its sub-categories, and sets the three title labels. On page 1 it also starts locating. A
 * refresh stops only once the presenter reports both the ads and the list as loaded.
 */
package com.lordera.qichechaoren.store.store.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.evvatro.ptr.PtrFrameLayout;
import com.lordera.qichechaoren.framework.entity.AdvertiseBean;
import com.lordera.qichechaoren.framework.entity.CommentGoodTypeNew;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.network.NetworkModule;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.framework.util.DateUtil;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.store.core.event.CategorySelectEvent;
import com.lordera.qichechaoren.store.core.presenter.StoreServicePresenter2;
import com.lordera.qichechaoren.store.module.view.adapter.StoreServiceAdapter;
import com.lordera.qichechaoren.store.store.bean.PopSelectBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoreServiceListFragment extends NearStoreFragment_V2 {

    /**
     * Static, so every instance of this fragment in the process shares it. While it is true, ads
     * are requested on each load whatever the stored isNeedShow flag says.
     */
    static boolean isFirstLoad = true;

    private StoreServiceAdapter serviceAdapter;

    /**
     * Filled from the "type" argument. The value 100 makes initData send the whole code string to
     * loadCategories and then keep only its first comma-separated code.
     */
    private int serviceType = 0;

    private void initListeners() {
        searchText.setOnClickListener(new SearchClickListener(this));
        closeButton.setOnClickListener(new CloseClickListener(this));
        // Reads the stored "time" value as epoch milliseconds. When DateUtil.compareDate returns
        // zero or more against its null comparand, isNeedShow is set, and loadAds and
        // updateListState then show the ad strip.
        long lastShowTime = AppPrefs.getLong("time");
        if (DateUtil.compareDate(new Date(lastShowTime), (Date) null) >= 0) {
            AppPrefs.putBoolean("isNeedShow", true);
        }

    }

    /**
     * Hides the strip before deciding, so it only reappears through updateListState or a non-empty
     * onAdvertiseResult. When no request is sent, the ads are marked as loaded so the presenter's
     * ads-and-list check does not wait for a reply that never comes.
     */
    private void loadAds() {
        advertiseLayout.setVisibility(View.GONE);
        if (isFirstLoad || AppPrefs.getBooleanOr("isNeedShow", false)) {
            selectorLine.setVisibility(View.GONE);
            Map<String, Object> map = new HashMap<>();
            map.put("cityId", AppPrefs.getCurrentCity().getId());
            // The ad types go out as a JSON array held in one string, not as a Java list.
            map.put("adEnumList", "[\"storeTemplateModule\"]");
            presenter.requestAds(map, getContext());
        } else {
            presenter.setAdsLoaded(true);

        }
    }

    @Override
    protected void updateListState() {
        super.updateListState();
        if (isFirstLoad || AppPrefs.getBooleanOr("isNeedShow", false)) {
            advertiseLayout.setVisibility(View.VISIBLE);
        } else {
            advertiseLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getAvailableHeight() {
        return ScreenUtils.getScreenHeight(getActivity()) - ScreenUtils.getStatusBarHeight((Context) getActivity()) - headerLayout.getMeasuredHeight() - selectorLayout.getMeasuredHeight() - advertiseLayout.getMeasuredHeight();
    }


    @Override
    protected int getPopupHeight() {
        return ScreenUtils.getScreenHeight(getActivity()) - ScreenUtils.getStatusBarHeight((Context) getActivity()) - headerLayout.getMeasuredHeight()
                - (selectorLayout.getVisibility() == View.VISIBLE ? selectorLayout.getMeasuredHeight() :
                (headerSelectorLayout.getMeasuredHeight()));
    }

    @Override
    public void initData() {
        // AppPrefs is initialised before the presenter reads any preferences.
        AppPrefs.init(getContext());
        presenter.loadBaseData(getContext());
        if (serviceType == 100) {
            presenter.loadCategories(getContext(), categoryCodes);
            // For type 100, "A,B" is first sent to loadCategories in full, then reduced to "A" for
            // matching.
            if (!TextUtils.isEmpty(categoryCodes) && categoryCodes.contains(",")) {
                categoryCodes = categoryCodes.split(",")[0];
            }
        } else {
            presenter.loadCategories(getContext(), "");
        }
        // Missing codes fall back to a fixed default code, which onServiceCategoriesResult then
        // tries to match like any other.
        if (TextUtils.isEmpty(categoryCodes)) {
            categoryCodes = "ACABAE";
        }

        updateSortLabel();
    }

    @Override
    protected void bindHeaderView() {
        super.bindHeaderView();
        categoryRecyclerView.setVisibility(View.GONE);
        // Needs non-null arguments. A missing "categoryCode" leaves categoryCodes null, which
        // initData replaces with the default.
        Bundle bundle = getArguments();
        categoryCodes = bundle.getString("categoryCode");
        serviceType = bundle.getInt("type", 0);
        pendingAreaCode = bundle.getLong("cardId", 0);
        // The ad adapter is made here because onAdvertiseResult fills it when the ads reply
        // arrives.
        serviceAdapter = new StoreServiceAdapter(getContext());
        sliderRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        sliderRecyclerView.setAdapter(serviceAdapter);
    }

    @Override
    protected void requestStores() {
    }


    @Override
    protected void hideTopViews() {

        backText.setVisibility(View.VISIBLE);
        searchViewText.setVisibility(View.GONE);
        searchText.setVisibility(View.GONE);
        backText.setOnClickListener(new BackClickListener(this));
        // The title stays blank until onServiceCategoriesResult or a category event sets it.
        titleText.setText("");
        initListeners();
        loadAds();
    }

    @Override
    public void initFragment() {
        // The presenter must exist before hideTopViews, because loadAds calls it. The area
        // selection starts as the current city; its id is narrowed to int.
        areaCode = AppPrefs.getCurrentCity().getId();
        presenter = new StoreServicePresenter2(this, "StoreServiceListFragment");
        refreshLayout.setPtrHandler(this);
        storeList = new ArrayList<>();
        areaSelection = new PopSelectBean(AppPrefs.getCurrentCity().getAreaName(), (int) AppPrefs.getCurrentCity().getId(), 1);
        hideTopViews();
        setupRecyclerView();
        initData();
    }

    @Override
    public void onServiceCategoriesResult(List<CommentGoodTypeNew> categories) {
        if (categories == null || categories.size() == 0) {
            return;
        }

        // Set once a top category or one of its sub-categories matches, and used to break both
        // loops.
        boolean isExist = false;
        for (int i = 0; i < categories.size(); i++) {
            // This local name hides the serviceType field inside the loop.
            CommentGoodTypeNew serviceType = categories.get(i);
            String serviceCode = serviceType.getCategoryCode();
            // A null code becomes "" so that equals can be called on it.
            if (TextUtils.isEmpty(serviceCode)) {
                serviceCode = "";
            }
            //0　先确定大分类
            if (serviceCode.equals(categoryCodes)) {
                selectedServiceId = i;
                titleText.setText(serviceType.getCategoryName());
                serviceText.setText(serviceType.getCategoryName());
                headerServiceText.setText(serviceType.getCategoryName());
                isExist = true;
                break;
            } else {
                //如果大分类不是，再确定是否是大分类下的小分类
                List<CommentGoodTypeNew.BuziListModelsEntity> buziListModels = serviceType.getBuziListModels();
                if (buziListModels == null) {
                    continue;
                }

                // A sub-category match keeps the parent's index in selectedServiceId, while the
                // three labels show the sub-category's name.
                for (int j = 0; j < buziListModels.size(); j++) {
                    if (TextUtils.equals(buziListModels.get(j).getCategoryCode(), categoryCodes)) {
                        selectedServiceId = i;
                        categoryCodes = buziListModels.get(j).getCategoryCode();
                        titleText.setText(buziListModels.get(j).getCategoryName());
                        serviceText.setText(buziListModels.get(j).getCategoryName());
                        headerServiceText.setText(buziListModels.get(j).getCategoryName());
                        isExist = true;
                        break;
                    }
                }
                if (isExist) break;
            }
        }

        // With no match, both codes are cleared and the fixed "all services" text is shown in all
        // three labels.
        if (!isExist) {
            categoryCodes = "";
            newServiceCode = "";
            titleText.setText("全部服务");
            serviceText.setText("全部服务");
            headerServiceText.setText("全部服务");
        }
        // Stores and location are only requested for the first page, not when a later page's
        // categories arrive.
        if (pageNo == 1) {
            requestStores();
            startLocating();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((NetworkModule) ModuleRegistry.getInstance().get("INetworkModule")).cancelRequest("StoreServiceListFragment");
    }

    @Override
    public void onEvent(CategorySelectEvent event) {
        super.onEvent(event);

        // Index 2 is the only case in which the title follows the picked name.
        serviceSelection = event.item;
        if (serviceSelection.getCurrentIndex() == 2) {
            titleText.setText(serviceSelection.getCurrentName());
        }
    }


    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Resets filters and paging, and clears both loaded flags so the refresh spinner waits for
        // fresh ads and a fresh list.
        filterState = 0;
        areaFlag = 0;
        serviceFlag = 0;
        pageNo = 1;
        filterType = 0;
        presenter.setAdsLoaded(false);
        presenter.setListLoaded(false);
        loadAds();
        startLocating();
    }

    @Override
    public void hideAdvertise() {
        super.hideAdvertise();
        advertiseLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAdvertiseResult(TwlResponse<List<AdvertiseBean>> response) {
        // Checked in order, so an empty or null info list, or a first item with no ads, hides the
        // strip, its container, the slider and the divider. For example, info holding one item
        // whose adList is empty hides all four.
        if (response == null || response.getInfo() == null || response.getInfo().size() == 0 ||
                response.getInfo().get(0).adList == null || response.getInfo().get(0).adList.size() == 0) {
            advertiseLayout.setVisibility(View.GONE);
            advertiseContainer.setVisibility(View.GONE);
            sliderRecyclerView.setVisibility(View.GONE);
            selectorLine.setVisibility(View.GONE);

        } else {
            // Cleared first so a refresh replaces the slider's items rather than adding to them.
            serviceAdapter.clear();
            advertiseLayout.setVisibility(View.VISIBLE);
            advertiseContainer.setVisibility(View.VISIBLE);
            sliderRecyclerView.setVisibility(View.VISIBLE);
            selectorLine.setVisibility(View.VISIBLE);
            serviceAdapter.setAdResponse(response);

            serviceAdapter.addAll(response);


        }
        // The spinner stops only when both flags are set; otherwise whichever result arrives last
        // stops it.
        if(!presenter.isAdsLoaded() || !presenter.isListLoaded()){
            return;
        }
        stopRefresh();
    }
}
