/*
 * Contract between the store map screen and its presenter. The screen reports location, map-center
 * moves, store taps and filter-popup choices, and the presenter answers with store queries, the
 * filter data and navigation.
 */
package com.lordera.qichechaoren.store.map.presenter;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;
import com.lordera.qichechaoren.framework.entity.Store;
import com.lordera.qichechaoren.store.store.bean.PopSelectBean;

public interface MapPresenter {

    void setLocating(boolean locating);

    void reload();

    /**
     * Asks for stores around the given center; updateMap asks for the first visible store to be
     * shown once results are in.
     */
    void queryStoresAt(LatLng center, boolean updateMap);

    void selectStore(Store store);

    void onPopSelected(PopSelectBean bean);

    boolean isLocating();

    void locate(boolean changeSelectedType);

    void setFiltering(boolean filtering);

    boolean isFiltering();

    void buildPopData();

    void openStoreModule(Store store);

    void initFromBundle(Bundle bundle);

    void detach();

}
