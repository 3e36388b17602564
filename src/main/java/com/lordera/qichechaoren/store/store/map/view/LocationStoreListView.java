/*
 * Contract the map presenter uses to drive LocationStoreListActivity. Through it the presenter
 * reads the visible map bounds and pushes store lists, markers, the selected store, filter lists,
 * titles and map moves. In the implementation, showNearStores and showCurrentStore swap the locate
 * arrow's layout, so they work as a pair.
 */
package com.lordera.qichechaoren.store.store.map.view;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.lordera.qichechaoren.framework.base.mvp.MvpView;
import com.lordera.qichechaoren.framework.entity.Store;
import com.lordera.qichechaoren.store.store.bean.PopSelectBean;

import java.util.List;

public interface LocationStoreListView extends MvpView {
    //显示附近门店列表
    void showNearStores(List<Store> stores);

    //显示定位开关提示
    void showLocationDialog();

    //获取地图视图边界
    LatLngBounds getMapBounds();

    //清除地图
    void clearStores();

    //重置地图
    void resetMapView();

    //移动地图视图到
    void moveMapTo(LatLng lng);

    //选择门店时设置
    void showCurrentStore(Store store);

    //显示筛选弹出窗口
    void showFilterPopup(List<PopSelectBean> data, List<PopSelectBean> srcData);

    //设置地图视图中心
    void setMapCenter(LatLng lng);

    //设置标题
    void setTitle(String title);

    //关闭筛选弹出窗口
    void dismissFilterPopup();

    //在地图上显示标记
    void showStoreMarkers(List<Store> stores);

}
