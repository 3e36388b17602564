/*
 * Declares one presenter call that requests nearby service data given an Android context.
 */
package com.lordera.qichechaoren.store.store.presenter;

import android.content.Context;

public interface IStoreListPresenter {
    void getNearService(Context context);
}
