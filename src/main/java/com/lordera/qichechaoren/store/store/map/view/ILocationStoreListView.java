/*
 * Declares what the store-map screen must provide to its presenter: the visible map bounds, camera
 * moves, drawing stores and the user's position, store list updates, a loading dialog, a title, a
 * store detail, a service-category picker, a no-GPS dialog and dismissing a popup.
 */
package com.lordera.qichechaoren.store.store.map.view;

import android.support.annotation.NonNull;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.lordera.qichechaoren.framework.base.mvp.AbstractView;
import com.lordera.qichechaoren.framework.entity.Store;
import com.lordera.qichechaoren.store.store.bean.PopSelectBean;

import java.util.List;

public interface ILocationStoreListView extends AbstractView {
    LatLngBounds getScreenBounds();

    void cancelSelectTheStore();

    void moveTo(LatLng center);

    void refreshStoreList(@NonNull List<Store> storeList);

    void setScreenStoreList(List<Store> storeList);

    void clearAllStoreList();

    void showPortrait(LatLng center);

    void showLoadingProgressDialog();

    void dismissLoadingProgressDialog();

    void showTitle(String title);

    void showTheStore(Store store);

    void showNearService(List<PopSelectBean> popSelectBeanList, List<PopSelectBean> selectedList);

    void showNoGpsDialog();

    void dismissPop();
}
