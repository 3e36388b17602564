package com.lordera.qichechaoren.store.shop.model;

import com.evvatro.map.Location;
import com.evvatro.map.LocationHelper;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.new_store.NewStoreListData;
import com.lordera.qichechaoren.framework.module.app.IAppModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.store.remote.StoreListApi;
import com.lordera.qichechaoren.store.remote.StoreListApiImpl;

/**
 * Asks the store list api (NEW_STORE_LIST) for the stores around the user's last location.
 */
public class StoreListModelImpl implements StoreListModel {

    private final StoreListApi api;
    private NewStoreListData storeData = new NewStoreListData();

    public StoreListModelImpl(String tag) {
        api = new StoreListApiImpl(tag);
    }

    @Override
    public void loadStoreList(String categoryCode, final Runnable onLoaded) {
        IAppModule appModule = ModuleRegistry.getInstance().get("IAppModule");
        Location location = LocationHelper.getInstance(appModule.getApplication()).getLocationOrDefault();
        api.queryNewStoreList(location, 1, categoryCode, new TwlCallback<NewStoreListData>() {
            @Override
            public void onSuccess(TwlResponse<NewStoreListData> response) {
                storeData = response != null && response.getInfo() != null ? response.getInfo() : new NewStoreListData();
                onLoaded.run();
            }

            @Override
            public void onFailed(String error) {
                storeData = new NewStoreListData();
                onLoaded.run();
            }
        });
    }

    @Override
    public NewStoreListData getStoreData() {
        return storeData;
    }
}
