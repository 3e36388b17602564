package com.lordera.qichechaoren.store.base.presenter;

import android.content.Context;

import java.util.Map;

/** Loads what a store list page with filters shows: header modules, services, areas, store pages. */
public interface StorePresenter {
    void loadAdvertise(Context context);

    void loadCategories(Context context, String codes);

    void loadServices(int serviceId);

    void loadAreas();

    void loadStoreList(Map<String, Object> params, Context context, String url);

    /** The header and the current page have both answered. */
    boolean isDataReady();

    boolean isGuideShown();

    void setGuideShown();

    boolean isNoMoreData();

    void setNoMoreData(boolean noMore);

    boolean isShowAdvertise();

    void setShowAdvertise(boolean show);
}
