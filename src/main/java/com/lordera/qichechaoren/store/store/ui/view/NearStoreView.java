package com.lordera.qichechaoren.store.store.ui.view;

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

/** What StoreServicePresenter2 reports to the store list with filters (NearStoreFragment_V2). */
public interface NearStoreView {
    void onAreasLoaded(List<AreaBean> areas);

    void onServiceCategoriesResult(List<CommentGoodTypeNew> categories);

    void stopRefresh();

    void onHomeModulesResult(List<HomeModule> modules);

    void showAreaFilter(List<PopSelectBean> options);

    void restoreAdvertise();

    void onServiceFailed();

    void hideLoading();

    void showAllAreas();

    void hideAdvertise();

    void onStoresResult(List<NewStoreListBean> list);

    void onServiceOptionsResult(ArrayList<PopSelectBean> items, ArrayList<PopSelectBean> moreItems);

    void onAdvertiseResult(TwlResponse<List<AdvertiseBean>> response);

    void onStoreListResult(List<StoreBean_V2> stores);

    void onStoreTagsResult(List<CommentGoodTypeNew> storeTags);
}
