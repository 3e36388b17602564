package com.lordera.qichechaoren.store.ui.view;

import com.baidu.location.BDLocation;
import com.lordera.qichechaoren.framework.entity.AdvertiseBean;
import com.lordera.qichechaoren.framework.entity.AreaBean;
import com.lordera.qichechaoren.store.data.model.StoreBean_V2;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.jump.HomeModule;
import com.lordera.qichechaoren.response.info.CommentGoodType;

import java.util.ArrayList;
import java.util.List;

/** What the older store list page (StoreListActivity) is told: its stores, filters, header and location. */
public interface StoreListView {
    void autoRefresh();

    void showAreas(List<AreaBean> areas);

    void showCommentGoodTypes(List<CommentGoodType> commentGoodTypes);

    void onFilterDataFailed();

    void showLoading();

    void hideLoading();

    void showAdvertises(TwlResponse<List<AdvertiseBean>> twlResponse);

    void showNames(List<String> names);

    void showFilterItems(ArrayList<String> s, ArrayList<String> positions);

    void showStores(List<StoreBean_V2> storeList);

    void onStoresFailed();

    void showHomeModules(List<HomeModule> list);

    void onHomeModulesFailed();

    void onLocationReceived(BDLocation bdLocation);

    void onLocationFailed();
}
