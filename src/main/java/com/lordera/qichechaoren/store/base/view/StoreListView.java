package com.lordera.qichechaoren.store.base.view;

import com.lordera.qichechaoren.framework.entity.AdvertiseBean;
import com.lordera.qichechaoren.framework.entity.AreaBean;
import com.lordera.qichechaoren.framework.entity.CommentGoodTypeNew;
import com.lordera.qichechaoren.framework.entity.StoreBean_V2;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.jump.HomeModule;
import com.lordera.qichechaoren.framework.entity.new_store.NewStoreListBean;
import com.lordera.qichechaoren.store.store.bean.PopSelectBean;

import java.util.ArrayList;
import java.util.List;

/** What StorePresenterImpl reports to a store list page with filters (StoreListBaseFragment). */
public interface StoreListView {
    void onAreaListLoaded(List<AreaBean> areaList);

    void onAreaOptionsLoaded(List<PopSelectBean> areaOptions);

    void showListHeader();

    void onEmptyEvent();

    void onServiceError();

    void onCategoriesLoaded(List<CommentGoodTypeNew> categoryList);

    void dismissLoading();

    void hideListHeader();

    void onAdvertiseModules(List<HomeModule> modules);

    void onFilterDataLoaded(ArrayList<PopSelectBean> firstList, ArrayList<PopSelectBean> secondList);

    void onStoreListLoaded(List<StoreBean_V2> storeList);

    void finishRefresh();

    void onAdvertiseResponse(TwlResponse<List<AdvertiseBean>> response);

    void onNewStoresLoaded(List<NewStoreListBean> pendingStores);

    void onNewCategoriesLoaded(List<CommentGoodTypeNew> categoryList);
}
