/*
 * Wraps one StoreBean_V2 as a StoreHandler and makes it Parcelable, so it can be passed through an
 * Android Parcel. writeToParcel and the Parcel constructor must stay in step: the store is the
 * only value written, and it is read back in the same position.
 */
package com.lordera.qichechaoren.framework.base.jump.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.lordera.qichechaoren.framework.entity.StoreBean_V2;
import com.lordera.qichechaoren.framework.oldsupport.store.StoreHandler;

public class StoreToServiceHandler implements StoreHandler {

    private StoreBean_V2 store;

    public StoreToServiceHandler(StoreBean_V2 store) {
        this.store = store;
    }

    @Override
    public StoreBean_V2 getStore() {
        return store;
    }

    @Override
    public boolean hasConcreteStore() {
        // The constructor and unparceling both accept a null store, and that case reports no
        // concrete store.
        return this.store != null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the store's class and also handles null, so a null store comes
        // back as null.
        dest.writeParcelable(this.store, flags);
    }

    protected StoreToServiceHandler(Parcel in) {
        // Passes StoreBean_V2's class loader so the store's class can be found while reading it
        // back.
        this.store = in.readParcelable(StoreBean_V2.class.getClassLoader());
    }

    /**
     * CREATOR is the static field Android's Parcelable contract requires for rebuilding instances.
     * newArray only allocates an empty array of the requested size.
     */
    public static final Parcelable.Creator<StoreToServiceHandler> CREATOR = new Parcelable.Creator<StoreToServiceHandler>() {
        @Override
        public StoreToServiceHandler createFromParcel(Parcel source) {
            return new StoreToServiceHandler(source);
        }

        @Override
        public StoreToServiceHandler[] newArray(int size) {
            return new StoreToServiceHandler[size];
        }
    };
}
