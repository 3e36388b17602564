package com.lordera.qichechaoren.store.mvp.presenter;

import com.lordera.qichechaoren.store.store.bean.service.ThridService;

/** The store's services page: its services by category, and booking one at the store. */
public interface StoreServicePresenter {
    void loadServices(String storeId);

    void appoint(ThridService service);
}
