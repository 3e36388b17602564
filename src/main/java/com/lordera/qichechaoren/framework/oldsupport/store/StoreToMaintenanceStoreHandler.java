/*
 * StoreHandler that wraps a single StoreBean_V2 given at construction, which may be null.
 * hasConcreteStore reports whether it is non-null, and the store is parceled on its own so the
 * handler survives being passed through a Parcel.
 */
package com.lordera.qichechaoren.framework.oldsupport.store;

import android.os.Parcel;
import android.os.Parcelable;

import com.lordera.qichechaoren.framework.entity.StoreBean_V2;

public class StoreToMaintenanceStoreHandler implements StoreHandler {

    private StoreBean_V2 store;

    public StoreToMaintenanceStoreHandler(StoreBean_V2 store) {
        this.store = store;
    }

    @Override
    public boolean hasConcreteStore() {
        return store != null;
    }

    @Override
    public StoreBean_V2 getStore() {
        return store;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor below reads this same single value back; the two must stay in
        // step.
        dest.writeParcelable(this.store, flags);
    }

    protected StoreToMaintenanceStoreHandler(Parcel in) {
        // Uses the StoreBean_V2 class loader so the nested Parcelable can be rebuilt; a null
        // written store comes back as null.
        this.store = in.readParcelable(StoreBean_V2.class.getClassLoader());
    }

    /**
     * Android needs this static creator to rebuild the handler from a Parcel.
     */
    public static final Parcelable.Creator<StoreToMaintenanceStoreHandler> CREATOR = new Parcelable.Creator<StoreToMaintenanceStoreHandler>() {
        @Override
        public StoreToMaintenanceStoreHandler createFromParcel(Parcel source) {
            return new StoreToMaintenanceStoreHandler(source);
        }

        @Override
        public StoreToMaintenanceStoreHandler[] newArray(int size) {
            return new StoreToMaintenanceStoreHandler[size];
        }
    };
}
