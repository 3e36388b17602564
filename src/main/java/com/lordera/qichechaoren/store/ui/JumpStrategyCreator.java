package com.lordera.qichechaoren.store.ui;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a StoreToMaintenanceOrderConfirmJumpStrategy from its parcel (the store it carries).
 */
class JumpStrategyCreator implements Parcelable.Creator<StoreToMaintenanceOrderConfirmJumpStrategy> {

    @Override
    public StoreToMaintenanceOrderConfirmJumpStrategy createFromParcel(Parcel source) {
        return new StoreToMaintenanceOrderConfirmJumpStrategy(source);
    }

    @Override
    public StoreToMaintenanceOrderConfirmJumpStrategy[] newArray(int size) {
        return new StoreToMaintenanceOrderConfirmJumpStrategy[size];
    }
}
