package com.lordera.qichechaoren.store.navigation;

import android.content.Context;

import com.evvatro.map.Location;
import com.lordera.qichechaoren.store.data.model.StoreBean;

/**
 * Where the older store page navigates to: the store's position, name and address, taken from the
 * store's detail answer.
 */
public class NavigationHelper {
    final Location storeLocation;
    final String storeName;
    final String storeAddress;

    public NavigationHelper(Context context, StoreBean store) {
        this.storeLocation = new Location(store.getLatitude(), store.getLongitude());
        this.storeName = store.getStoreName();
        this.storeAddress = store.getStoreAdd();
    }

    public Location getStoreLocation() {
        return storeLocation;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStoreAddress() {
        return storeAddress;
    }
}
