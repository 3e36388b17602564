/*
 * Callbacks a store list screen implements for its presenter. Most loads, namely area list,
 * advertisements, categories, nearby services and the store list, each have a success method
 * carrying the data and a matching failure method without details. Services and PopSelectBean
 * areas have only a success callback, and dismissDialog closes any open dialog.
 */
package com.lordera.qichechaoren.store.store.ui.view;

import com.lordera.qichechaoren.framework.entity.AdvertiseBean;
import com.lordera.qichechaoren.framework.entity.AreaBean;
import com.lordera.qichechaoren.framework.entity.CommentGoodTypeNew;
import com.lordera.qichechaoren.framework.entity.StoreBean_V2;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.jump.HomeModule;
import com.lordera.qichechaoren.store.store.bean.PopSelectBean;

import java.util.ArrayList;
import java.util.List;

public interface IStoreListView {
    void dismissDialog();

    /**
     * Areas arrive as PopSelectBean items, the form the popup lists take, separate from the
     * AreaBean list in getAreaListSuccess.
     */
    void getAreaBean(List<PopSelectBean> areaBean);

    void getAreaListFail();

    void getAreaListSuccess(List<AreaBean> areaList);

    void getAdvertiseSuccess(TwlResponse<List<AdvertiseBean>> advertiseBeans);

    void getAdvertiseFail();

    void getCategorySuccess(List<HomeModule> storeService);

    void getCategoryFail();

    void getNearServiceSuccess(List<CommentGoodTypeNew> goodList);

    void getNearServiceFail();

    /**
     * Two PopSelectBean lists, the shape that HorizontalPopupWindow's setTitle and setData accept.
     */
    void getServiceSuccess(ArrayList<PopSelectBean> englishName, ArrayList<PopSelectBean> info);

    void getStoreListSuccess(List<StoreBean_V2> storeList);

    void getStoreListFail();
}
