package com.lordera.qichechaoren.store.store.ui.view;

import com.lordera.qichechaoren.store.store.bean.service.RootService;

import java.util.List;

/** The store's services page (StoreDetailServiceActivity) as its presenter answers it. */
public interface ServiceListView {
    void onServiceListLoaded(List<RootService> serviceRoots);

    void dismissProgress();
}
