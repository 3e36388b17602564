/*
 * A jump rule holding one store, available whenever that store is non-null. It writes the store
 * into a parcel and reads it back with the store class's loader.
 */
package com.lordera.qichechaoren.store.ui;

import android.os.Parcel;
import android.os.Parcelable;

import com.lordera.qichechaoren.store.data.model.StoreBean_V2;

public class StoreToMaintenanceOrderConfirmJumpStrategy implements OrderConfirmJumpStrategy {

    private StoreBean_V2 store;

    public StoreToMaintenanceOrderConfirmJumpStrategy(StoreBean_V2 store) {
        this.store = store;
    }

    @Override public boolean isAvailable() {
        return store != null;
    }

    @Override public StoreBean_V2 getStore() {
        return store;
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.store, flags);
    }

    /**
     * Reads the fields in the order writeToParcel wrote them; the class loader lets the nested
     * store parcelable be rebuilt.
     */
    protected StoreToMaintenanceOrderConfirmJumpStrategy(Parcel in) {
        this.store = in.readParcelable(StoreBean_V2.class.getClassLoader());
    }

    public static final Parcelable.Creator<StoreToMaintenanceOrderConfirmJumpStrategy>
            CREATOR = new JumpStrategyCreator();

}
