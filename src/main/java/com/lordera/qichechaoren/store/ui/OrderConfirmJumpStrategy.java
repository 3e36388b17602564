/*
 * A parcelable jump rule: whether it can run, and which store it carries.
 */
package com.lordera.qichechaoren.store.ui;

import android.os.Parcelable;

import com.lordera.qichechaoren.store.data.model.StoreBean_V2;

public interface OrderConfirmJumpStrategy extends Parcelable {

    boolean isAvailable();

    StoreBean_V2 getStore();
}
