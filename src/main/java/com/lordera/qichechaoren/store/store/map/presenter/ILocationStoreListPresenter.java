/*
 * Declares what a store-map presenter offers its screen: setup from a Bundle and detach, two
 * boolean set/query pairs (refresh and first-item click), actions on a single Store, a
 * service-category change given as a PopSelectBean, and commands that move or re-locate the map.
 */
package com.lordera.qichechaoren.store.store.map.presenter;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;
import com.lordera.qichechaoren.framework.entity.Store;
import com.lordera.qichechaoren.store.store.bean.PopSelectBean;

/**
 * description : 门店地图 presenter
 */
public interface ILocationStoreListPresenter {

    void init(Bundle bundle);

    void detach();

    /**
     * Each pair here is declared as a setter plus a query over one boolean; the interface itself
     * holds no state.
     */
    void setRefresh(boolean isRefresh);
    boolean needRefresh();

    void hasClickFirstItem(boolean has);
    boolean lookupFirstItem();

    ///////////////// 列表一些事件 ///////////////////////

    void lookupAroundStoreList(LatLng center, boolean isInit);

    void lookupTheStore(Store store);

    void switchTheStore(Store store);

    void enterTheStore(Store store);

    void lookupCategoryList();

    void changeServiceCategory(PopSelectBean bean);

    //////////////////// 控制地图事件 ///////////////////////

    void beginMoveTo();

    void relocation(boolean showLoading);
}
