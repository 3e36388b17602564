/*
 * Declares loading of the current city's areas and of a store list from given query parameters.
 */
package com.lordera.qichechaoren.store.detail.presenter;

import android.content.Context;

import java.util.Map;

public interface StoreListPresenter {

     void loadAreas(final Context context);

     void loadStores(Map<String, Object> params, final Context context);

}
