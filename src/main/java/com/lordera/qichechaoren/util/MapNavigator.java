package com.lordera.qichechaoren.util;

import android.content.Context;

import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.store.StoreModule;
import com.lordera.qichechaoren.store.navigation.NavigationHelper;

/** Starts navigation to a store: the store module's map page, from the user's position. */
public class MapNavigator {
    private final Context context;

    private MapNavigator(Context context) {
        this.context = context;
    }

    public static MapNavigator getInstance(Context context) {
        return new MapNavigator(context);
    }

    public void navigate(NavigationHelper target) {
        ((StoreModule) ModuleRegistry.find("IStoreModule")).navigateToStore(context, null,
                target.getStoreLocation(), target.getStoreName(), target.getStoreAddress());
    }
}
